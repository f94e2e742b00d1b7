package TallaNo;

/**
 * A function computed from its arguments as text.
 */
public abstract class ArgsFunction {
	public abstract String extract(String[] args) throws JsonWriterException;
}
