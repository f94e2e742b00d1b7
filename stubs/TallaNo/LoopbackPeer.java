package TallaNo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN, not a broker: the far end of a socket on 127.0.0.1 (a free port) that sends the
 * WebSocket frames (RFC 6455, unmasked) a test asks for. It does no handshake and reads no MQTT.
 * Tests make it themselves: connect() gives the socket to build a connection on.
 */
public class LoopbackPeer {
	private final ServerSocket server;
	private Socket peer;

	public LoopbackPeer() throws IOException {
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	/**
	 * Connects a socket to this peer and keeps the accepted end.
	 */
	public Socket connect() throws IOException {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		peer = server.accept();
		return socket;
	}

	public void sendFrame(int opcode, byte[] payload) throws IOException {
		OutputStream out = peer.getOutputStream();
		out.write(0x80 | opcode);
		if (payload.length < 126) {
			out.write(payload.length);
		} else {
			out.write(126);
			out.write(payload.length >> 8);
			out.write(payload.length & 0xFF);
		}
		out.write(payload);
		out.flush();
	}

	public void sendClose(int code, String reason) throws IOException {
		byte[] text = reason.getBytes(StandardCharsets.UTF_8);
		byte[] payload = new byte[text.length + 2];
		payload[0] = (byte) (code >> 8);
		payload[1] = (byte) code;
		System.arraycopy(text, 0, payload, 2, text.length);
		sendFrame(8, payload);
	}

	public void close() throws IOException {
		if (peer != null) {
			peer.close();
		}
		server.close();
	}
}
