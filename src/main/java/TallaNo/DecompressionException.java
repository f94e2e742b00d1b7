package TallaNo;

/**
 * Decompressing failed: 447 when data is missing, 10501 when it is corrupt.
 */
class DecompressionException extends ErrorCodeException {
	DecompressionException(int code, String message) {
		super(code, message);
	}

	DecompressionException(Throwable cause, int code, String message) {
		super(cause, code, message);
	}
}
