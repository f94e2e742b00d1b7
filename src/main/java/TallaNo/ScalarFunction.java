package TallaNo;

/**
 * A function over a column's values and its parameters.
 */
public interface ScalarFunction {
	String evaluate(String[] col, String[] args) throws FunctionException;
}
