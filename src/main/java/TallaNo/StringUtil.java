package TallaNo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Null-safe string helpers shared by the library.
 */
final class StringUtil {
	private StringUtil() {
	}

	/**
	 * True for null or "".
	 */
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Compares ignoring case; two nulls are equal.
	 */
	static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/**
	 * The position of s in values ignoring case, as SQL names compare, or -1.
	 */
	static int indexOf(String[] values, String s) {
		for (int i = 0; i < values.length; i++) {
			if (equalsIgnoreCase(values[i], s)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * s, or dflt when s is null.
	 */
	static String valueOrDefault(String s, String dflt) {
		return s == null ? dflt : s;
	}

	static String join(String separator, Iterable<?> values) {
		StringBuilder out = new StringBuilder();
		for (Object value : values) {
			out.append(out.length() == 0 ? "" : separator).append(value);
		}
		return out.toString();
	}

	/**
	 * s, or dflt when s is null or "".
	 */
	static String defaultIfEmpty(String s, String dflt) {
		return isEmpty(s) ? dflt : s;
	}

	/**
	 * Null-safe equals.
	 */
	static boolean areEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Whether values holds s exactly.
	 */
	static boolean contains(String[] values, String s) {
		return Arrays.asList(values).contains(s);
	}

	/**
	 * Percent-encodes UTF-8 text for a URL query, a space as %20.
	 */
	static String urlEncode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	static String[] split(String s, String separator) {
		return split(s, false, separator);
	}

	/**
	 * True for a non-empty text of ASCII digits only.
	 */
	static boolean isNumeric(String s) {
		return !isEmpty(s) && s.chars().allMatch(c -> c >= '0' && c <= '9');
	}

	/**
	 * Replaces every occurrence of from, taken literally.
	 */
	static String replace(String s, String from, String to) {
		return s == null ? null : s.replace(from, to);
	}

	static int parseInt(String s) {
		return Integer.parseInt(s.trim());
	}

	/**
	 * Splits at a literal separator; null gives an empty array.
	 */
	static String[] split(String s, boolean removeEmpty, String separator) {
		List<String> parts = new ArrayList<String>();
		if (s != null) {
			int start = 0;
			for (int at; (at = s.indexOf(separator, start)) >= 0; start = at + separator.length()) {
				parts.add(s.substring(start, at));
			}
			parts.add(s.substring(start));
		}
		if (removeEmpty) {
			parts.removeIf(String::isEmpty);
		}
		return parts.toArray(new String[0]);
	}

	/**
	 * Splits at a separator character; with escapes, a backslash before the separator keeps it
	 * inside the part, unescaped.
	 */
	static String[] split(String s, boolean removeEmpty, char separator, boolean escapes) {
		List<String> parts = new ArrayList<String>();
		if (s != null) {
			StringBuilder part = new StringBuilder();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (escapes && c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == separator) {
					part.append(separator);
					i++;
				} else if (c == separator) {
					parts.add(part.toString());
					part.setLength(0);
				} else {
					part.append(c);
				}
			}
			parts.add(part.toString());
		}
		if (removeEmpty) {
			parts.removeIf(String::isEmpty);
		}
		return parts.toArray(new String[0]);
	}

	/**
	 * Resolves JSON escapes, \\uXXXX included.
	 */
	static String unescape(String s) {
		if (s == null || s.indexOf('\\') < 0) {
			return s;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\\' || i + 1 == s.length()) {
				out.append(c);
				continue;
			}
			char e = s.charAt(++i);
			switch (e) {
			case 'n': out.append('\n'); break;
			case 'r': out.append('\r'); break;
			case 't': out.append('\t'); break;
			case 'b': out.append('\b'); break;
			case 'f': out.append('\f'); break;
			case 'u':
				out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
				i += 4;
				break;
			default: out.append(e);
			}
		}
		return out.toString();
	}

	/**
	 * Fills {n} with String.valueOf(args[n]); a placeholder with no argument is kept.
	 */
	static String format(String pattern, Object... args) {
		StringBuilder out = new StringBuilder(pattern);
		for (int i = args == null ? -1 : args.length - 1; i >= 0; i--) {
			String token = "{" + i + "}";
			String value = String.valueOf(args[i]);
			for (int at = out.indexOf(token); at >= 0; at = out.indexOf(token, at + value.length())) {
				out.replace(at, at + token.length(), value);
			}
		}
		return out.toString();
	}

	/**
	 * The exception's message, or its class's simple name when it has none.
	 */
	static String messageOf(Throwable e) {
		return isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage();
	}

	/**
	 * Upper-cases v when flag is set and lower-cases it otherwise (Locale.ROOT). Nothing in the
	 * callers says more of its meaning, so this is the plainest reading of the flag.
	 */
	static String transform(String v, boolean flag) {
		return flag ? v.toUpperCase(Locale.ROOT) : v.toLowerCase(Locale.ROOT);
	}

	/**
	 * A function's SQL name: its class's simple name without "Function", upper-cased.
	 */
	static String nameOf(Object function) {
		return function.getClass().getSimpleName().replace("Function", "").toUpperCase(Locale.ROOT);
	}

	static String asString(int value) {
		return Integer.toString(value);
	}

	/**
	 * Reads a date: an empty pattern takes the formats DateTime.parse knows; otherwise the
	 * java.time pattern, with the fields it lacks taken from defaults.
	 */
	static DateTime parseDate(String text, DateTime defaults, String pattern) throws JsonWriterException {
		return isEmpty(pattern) ? DateTime.parse(text) : DateTime.parse(text, pattern, defaults);
	}
}
