package TallaNo;

/**
 * The path challenge frame is used for path validation, which is a request to
 * a peer to send back the same data in a path response frame.
 */
class PathChallengeFrame extends Frame {
	
	/**
	 * The 8 bytes of challenge data.
	 */
	public byte[] data;
	
	/**
	 * Creates a new path challenge frame.
	 */
	public PathChallengeFrame() {
		type=26;
	}
		
	@Override
	public void read(FrameBuffer buffer) {
		// Always reads exactly 8 bytes, because the frame carries no length field.
		data=buffer.readBytes(8);
	}
	
	@Override
	public void write(FrameBuffer buffer) {
		// The type is written before the data.
		buffer.writeVarInt(type);
		buffer.writeBytes(data);
	}
	
	@Override
	public String toString() {
		return "PATH_CHALLENGE: (Data: "+HexUtil.toHex(data)+")";
	}
}
