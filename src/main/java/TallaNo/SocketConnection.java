package TallaNo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A connection over a connected socket that carries WebSocket frames (RFC 6455 framing, with no
 * HTTP upgrade). poll reads what has arrived without blocking and hands each whole frame on:
 * data frames to onFrame, a close frame to onClose and read failures to onError. The other
 * events are hooks for subclasses.
 */
class SocketConnection {
	final String name;
	final Socket transport;
	String protocol;
	int version;
	boolean keepAlive = true;
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private boolean closed;

	SocketConnection(String name, Socket transport) {
		this.name = name;
		this.transport = transport;
	}

	/**
	 * Reads what the socket has and handles each whole frame; a partial frame waits for the
	 * next poll. Does nothing once closed.
	 */
	public void poll() {
		if (closed) {
			return;
		}
		try {
			InputStream in = transport.getInputStream();
			int available = in.available();
			if (available > 0) {
				byte[] bytes = new byte[available];
				pending.write(bytes, 0, in.read(bytes));
			}
		} catch (IOException e) {
			onError(1006, StringUtil.messageOf(e));
			return;
		}
		byte[] data = pending.toByteArray();
		int at = 0;
		while (!closed) {
			int used = handleFrame(data, at);
			if (used == 0) {
				break;
			}
			at += used;
		}
		pending.reset();
		pending.write(data, at, data.length - at);
	}

	/**
	 * Handles the frame at offset and returns its size, or 0 when it has not all arrived.
	 */
	private int handleFrame(byte[] data, int offset) {
		int available = data.length - offset;
		if (available < 2) {
			return 0;
		}
		int opcode = data[offset] & 0x0F;
		boolean rsv1 = (data[offset] & 0x40) != 0;
		boolean masked = (data[offset + 1] & 0x80) != 0;
		long length = data[offset + 1] & 0x7F;
		int header = 2;
		if (length >= 126) {
			int size = length == 126 ? 2 : 8;
			if (available < 2 + size) {
				return 0;
			}
			length = 0;
			for (int i = 0; i < size; i++) {
				length = (length << 8) | (data[offset + 2 + i] & 0xFF);
			}
			header += size;
		}
		int maskAt = offset + header;
		header += masked ? 4 : 0;
		if (length > Integer.MAX_VALUE - header || available < header + length) {
			return 0;
		}
		byte[] payload = new byte[(int) length];
		for (int i = 0; i < payload.length; i++) {
			payload[i] = (byte) (data[offset + header + i] ^ (masked ? data[maskAt + (i & 3)] : 0));
		}
		if (opcode == 1 || opcode == 2) {
			onFrame(payload.length, payload, opcode == 2, rsv1);
		} else if (opcode == 8) {
			int code = payload.length >= 2 ? ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF) : 1005;
			onClose(code, payload.length > 2 ? new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8) : "");
		} else if (opcode == 0) {
			onError(1002, "Fragmented frames are not supported.");
		}
		return header + payload.length;
	}

	public void onError(int state, String message) {
	}

	/**
	 * Marks the connection closed and closes the socket.
	 */
	public void onClose(int state, String message) {
		closed = true;
		try {
			transport.close();
		} catch (IOException e) {
			// already unusable
		}
	}

	public void onInfo(int state, String message) {
	}

	public void onConnected() {
	}

	public void onText(String message) {
	}

	/**
	 * A data frame: text unless isBinary; isPrivate is the frame's RSV1 bit.
	 */
	protected void onFrame(int length, byte[] data, boolean isBinary, boolean isPrivate) {
	}

	public void onResponse(String table, int sequence, String memo, String message) {
	}

	public void onHandshake(byte[] statement, String message, String memo, String verb, boolean[] transaction) {
	}

	void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	void setVersion(int version) {
		this.version = version;
	}

	void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}
}
