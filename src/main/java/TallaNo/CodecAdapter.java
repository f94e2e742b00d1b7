/*
 * Fixes the generic codec adapter to this codec's input, output and state types.
 */
package TallaNo;

class CodecAdapter extends AbstractCodecAdapter<CodecInput, CodecOutput, CodecState> implements CodecHandler {
	public CodecAdapter(Codec codec) {
		super (codec);
	}
}
