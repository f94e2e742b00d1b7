package TallaNo;

/**
 * A listener with a single callback that receives an integer code and a text message.
 */
public interface IntStringListener
{

	/**
	 * Called with a code and a message.
	 */
	public void onEvent(int commandId, String message);
}
