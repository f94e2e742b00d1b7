/*
 * Holds an arithmetic operator and its two operand trees, and renders them in infix form inside
 * parentheses. Nested instances nest their parentheses.
 */
package TallaNo;

/**
 * A binary arithmetic expression, such as a + b.
 */
public class ExprWrapper extends Expression {
	private final ArithmeticOperator operator;
	private final QueryTree left;
	private final QueryTree right;

	public ExprWrapper(ArithmeticOperator operator, QueryTree left, QueryTree right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public QueryTree getLeft() {
		return left;
	}

	public QueryTree getRight() {
		return right;
	}

	public String getOperatorSymbol() {
		return operator.getSymbol();
	}

	@Override
	public String toString() {
		// Operands print through their own toString. With symbol + and operands a and b, this
		// gives (a + b).
		return "(" + left + " " + getOperatorSymbol() + " " + right + ")";
	}
}
