package TallaNo;

import java.io.IOException;
import java.io.InputStream;

class GrowableByteInputStream extends InputStream {
    // Index of the next data to read.
    int position = 0;

    // Current data buffer.
    byte[] buffer = null;

    /**
     * Constructor with a seed value
     */
    public GrowableByteInputStream(byte[] seedValue) {
        buffer = seedValue;
    }


    /**
     * Copy data into the internal byte array after the bytes it holds.
     */
    public void append(byte[] newBytes, int index, int length) {
        int end = buffer.length;
        // Grow the array so the data fits after the bytes not yet read.
        if (length > 0) {
            byte[] previous = buffer;

            buffer = new byte[length + end];
            System.arraycopy(previous, 0, buffer, 0, previous.length);
        }


        System.arraycopy(newBytes, index, buffer, end, length);
    }

    /**
     * Read a single byte
     *
     * @return Read data, or -1 if no data is left
     */
    @Override
    public int read() {
        // Only if it's more than 64k do we want to shift it
        if (position > 65536) {
            byte[] newArray = new byte[buffer.length - position];

            System.arraycopy(buffer, position, newArray, 0, buffer.length - position);

            buffer = newArray;

            position = 0;
        }

        int result = -1;

        // If there's data, then return the data.
        if (position < buffer.length) {
            // We have to kinda "mask" back to unsigned bytes or else
            // end up with garbage much below zero
            result = buffer[position++] & 0xFF;
        }
        return result;
    }

    /**
     * Read data into the whole array
     *
     * @return Number of bytes read
     * @throws IOException
     */
    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Read data into part of the array
     *
     * @return Number of bytes read
     * @throws IOException
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = -1;

        for (result = 0; result < len; result++) {
            int cur = read();

            if (cur == -1) {
                break;
            } else if (b != null) {
                b[off + result] = (byte) cur;
            }
        }
        return (result == 0 && len > 0) ? -1 : result;
    }
}
