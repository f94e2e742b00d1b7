/*
 * Fills the length and distance lookup tables of a Deflate decoder and resets its decoding state.
 * initTables writes 29 length entries and 32 distance entries, each base paired by index with a
 * count of extra bits. A code's value is its base plus that many extra bits read from the input.
 * So each base equals the previous base plus 2 to the power of the previous extra bits, e.g. 4097
 * + 2^11 = 6145.
 */
package TallaNo;

/**
 *	Deflate unpack tables
 */
public class CompressionTables extends BaseTables
{

    public CompressionTables()
    {
        initTables();

        phase = 0;
        bitBuffer = 0;
        decoder = new HuffmanDecoder();
        // The 65536-byte window covers the farthest distance the tables can encode: 49153 + 2^14 -
        // 1 = 65536.
        window = new SlidingWindow(65536);
        bitCount = 0;

    }

    /**
     * 	Init match length and distance tables
     */
    @Override
    protected void initTables()
    {
        // Each table keeps its own index, so the arrays line up by position: lengthBase[i] goes
        // with lengthExtraBits[i].
        int ix = 0;

        // lens
        lengthBase[ix++] = 3;
        lengthBase[ix++] = 4;
        lengthBase[ix++] = 5;
        lengthBase[ix++] = 6;
        lengthBase[ix++] = 7;
        lengthBase[ix++] = 8;
        lengthBase[ix++] = 9;
        lengthBase[ix++] = 10;
        // Index 8, base 11 with 1 extra bit at the same index, covers lengths 11 and 12; the next
        // base, 13, starts just after.
        lengthBase[ix++] = 11;
        lengthBase[ix++] = 13;
        lengthBase[ix++] = 15;
        lengthBase[ix++] = 17;
        lengthBase[ix++] = 19;
        lengthBase[ix++] = 23;
        lengthBase[ix++] = 27;
        lengthBase[ix++] = 31;
        lengthBase[ix++] = 35;
        lengthBase[ix++] = 43;
        lengthBase[ix++] = 51;
        lengthBase[ix++] = 59;
        lengthBase[ix++] = 67;
        lengthBase[ix++] = 83;
        lengthBase[ix++] = 99;
        lengthBase[ix++] = 115;
        lengthBase[ix++] = 131;
        lengthBase[ix++] = 163;
        lengthBase[ix++] = 195;
        // Index 27, base 227 with 5 extra bits, covers lengths 227 through 258.
        lengthBase[ix++] = 227;
        // Index 28 reuses base 3 but pairs it with 16 extra bits, so it reaches lengths 3 through
        // 3 + 65535 = 65538.
        lengthBase[ix++] = 3;

        int ixRun = 0;

        // extra bits
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 0;
        lengthExtraBits[ixRun++] = 1;
        lengthExtraBits[ixRun++] = 1;
        lengthExtraBits[ixRun++] = 1;
        lengthExtraBits[ixRun++] = 1;
        lengthExtraBits[ixRun++] = 2;
        lengthExtraBits[ixRun++] = 2;
        lengthExtraBits[ixRun++] = 2;
        lengthExtraBits[ixRun++] = 2;
        lengthExtraBits[ixRun++] = 3;
        lengthExtraBits[ixRun++] = 3;
        lengthExtraBits[ixRun++] = 3;
        lengthExtraBits[ixRun++] = 3;
        lengthExtraBits[ixRun++] = 4;
        lengthExtraBits[ixRun++] = 4;
        lengthExtraBits[ixRun++] = 4;
        lengthExtraBits[ixRun++] = 4;
        lengthExtraBits[ixRun++] = 5;
        lengthExtraBits[ixRun++] = 5;
        lengthExtraBits[ixRun++] = 5;
        lengthExtraBits[ixRun++] = 5;
        lengthExtraBits[ixRun++] = 16;

        // dist
        int ixDist = 0;
        // The first four distance entries have no extra bits, so they stand for distances 1 to 4
        // exactly.
        distanceBase[ixDist++] = 1;
        distanceBase[ixDist++] = 2;
        distanceBase[ixDist++] = 3;
        distanceBase[ixDist++] = 4;
        distanceBase[ixDist++] = 5;
        distanceBase[ixDist++] = 7;
        distanceBase[ixDist++] = 9;
        distanceBase[ixDist++] = 13;
        distanceBase[ixDist++] = 17;
        distanceBase[ixDist++] = 25;
        distanceBase[ixDist++] = 33;
        distanceBase[ixDist++] = 49;
        distanceBase[ixDist++] = 65;
        distanceBase[ixDist++] = 97;
        distanceBase[ixDist++] = 129;
        distanceBase[ixDist++] = 193;
        distanceBase[ixDist++] = 257;
        distanceBase[ixDist++] = 385;
        distanceBase[ixDist++] = 513;
        distanceBase[ixDist++] = 769;
        distanceBase[ixDist++] = 1025;
        distanceBase[ixDist++] = 1537;
        distanceBase[ixDist++] = 2049;
        distanceBase[ixDist++] = 3073;
        distanceBase[ixDist++] = 4097;
        distanceBase[ixDist++] = 6145;
        distanceBase[ixDist++] = 8193;
        distanceBase[ixDist++] = 12289;
        distanceBase[ixDist++] = 16385;
        distanceBase[ixDist++] = 24577;
        distanceBase[ixDist++] = 32769;
        // Base 49153 with 14 extra bits reaches 65536, the window size.
        distanceBase[ixDist++] = 49153;

        // distance extra bits
        int ixDistExtra = 0;
        distanceExtraBits[ixDistExtra++] = 0;
        distanceExtraBits[ixDistExtra++] = 0;
        distanceExtraBits[ixDistExtra++] = 0;
        distanceExtraBits[ixDistExtra++] = 0;
        distanceExtraBits[ixDistExtra++] = 1;
        distanceExtraBits[ixDistExtra++] = 1;
        distanceExtraBits[ixDistExtra++] = 2;
        distanceExtraBits[ixDistExtra++] = 2;
        distanceExtraBits[ixDistExtra++] = 3;
        distanceExtraBits[ixDistExtra++] = 3;
        distanceExtraBits[ixDistExtra++] = 4;
        distanceExtraBits[ixDistExtra++] = 4;
        distanceExtraBits[ixDistExtra++] = 5;
        distanceExtraBits[ixDistExtra++] = 5;
        distanceExtraBits[ixDistExtra++] = 6;
        distanceExtraBits[ixDistExtra++] = 6;
        distanceExtraBits[ixDistExtra++] = 7;
        distanceExtraBits[ixDistExtra++] = 7;
        distanceExtraBits[ixDistExtra++] = 8;
        distanceExtraBits[ixDistExtra++] = 8;
        distanceExtraBits[ixDistExtra++] = 9;
        distanceExtraBits[ixDistExtra++] = 9;
        distanceExtraBits[ixDistExtra++] = 10;
        distanceExtraBits[ixDistExtra++] = 10;
        distanceExtraBits[ixDistExtra++] = 11;
        distanceExtraBits[ixDistExtra++] = 11;
        distanceExtraBits[ixDistExtra++] = 12;
        distanceExtraBits[ixDistExtra++] = 12;
        distanceExtraBits[ixDistExtra++] = 13;
        distanceExtraBits[ixDistExtra++] = 13;
        distanceExtraBits[ixDistExtra++] = 14;
        // Pairs with base 49153; from index 4 on, the extra bits grow by one every two codes.
        distanceExtraBits[ixDistExtra++] = 14;
    }
}
