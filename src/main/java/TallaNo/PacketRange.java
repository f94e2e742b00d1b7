package TallaNo;

/**
 * An inclusive range of packet numbers.
 */
class PacketRange {
	long start;
	long end;

	PacketRange(long start, long end) {
		this.start = start;
		this.end = end;
	}

	long count() {
		return end - start + 1;
	}
}
