package TallaNo;

/**
 * A call in a query, with its name and the alias it is selected as.
 */
public abstract class CallExpression extends Expression {
	private final String name;
	private final String alias;

	protected CallExpression(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public boolean hasAlias() {
		return alias != null;
	}
}
