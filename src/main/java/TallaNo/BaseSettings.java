package TallaNo;

/**
 * Loss-detection settings: the largest ACK delay, the retry limit, time-based loss detection and
 * the packet reordering threshold.
 */
class BaseSettings {
	int maxAckDelayMs;
	int retryLimit;
	boolean timeLossDetection;
	int packetThreshold;

	void configure(int maxAckDelayMs, int retryLimit, boolean timeLossDetection) {
		this.maxAckDelayMs = maxAckDelayMs;
		this.retryLimit = retryLimit;
		this.timeLossDetection = timeLossDetection;
	}
}
