package TallaNo;

/**
 * The object handed to a Callback.
 */
public interface CallbackData {
}
