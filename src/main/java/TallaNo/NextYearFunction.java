package TallaNo;

/**
 * The definition of the next year function, which yields the range from the first moment of the
 * next year to the first moment of the year after.
 */
class NextYearFunction extends DateRangeFunction {

	/**
	 * Creates the function with its context.
	 */
	public NextYearFunction(FunctionContext initializer) {
		super(initializer);
	}

	/**
	 * The standard method provides the actual name of the function.
	 */
	public String getName() {
		return "NEXT_YEAR";
	}

	/**
	 * The start of the range: January 1st of the next year at midnight.
	 */
	public Literal getStart() {
		// The range is computed from the current date each time, so it moves with the calendar.
		// Only the year of the shifted date is kept.
		DateTime date = new DateTime();
		date.addYears(1);
		
		DateTime start = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
		return new Literal(LiteralType.DATETIME, context.getDateFormat().format(start));
	}

	/**
	 * The end of the range: January 1st of the year after the next at midnight.
	 */
	public Literal getEnd() {
		DateTime date = new DateTime();
		// Two years ahead gives the exclusive end. During year Y the range runs from Y+1 to Y+2,
		// both taken at January 1st, midnight.
		date.addYears(2);
		
		DateTime end = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
		return new Literal(LiteralType.DATETIME, context.getDateFormat().format(end));
	}
}
