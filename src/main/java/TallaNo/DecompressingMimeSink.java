package TallaNo;

/**
 * MIME Sink with decompressor
 * This links together Base64/TransferDecode with decompression.
 * Input data is passed in, decoded, decompressed and passed on
 * to the data sink.
 */
class DecompressingMimeSink implements MimeSink {

    private Sink sink = null;
    private IoStream ioStream = null;
    private byte[] pending = new byte[0];

    private boolean compressed = false;

    private int pendingLength = 0;
    private byte[] buffer = new byte[65536];

    private InflaterWrapper inflater = new InflaterWrapper();

    private Base64Decoder base64Decoder = null;

    private TransferDecoder transferDecoder = new TransferDecoder();

    DecompressingMimeSink(Sink sink, String header, boolean compressed) {
        this.sink = sink;
        this.compressed = compressed;
        this.ioStream = new IoStream(this);


        // Check if data is base64 encoded
        String headerLower = header.toLowerCase();
        int ix = headerLower.indexOf("content-transfer-encoding: base64");
        if (ix != -1) {
            base64Decoder = new Base64Decoder();
        }
    }

    public int decodeChunk(byte[] data, int position, int length) {

        try {
            // When the transfer decoder handled the input, continue with its output.
            if (transferDecoder.process(data, position, length)) {
                data = transferDecoder.getData();
                position = transferDecoder.getOffset();
                length = transferDecoder.getLength();

                // EOF
                if (length == 0) {
                    return 0;
                }

                // switch to base64 decoding if the transfer decoder reports it
                if (base64Decoder == null && transferDecoder.isBase64())
                    base64Decoder = new Base64Decoder();
            }

            // test for base64
            if (base64Decoder != null) {
                data = base64Decoder.decode(data, position, length);

                position = 0;
                length = data.length;
            }


            // Append the new data to what is still pending.
            byte[] bytesToProcess = new byte[pending.length + length];

            System.arraycopy(pending, 0, bytesToProcess, 0, pending.length);
            System.arraycopy(data, position, bytesToProcess, pending.length, length);

            int bytesRead = ioStream.parse(bytesToProcess, 0);
            pending = new byte[bytesToProcess.length - bytesRead];
            System.arraycopy(bytesToProcess, bytesRead, pending, 0, bytesToProcess.length - bytesRead);

            return bytesRead;
        } catch (Exception ex) {
            if (ex instanceof ErrorCodeException &&
                    ((ErrorCodeException) ex).getCode() ==
                            447) {
                throw new DecompressionException(ex,
                        447,
                        "Missing data.");
            } else {
                throw new DecompressionException(ex,
                        10501,
                        "Decompression failed.");
            }
        }
    }

    @Override
    public void write(byte[] chunk, int index, int length) {
        // Load up the buffer with new data; once it would be full,
        // inflate the buffered data together with the new data.
        if (pendingLength + length >= buffer.length) {
            byte[] bytesToProcess = new byte[pendingLength + length];
            System.arraycopy(buffer, 0, bytesToProcess, 0, pendingLength);
            System.arraycopy(chunk, index, bytesToProcess, pendingLength, length);

            // assume to process everything.
            drainInflater(bytesToProcess, 0, bytesToProcess.length, false);

            // Empty out pending
            pendingLength = 0;
        } else {
            System.arraycopy(chunk, index, buffer, pendingLength, length);
            pendingLength += length;
        }
    }

    private void drainInflater(byte[] bytesToProcess, int start, int length, boolean last) {

        inflater.setInput(bytesToProcess, start, length);

        int inflaterBytesRead;
        byte[] chunk = new byte[65536];

        // Of the final data, only the piece that ends the deflate stream is marked last.
        while ((inflaterBytesRead = inflater.inflate(chunk, 0, chunk.length)) > 0) {
            if (compressed) {
                sink.writeCompressed(chunk, 0, inflaterBytesRead, last && inflater.finished());
            } else {
                sink.writeData(chunk, 0, inflaterBytesRead, last && inflater.finished());
            }
        }
    }

    public void finish() {
        // The inflater is released whether or not the data was whole.
        try {
            // decode whatever the transfer decoder still holds
            byte[] finalBytes = transferDecoder.flush();
            if (finalBytes != null) {
                decodeChunk(finalBytes, 0, finalBytes.length);
            }

            if (pendingLength > 0) {
                drainInflater(buffer, 0, pendingLength, true);
            }

            if (!ioStream.complete) {
                throw new DecompressionException(447, "No more data.");
            }
        } finally {
            inflater.end();
        }
    }
}
