package TallaNo;

/**
 * Writes a long into bytes and reads it back.
 */
abstract class LongCodec {
	/**
	 * Writes the low-order length bytes of value into dst at off.
	 */
	public abstract void put(long value, byte[] dst, int off, int len);

	/**
	 * Reads a long from len bytes of b at off.
	 */
	public abstract long get(byte[] b, int off, int len);
}
