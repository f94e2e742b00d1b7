package TallaNo;

/**
 * An unchecked error with a numeric code.
 */
class ErrorCodeException extends RuntimeException {
	private final int code;

	ErrorCodeException(int code, String message) {
		super(message);
		this.code = code;
	}

	ErrorCodeException(Throwable cause, int code, String message) {
		super(message, cause);
		this.code = code;
	}

	int getCode() {
		return code;
	}
}
