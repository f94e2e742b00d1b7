package TallaNo;

/**
 * An SQL function: its name, the SQL type of its result and how many arguments it takes.
 */
public abstract class SqlFunction {
	protected final String name;
	protected final int sqlType;
	protected final int minArguments;
	protected final int maxArguments;

	protected SqlFunction(String name, int sqlType, int minArguments, int maxArguments) {
		this.name = name;
		this.sqlType = sqlType;
		this.minArguments = minArguments;
		this.maxArguments = maxArguments;
	}

	/**
	 * Runs the function on its arguments for the given connection.
	 */
	public abstract Object execute(ConnectionContext connection, Object[] arguments) throws Exception;

	/**
	 * Throws when there are fewer or more arguments than the function takes.
	 */
	protected void checkArguments(Object[] arguments) throws FunctionException {
		int count = arguments == null ? 0 : arguments.length;
		if (arguments == null || count < minArguments || count > maxArguments) {
			throw Errors.error(name, "{0} takes {1} to {2} arguments, not {3}.", name, minArguments, maxArguments, count);
		}
	}

	protected boolean isNull(Object value) {
		return value == null;
	}
}
