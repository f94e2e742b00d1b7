package TallaNo;

/**
 * Puts an XPath into the one form that adding and removing paths both use.
 */
final class PathNormalizer {
	private PathNormalizer() {
	}

	/**
	 * Trims, collapses "//" into "/" and drops one trailing "/"; null gives "".
	 */
	static String normalize(String path) {
		if (path == null) {
			return "";
		}
		String result = path.trim();
		while (result.contains("//")) {
			result = result.replace("//", "/");
		}
		if (result.endsWith("/")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}
}
