package TallaNo;

/**
 * A codec type the caller supplies; the library only passes it on.
 */
interface CodecOutput {
}
