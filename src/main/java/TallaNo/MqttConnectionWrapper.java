/*
 * Adapts a socket connection for MQTT and forwards its events to a wrapped MqttConnection. The
 * constructor reuses the wrapped connection's transport and sets protocol, version and keep-alive;
 * frames read while poll runs are not forwarded.
 */
package TallaNo;

class MqttConnectionWrapper extends SocketConnection {
	private MqttConnection wrapped=null;
	private boolean inHandler=false;
	
	/**
	 * Creates a new wrapper that forwards events to the given connection.
	 */
	public MqttConnectionWrapper(MqttConnection wrapped){
		super(null,wrapped.transport);
		this.wrapped=wrapped;
		configureMqtt();
	}

	@Override
	public void poll() {
		// The flag marks a poll in progress; finally clears it even when poll throws, so later
		// frames are forwarded again.
		inHandler=true;
		try {
			super.poll();
		}
		finally {
			inHandler=false;
		}
	}
	
	@Override
	public void onError(int state, String message) {
		wrapped.onError(state,message);
	}
	
	@Override
	public void onClose(int state, String message) {
		// The superclass handles the close before the wrapped connection hears of it.
		super.onClose(state,message);
		wrapped.onClose(state,message);
	}
	
	@Override
	public void onInfo(int state, String message) {
		wrapped.onInfo(state,message);
	}

	@Override
	public void onConnected() {
		wrapped.onConnected();
	}

	@Override
	public void onText(String message) {
		wrapped.onText(message);
	}

	@Override
	protected void onFrame(int length, byte[] data, boolean isBinary, boolean isPrivate) {
		//No superclass call here; the data is forwarded only outside of poll().
		if (!inHandler)
			wrapped.onData(data,isBinary);
	}
	
	@Override
	public void onResponse(String table, int sequence, String memo, String message) {
		wrapped.onResponse(table,sequence,memo,message);
	}

	@Override
	public void onHandshake(byte[] statement, String message, String memo, String verb, boolean[] transaction) {
		wrapped.onHandshake(statement,message,memo,verb,transaction);
	}

	private void configureMqtt() {
		setProtocol("mqtt");
		setVersion(2);
		setKeepAlive(false);
	}
}
