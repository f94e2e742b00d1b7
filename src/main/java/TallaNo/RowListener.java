package TallaNo;

/**
 * Told when a response row has been read into the context's current row.
 */
public interface RowListener {
	void onRow(ExecutionContext context) throws JsonWriterException;
}
