package TallaNo;

/**
 * Raised by an SQL function, with the function's name as its source.
 */
public class FunctionException extends JsonWriterException {
	public FunctionException(String function, String message) {
		super(function, message);
	}
}
