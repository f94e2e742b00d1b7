package TallaNo;

/**
 * Translates a function call into another expression.
 */
public interface FunctionTranslator {
	Expression translate(CallExpression expression) throws Exception;

	/**
	 * Whether translate takes this call.
	 */
	boolean canTranslate(CallExpression expression);
}
