package TallaNo;

/**
 * Moves over the rows of a result.
 */
public interface ResultCursor {
	/**
	 * Moves to the next row; false past the last one.
	 */
	boolean next() throws Exception;

	ResultRow getRow();

	void close() throws Exception;
}
