/*
 * Checks small helpers one at a time: ConnectionOptions copying and bit-flag tests, the per-offset
 * TimeZone cache, IntStack growth, ValueStore cache states, pair cloning, little-endian byte
 * packing, the DataType registry, and fixed defaults.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

class SmallPartsTest {

	@Test
	void connectionOptionsCopyCarriesEveryField() throws Exception {
		ConnectionOptions o = new ConnectionOptions();
		// Each public field gets a value unlike its default: ints 77, booleans flipped, Strings
		// their own field name, anything else a one-element String array. An array only passes
		// assertEquals if it is the same reference, so clone must copy references rather than
		// deep-copy them.
		for (Field f : ConnectionOptions.class.getFields()) {
			Class<?> t = f.getType();
			f.set(o, t == int.class ? (Object) 77 : t == boolean.class ? (Object) !f.getBoolean(o)
					: t == String.class ? (Object) f.getName() : new String[] {"x"});
		}
		ConnectionOptions c = (ConnectionOptions) o.clone();
		assertNotSame(o, c);
		for (Field f : ConnectionOptions.class.getFields()) {
			assertEquals(f.get(o), f.get(c), f.getName());
		}
	}

	@Test
	void connectionOptionsFlagsMatchAnySharedBit() {
		ConnectionOptions o = new ConnectionOptions();
		// A flag test passes when any bit is shared: 6 matches but 4 does not, so the default
		// client flags hold bit 2 but not bit 4.
		assertTrue(o.hasClientFlag(6));
		assertFalse(o.hasClientFlag(4));
		assertTrue(o.hasStatusFlag(2));
		assertFalse(o.hasServerFlag(1));
		o.extraFlags = 0x80000000;
		assertFalse(o.hasExtraFlag(0x80000000));
	}

	@Test
	void timeZonesAreCachedPerOffset() {
		TimeZoneCache cache = new TimeZoneCache();
		TimeZone plus = cache.getTimeZone(5);
		// Raw offsets are in milliseconds, so 5 hours is 18,000,000.
		assertEquals(5 * 3600000, plus.getRawOffset());
		assertEquals(-3 * 3600000, cache.getTimeZone(-3).getRawOffset());
		assertSame(plus, cache.getTimeZone(5));
	}

	@Test
	void intStackGrowsAndPopsLastFirst() {
		// The initial capacity is 1, so pushing three values forces the stack to grow.
		IntStack s = new IntStack(1);
		s.push(1);
		s.push(2);
		s.push(3);
		assertEquals(3, s.pop());
		assertEquals(2, s.pop());
		assertFalse(s.isEmpty());
		s.clear();
		assertTrue(s.isEmpty());
	}

	@Test
	void valueStoreMissIsUnknownUntilFull() {
		ValueStore s = new ValueStore("t", null);
		// Keys match without regard to case: "A" is later found as "a", and removing "B" removes
		// "b".
		s.put("A", 1);
		s.put("b", 2);
		assertEquals(List.of(1), s.get("a"));
		// While the store is not Full a miss gives null (unknown); once Full the same miss gives
		// an empty list.
		assertNull(s.get("c"));
		assertNull(s.get(null));
		s.state = CacheState.Full;
		assertEquals(List.of(), s.get("c"));
		// Putting an existing key replaces its value, so 1 is gone and a null key returns every
		// value.
		s.put("a", 3);
		assertEquals(List.of(2, 3), s.get(null));
		s.remove("B");
		// Removing one key drops Full to Partial, and remove(null) clears everything back to
		// Empty.
		assertEquals(CacheState.Partial, s.state);
		assertNull(s.get("b"));
		s.remove(null);
		assertEquals(CacheState.Empty, s.state);
		assertNull(s.get("a"));
	}

	@Test
	void pairs() throws Exception {
		TextPair p = new TextPair();
		p.setFirst("x");
		TextPair c = (TextPair) p.clone();
		c.setFirst("y");
		c.setSecond("z");
		assertEquals("x", p.getFirst());
		assertNull(p.getSecond());
		assertEquals("y", c.getFirst());
		IndexedPair i = new IndexedPair("a", "b");
		assertEquals(0, i.index);
		assertEquals("b", i.second);
	}

	@Test
	void memoryAccessorWritesLittleEndian() {
		UnsafeMemoryAccessor u = new UnsafeMemoryAccessor();
		byte[] b = new byte[10];
		u.put(0x0102030405L, b, 1, 5);
		assertEquals(5, b[1]);
		assertEquals(1, b[5]);
		assertEquals(0x0102030405L, u.get(b, 1, 5));
		u.put(-1L, b, 0, 8);
		assertEquals(-1L, u.get(b, 0, 8));
		assertEquals(0xFFL, u.get(b, 0, 1));
		assertThrows(IllegalArgumentException.class, () -> u.get(b, 0, 9));
		assertThrows(IndexOutOfBoundsException.class, () -> u.put(1, b, 8, 4));
	}

	@Test
	void dataTypesRegisterByCode() {
		BigIntType big = new BigIntType();
		new BigIntType();
		new BoundedRangeSpec();
		// The second BigIntType does not replace the first, so the first instance registered under
		// code -5 stays.
		assertSame(big, DataType.REGISTRY.get(-5));
		assertTrue(DataType.REGISTRY.get(12) instanceof BoundedRangeSpec);
		ColumnDescriptor c = new ColumnDescriptor();
		c.dataType = big;
		assertEquals(-5, c.dataType.typeCode);
	}

	@Test
	void defaultsAndHolders() {
		DefaultSettings d = new DefaultSettings();
		assertEquals(3, d.packetThreshold);
		assertEquals(25, d.maxAckDelayMs);
		assertEquals(5, d.retryLimit);
		Codec codec = new Codec() {
		};
		assertSame(codec, new CodecAdapter(codec).codec);
		assertTrue(new Flags().enabledB);
	}
}
