package TallaNo;

import java.util.Map;

/**
 * A statement: its SQL, positional parameters and properties. execute runs it in a context and
 * returns the cursor that fetchResult gives.
 */
public abstract class SqlStatement {
	protected Database database;
	protected String sql;
	protected Object[] parameters;
	protected Map<String, String> properties;
	protected ExecutionContext context;

	public String getSql() {
		return sql;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Option flags of the statement; 0 for none.
	 */
	public int getOptions() {
		return 0;
	}

	public void close() throws Exception {
	}

	public ResultCursor execute(ExecutionContext c) throws Exception {
		context = c;
		return fetchResult();
	}

	protected abstract ResultCursor fetchResult() throws Exception;
}
