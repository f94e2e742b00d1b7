/*
 * Caches TimeZone objects keyed by a GMT offset, building each one at most once.
 */
package TallaNo;

import java.util.Hashtable;
import java.util.TimeZone;

class TimeZoneCache {
	private Hashtable<Integer, TimeZone> zoneCache=new Hashtable<Integer, TimeZone>();
	
	/**
	 * Constructor.
	 */
	public TimeZoneCache() {
	}

	/**
	 * Returns a TimeZone with a specified offset.
	 */
	public TimeZone getTimeZone(Integer key) {
		TimeZone result = zoneCache.get(key);
		
		if (result!=null) 
			return result;

		// The second lookup inside the lock stops two threads that both missed from building the
		// zone twice.
		synchronized (zoneCache) {
			result = zoneCache.get(key);

			if (result != null)
				return result;

			int offset = key.intValue();
			StringBuilder str = new StringBuilder(8);
			str.append("GMT");
			if (offset >= 0) str.append("+");
			// A non-negative offset gets an explicit plus sign: 5 gives "GMT+5", -3 gives "GMT-3".
			str.append(offset);

			result=TimeZone.getTimeZone(str.toString());
			zoneCache.put(key, result);
			return result;
		}
	}
}
