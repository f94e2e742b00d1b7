package TallaNo;

/**
 * Unchecked error of XPathJsonWriter, such as an illegal XPath.
 */
public class XPathRuntimeException extends RuntimeException {
	public XPathRuntimeException(String message) {
		super(message);
	}
}
