package TallaNo;

/**
 * The state of a deflate decoder: the length and distance tables a subclass fills, the bit
 * buffer, the Huffman decoder and the sliding window.
 */
public abstract class BaseTables {
	protected final int[] lengthBase = new int[29];
	protected final int[] lengthExtraBits = new int[29];
	protected final int[] distanceBase = new int[32];
	protected final int[] distanceExtraBits = new int[32];
	protected int phase;
	protected int bitBuffer;
	protected int bitCount;
	protected HuffmanDecoder decoder;
	protected SlidingWindow window;

	protected abstract void initTables();
}
