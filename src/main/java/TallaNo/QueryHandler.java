package TallaNo;

/**
 * Runs a query against a data source, reading its objects from the execution context.
 */
public interface QueryHandler {
	void execute(ExecutionContext context) throws JsonWriterException;

	String getName();
}
