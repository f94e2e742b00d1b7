package TallaNo;

/**
 * Holds the codec that an adapter for the given input, output and state types works with.
 */
abstract class AbstractCodecAdapter<I, O, S> {
	final Codec codec;

	AbstractCodecAdapter(Codec codec) {
		this.codec = codec;
	}
}
