package TallaNo;

/**
 * A field that a query's WHERE clause filters on, and the operator it uses.
 */
public final class FilterItem {
	private final String fieldName;
	private final Operator operator;

	public FilterItem(String fieldName, Operator operator) {
		this.fieldName = fieldName;
		this.operator = operator;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Operator getOperator() {
		return operator;
	}
}
