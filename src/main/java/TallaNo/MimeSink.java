package TallaNo;

/**
 * Takes the bytes of a stream as they are parsed.
 */
interface MimeSink {
	void write(byte[] data, int offset, int length);
}
