package TallaNo;

/**
 * A QUIC frame of a given type.
 */
abstract class Frame {
	int type;

	/**
	 * Reads the frame's fields; the caller has read its type.
	 */
	public abstract void read(FrameBuffer buffer);

	/**
	 * Writes the frame's type and fields.
	 */
	public abstract void write(FrameBuffer buffer);
}
