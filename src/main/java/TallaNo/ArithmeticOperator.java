package TallaNo;

/**
 * An arithmetic operator and its SQL symbol.
 */
public enum ArithmeticOperator {
	ADD("+"),
	MULTIPLY("*");

	private final String symbol;

	ArithmeticOperator(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
