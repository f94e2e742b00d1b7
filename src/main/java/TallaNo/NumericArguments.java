package TallaNo;

/**
 * Reads numeric function arguments.
 */
final class NumericArguments {
	private NumericArguments() {
	}

	/**
	 * Parses text into result[0]; false when it is not a number.
	 */
	static boolean tryParseDouble(String text, double[] result) {
		try {
			result[0] = Double.parseDouble(text.trim());
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * Always throws: value is not a number that function takes.
	 */
	static void reportInvalid(String function, String value) throws FunctionException {
		throw Errors.error(function, "Invalid numeric argument: '{0}'.", value);
	}
}
