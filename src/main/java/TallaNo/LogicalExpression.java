/*
 * Keeps the two sides of a condition and the AND/OR between them, and prints them as one
 * parenthesised condition.
 */
package TallaNo;

/**
 * Two conditions joined by AND or OR.
 */
public class LogicalExpression extends Expression {
	private final Expression left;
	private final LogicalOperator operator;
	private final Expression right;

	public LogicalExpression(Expression left, LogicalOperator operator, Expression right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft() {
		return left;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	public Expression getRight() {
		return right;
	}

	@Override
	public String toString() {
		// The parentheses keep nesting visible: a And (b Or c) prints as (a And (b Or c)), with
		// the enum name as the operator.
		return "(" + left + " " + operator + " " + right + ")";
	}
}
