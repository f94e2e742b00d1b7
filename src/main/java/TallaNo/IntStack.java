package TallaNo;

/**
 * Represents a list of integers, which grows as items are added to it.
 */
public class IntStack {
	private int[] items;
	private int capacity;
	private int size;

	public IntStack() {
		this(64);
	}

	/**
	 * initialCapacity must be above zero, since doubling zero leaves no room for a push.
	 */
	public IntStack(int initialCapacity) {
		items = new int[initialCapacity];
		capacity = initialCapacity;
		size = 0;
	}

	/**
	 * <p>
	 * Makes the underlying store twice as large.
	 * </p>
	 */
	private void grow() {
		// Doubling keeps the average cost of a push constant. Only the first size items are
		// copied.
		int[] newItems = new int[capacity * 2];
		System.arraycopy(items, 0, newItems, 0, size);
		items = newItems;
		capacity *= 2;
	}

	/**
	 * <p>
	 * Pushes an item on the stack.
	 * </p>
	 * 
	 * @param item The item to push on the stack.
	 */
	public void push(int item) {
		if (size == capacity) {
			grow();
		}
		items[size] = item;
		size++;
	}

	/**
	 * <p>
	 * Removes the last item from the stack, and returns it.
	 * </p>
	 * 
	 * @return The item last added to the stack.
	 */
	public int pop() {
		// Precondition: the stack is not empty, so callers check isEmpty first.
		size--;
		return items[size];
	}

	/**
	 * <p>
	 * Returns true if the stack is empty.
	 * </p>
	 * 
	 * @return True if the stack is empty.
	 */
	public boolean isEmpty() {
		return size == 0;
	}

	/**
	 * <p>
	 * Clears the stack.
	 * </p>
	 */
	public void clear() {
		// Old values stay in the array and are overwritten by later pushes.
		size = 0;
	}
}
