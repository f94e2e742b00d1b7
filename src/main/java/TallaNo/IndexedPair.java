/*
 * An ObjectPair over two objects whose index is set to zero on construction.
 */
package TallaNo;

public class IndexedPair extends ObjectPair {

    public IndexedPair(Object obj1, Object obj2) 
     {
        super(obj1, obj2);
        this.setIndex(0);
     }
}
