package TallaNo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Key helpers for the caches.
 */
final class KeyUtil {
	private KeyUtil() {
	}

	/**
	 * Lower-cases a key without regard to the default locale; null stays null.
	 */
	static String normalize(String key) {
		return key == null ? null : key.toLowerCase(Locale.ROOT);
	}

	/**
	 * Copies a synchronized map under its lock into a new synchronized map that keeps the order.
	 */
	static Map copy(Map source) {
		synchronized (source) {
			return Collections.synchronizedMap(new LinkedHashMap(source));
		}
	}
}
