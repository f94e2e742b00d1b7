package TallaNo;

/**
 * A QUIC ACK frame (RFC 9000, 19.3): the encoded ACK delay and the acknowledged ranges as flat
 * start,end pairs, the largest range first.
 */
class AckFrame {
	/**
	 * The most bytes one ACK frame may take.
	 */
	static final int MAX_SIZE = 1000;

	int ackDelay;
	long[] ackRanges = new long[0];

	/**
	 * A delay in milliseconds as microseconds scaled down by 2^exponent.
	 */
	static long encodeDelay(long ms, int exponent) {
		return (Math.max(0, ms) * 1000) >> exponent;
	}

	/**
	 * How many of the leading ranges fit into one frame of at most MAX_SIZE bytes; at least one
	 * when there are any.
	 */
	static int countRangesThatFit(long[] ranges, long encodedDelay) {
		int pairs = ranges.length / 2;
		if (pairs == 0) {
			return 0;
		}
		int fixed = 1 + FrameBuffer.varIntLength(ranges[1]) + FrameBuffer.varIntLength(encodedDelay)
				+ FrameBuffer.varIntLength(ranges[1] - ranges[0]);
		int blocks = 0;
		int fit = 1;
		for (int k = 2; k <= pairs; k++) {
			int i = k - 1;
			blocks += FrameBuffer.varIntLength(ranges[2 * i - 2] - ranges[2 * i + 1] - 2)
					+ FrameBuffer.varIntLength(ranges[2 * i + 1] - ranges[2 * i]);
			if (fixed + FrameBuffer.varIntLength(k - 1) + blocks > MAX_SIZE) {
				break;
			}
			fit = k;
		}
		return fit;
	}

	/**
	 * The largest packet number acknowledged, or -1.
	 */
	long getLargestAcked() {
		return ackRanges.length < 2 ? -1 : ackRanges[1];
	}

	boolean isAcked(long pn) {
		for (int i = 0; i + 1 < ackRanges.length; i += 2) {
			if (pn >= ackRanges[i] && pn <= ackRanges[i + 1]) {
				return true;
			}
		}
		return false;
	}
}
