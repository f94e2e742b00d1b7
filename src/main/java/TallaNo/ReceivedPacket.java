package TallaNo;

/**
 * A received packet's number and whether it asks to be acknowledged.
 */
final class ReceivedPacket {
	private final long packetNumber;
	private final boolean ackEliciting;

	ReceivedPacket(long packetNumber, boolean ackEliciting) {
		this.packetNumber = packetNumber;
		this.ackEliciting = ackEliciting;
	}

	long getPacketNumber() {
		return packetNumber;
	}

	boolean isAckEliciting() {
		return ackEliciting;
	}
}
