package TallaNo;

/**
 * A callback allows you to run a method when an event occurs.
 */
public interface Callback
{
    /**
     * This method will be executed when the callback is invoked.
     * 
     * @param obj The returned object.
     * @throws Exception Can throw an exception and stop the operation.
     */
    public void invoke(CallbackData obj) throws Exception;
}
