package TallaNo;

/**
 * Receives decoded data, plain or still compressed; last marks the final piece.
 */
public interface Sink {
	void writeData(byte[] data, int offset, int length, boolean last);

	void writeCompressed(byte[] data, int offset, int length, boolean last);
}
