package TallaNo;

import java.net.Socket;

/**
 * An MQTT connection over a socket; the caller's subclass takes the data it receives.
 */
abstract class MqttConnection extends SocketConnection {
	MqttConnection(Socket transport) {
		super(null, transport);
	}

	public abstract void onData(byte[] data, boolean isBinary);
}
