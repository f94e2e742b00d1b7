/*
 * Holds two fixed objects and a mutable index that stays zero until setIndex is called.
 */
package TallaNo;

/**
 * Two objects and a position.
 */
public class ObjectPair {
	final Object first;
	final Object second;
	int index;

	public ObjectPair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
