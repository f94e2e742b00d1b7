/*
 * Represents a named call with its argument trees, an optional alias and an options integer. Each
 * shorter constructor passes a null alias or zero options to the four-argument one. toString
 * renders the name, then the comma-separated arguments, then an AS clause when an alias is
 * present.
 */
package TallaNo;

/**
 * A function call: its name, its arguments, an optional alias and option flags (0 for none).
 */
public class FunctionCall extends CallExpression {
	private final ResultList<QueryTree> arguments;
	private final int options;

	public FunctionCall(String name, ResultList<QueryTree> arguments) {
		this(name, null, arguments, 0);
	}

	public FunctionCall(String name, String alias, ResultList<QueryTree> arguments) {
		this(name, alias, arguments, 0);
	}

	public FunctionCall(String name, ResultList<QueryTree> arguments, int options) {
		this(name, null, arguments, options);
	}

	public FunctionCall(String name, String alias, ResultList<QueryTree> arguments, int options) {
		super(name, alias);
		this.arguments = arguments;
		this.options = options;
	}

	public ResultList<QueryTree> getArguments() {
		return arguments;
	}

	public int getOptions() {
		return options;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(getName()).append('(');
		for (int i = 0; i < arguments.size(); i++) {
			// The separator goes before every argument after the first: f with a and b gives f(a,
			// b), and no arguments gives f().
			text.append(i == 0 ? "" : ", ").append(arguments.get(i));
		}
		text.append(')');
		return hasAlias() ? text + " AS " + getAlias() : text.toString();
	}
}
