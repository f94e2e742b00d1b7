package TallaNo;

/**
 * A date keyword that stands for a half-open range of DATETIME literals, from getStart
 * (included) to getEnd (excluded).
 */
abstract class DateRangeFunction {
	protected final FunctionContext context;

	protected DateRangeFunction(FunctionContext context) {
		this.context = context;
	}

	public abstract String getName();

	public abstract Literal getStart();

	public abstract Literal getEnd();
}
