package TallaNo;

import java.util.Vector;

/**
 * A set of packet numbers kept as disjoint, non-adjacent ranges in ascending order.
 */
class RangeSet {
	private final Vector<PacketRange> ranges = new Vector<PacketRange>();

	boolean isEmpty() {
		return ranges.isEmpty();
	}

	/**
	 * Adds a number, merging the ranges it touches; false when it was already in the set.
	 */
	boolean add(long pn) {
		int i = 0;
		while (i < ranges.size() && ranges.get(i).end < pn - 1) {
			i++;
		}
		if (i == ranges.size() || ranges.get(i).start > pn + 1) {
			ranges.add(i, new PacketRange(pn, pn));
			return true;
		}
		PacketRange r = ranges.get(i);
		if (pn >= r.start && pn <= r.end) {
			return false;
		}
		if (pn == r.start - 1) {
			r.start = pn;
		} else {
			r.end = pn;
			if (i + 1 < ranges.size() && ranges.get(i + 1).start == pn + 1) {
				r.end = ranges.remove(i + 1).end;
			}
		}
		return true;
	}

	/**
	 * Removes the numbers of the inclusive start,end pairs, splitting ranges as needed, and
	 * returns the parts removed as flat start,end pairs in the order of the pairs given.
	 */
	Vector<Long> removeRanges(long[] pairs) {
		Vector<Long> removed = new Vector<Long>();
		for (int p = 0; p + 1 < pairs.length; p += 2) {
			long from = pairs[p];
			long to = pairs[p + 1];
			for (int i = 0; i < ranges.size(); i++) {
				PacketRange r = ranges.get(i);
				if (r.end < from || r.start > to) {
					continue;
				}
				removed.add(Math.max(r.start, from));
				removed.add(Math.min(r.end, to));
				if (r.start < from && r.end > to) {
					ranges.add(i + 1, new PacketRange(to + 1, r.end));
					r.end = from - 1;
				} else if (r.start < from) {
					r.end = from - 1;
				} else if (r.end > to) {
					r.start = to + 1;
				} else {
					ranges.remove(i--);
				}
			}
		}
		return removed;
	}

	/**
	 * The range of the highest numbers, or null.
	 */
	PacketRange getLargestRange() {
		return ranges.isEmpty() ? null : ranges.lastElement();
	}

	/**
	 * A copy of the ranges, in ascending order.
	 */
	Vector<PacketRange> getRanges() {
		Vector<PacketRange> copy = new Vector<PacketRange>();
		for (PacketRange r : ranges) {
			copy.add(new PacketRange(r.start, r.end));
		}
		return copy;
	}
}
