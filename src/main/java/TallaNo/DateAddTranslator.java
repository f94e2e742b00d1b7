package TallaNo;

/**
 * Translates the SQL date add and subtract functions into a DATEADD call. A plain number is
 * counted in days; an interval keeps its unit.
 */
final class DateAddTranslator implements FunctionTranslator {

	/**
	 * The list of the function names that adds. 
	 */
	private static final String[] ADD_NAMES = new String[] { "ADDDATE", "DATE_ADD" };

	/**
	 * The list of the function names that subtracts. 
	 */
	private static final String[] SUB_NAMES = new String[] { "SUBDATE", "DATE_SUB" };

	/**
	 * The constant expression for the year unit.
	 */
	private static final Literal YEAR_UNIT = new Literal(new Token(LiteralType.STRING, "YEAR"));

	/**
	 * The constant expression for the month unit.
	 */
	private static final Literal MONTH_UNIT = new Literal(new Token(LiteralType.STRING, "MONTH"));

	/**
	 * The constant expression for the day unit.
	 */
	private static final Literal DAY_UNIT = new Literal(new Token(LiteralType.STRING, "DAY"));

	/**
	 * The constant expression for the hour unit.
	 */
	private static final Literal HOUR_UNIT = new Literal(new Token(LiteralType.STRING, "HOUR"));

	/**
	 * The constant expression for the minute unit.
	 */
	private static final Literal MINUTE_UNIT = new Literal(new Token(LiteralType.STRING, "MINUTE"));

	/**
	 * The constant expression for the second unit.
	 */
	private static final Literal SECOND_UNIT = new Literal(new Token(LiteralType.STRING, "SECOND"));

	/**
	 * The constant -1 used to negate an interval when subtracting.
	 */
	private static final Literal INTERVAL_SIGN_MULTIPLIER = new Literal(new Token(LiteralType.NUMBER, "-1"));

	DateAddTranslator() {
	}

	/**
	 * Translates the call into a DATEADD call with the unit, the amount and the date as arguments.
	 */
	@Override
	public Expression translate(CallExpression expression) throws Exception {
		// The cast holds because canTranslate accepts only a FunctionCall with exactly two
		// arguments, the second being a Literal or an IntervalExpression.
		FunctionCall castExpression = (FunctionCall) expression;
		ArgumentList parameters = new ArgumentList();
		// The call subtracts only when its name is in SUB_NAMES. Every other name that
		// canTranslate accepts adds.
		boolean subtract = StringUtil.indexOf(SUB_NAMES, expression.getName()) != -1;

		if (castExpression.getArguments().get(1) instanceof Literal) {
			// This handles the older style, when the date add is simply counting by days.
			parameters.add(DAY_UNIT);
			if (subtract) {
				// The literal amount is read as an int and its sign is flipped now. Example:
				// DATE_SUB(d, 5) becomes DATEADD('DAY', -5, d).
				int value = -((Expression) castExpression.getArguments().get(1)).getValue().asInt(0);
				parameters.add(new Literal(new Token(LiteralType.NUMBER, value + "")));
			} else {
				parameters.add(castExpression.getArguments().get(1));
			}
			// DATEADD takes the unit, then the amount, then the date, so the date argument is
			// always added last.
			parameters.add(castExpression.getArguments().get(0));
		} else {
			// This handles the interval style. The unit becomes a string literal and the
			// interval's value is negated when subtracting.
			IntervalExpression interval = (IntervalExpression) castExpression.getArguments().get(1);
			IntervalUnit unit = interval.getUnit();
			// Only these six kinds map to a unit literal. Any other kind adds no unit argument.
			if (unit.getKind() == IntervalKind.YEAR) {
				parameters.add(YEAR_UNIT);
			} else if (unit.getKind() == IntervalKind.MONTH) {
				parameters.add(MONTH_UNIT);
			} else if (unit.getKind() == IntervalKind.DAY) {
				parameters.add(DAY_UNIT);
			} else if (unit.getKind() == IntervalKind.HOUR) {
				parameters.add(HOUR_UNIT);
			} else if (unit.getKind() == IntervalKind.MINUTE) {
				parameters.add(MINUTE_UNIT);
			} else if (unit.getKind() == IntervalKind.SECOND) {
				parameters.add(SECOND_UNIT);
			}

			if (subtract) {
				// The interval value may be any expression, so it is negated by multiplying by -1
				// inside the query. Example: DATE_SUB(d, INTERVAL 2 MONTH) becomes
				// DATEADD('MONTH', -1 * 2, d).
				parameters.add(new ExprWrapper(ArithmeticOperator.MULTIPLY, INTERVAL_SIGN_MULTIPLIER, interval.getValue()));
			} else {
				parameters.add(interval.getValue());
			}

			parameters.add(castExpression.getArguments().get(0));
		}

		// Keeps the alias of the original call.
		if (expression.hasAlias()) {
			return new FunctionCall("DATEADD", castExpression.getAlias(), parameters);
		}

		return new FunctionCall("DATEADD", parameters);
	}

	/**
	 * Determines if this translator can handle the function.
	 */
	@Override
	public boolean canTranslate(CallExpression expression) {
		if (!(expression instanceof FunctionCall)) {
			return false;
		}

		FunctionCall castExpression = (FunctionCall) expression;
		// Name and shape are checked together, so translate can read argument 1 and cast it
		// without further checks.
		return (-1 != StringUtil.indexOf(ADD_NAMES, expression.getName()) || -1 != StringUtil.indexOf(SUB_NAMES, expression.getName())) &&
			castExpression.getArguments().size() == 2 && (castExpression.getArguments().get(1) instanceof Literal || castExpression.getArguments()
			.get(1) instanceof IntervalExpression);
	}
}
