/*
 * Declares chunk-level writing, reading into a buffer at an offset, and flushing.
 */
package TallaNo;

interface ChunkStream
{
    public void writeChunk(byte[] buf);
    public int readChunk(byte[] buf, int offset, boolean flush);
    public void flush();
}
