package TallaNo;

/**
 * The Huffman code tables of a deflate decoder. Nothing decodes with them yet, so they hold no
 * state.
 */
class HuffmanDecoder {
}
