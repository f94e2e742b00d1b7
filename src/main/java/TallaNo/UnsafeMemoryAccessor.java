/*
 * Implements the long codec by passing each call's arguments unchanged to ByteArrays.
 */
package TallaNo;

/**
 * Delegates both operations to ByteArrays.
 */
class UnsafeMemoryAccessor extends LongCodec {

	@Override
	public void put(long value, byte[] dst, int offset, int length) {
		ByteArrays.put(value, dst, offset, length);
	}

	@Override
	public long get(byte[] b, int offset, int length) {
		return ByteArrays.get(b,offset,length);
	}
}
