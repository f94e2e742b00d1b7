package TallaNo;

/**
 * A cryptographic operation or algorithm could not be had or failed.
 */
public class CryptoException extends Exception {
	public CryptoException(String message) {
		super(message);
	}

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}
