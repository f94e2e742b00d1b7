package TallaNo;

/**
 * A column, with the table (qualifier) it belongs to or null.
 */
public class ColumnReference extends Expression {
	private String qualifier;
	private final String name;

	public ColumnReference(String qualifier, String name) {
		this.qualifier = qualifier;
		this.name = name;
	}

	public String getQualifier() {
		return qualifier;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return qualifier == null ? name : qualifier + "." + name;
	}
}
