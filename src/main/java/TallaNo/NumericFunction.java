package TallaNo;

/**
 * A numeric function computed from its parameters alone.
 */
public abstract class NumericFunction implements ScalarFunction {
	public abstract String compute(String[] params) throws FunctionException;

	/**
	 * Computes from args; the column values are not used.
	 */
	@Override
	public String evaluate(String[] col, String[] args) throws FunctionException {
		return compute(args);
	}
}
