package TallaNo;

/**
 * Names given to columns that have none.
 */
final class AliasNames {
	private AliasNames() {
	}

	static boolean isAnonymous(String name) {
		return name != null && name.startsWith("ANONYMOUSALIAS__");
	}
}
