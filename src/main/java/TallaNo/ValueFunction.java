package TallaNo;

/**
 * A function of one value and its arguments.
 */
public interface ValueFunction {
	String evaluate(String value, String[] args) throws JsonWriterException;
}
