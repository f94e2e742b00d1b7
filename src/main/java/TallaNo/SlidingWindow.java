package TallaNo;

/**
 * The window of recent output that deflate distances point back into.
 */
class SlidingWindow {
	final byte[] buffer;

	SlidingWindow(int size) {
		buffer = new byte[size];
	}
}
