package TallaNo;

/**
 * A column of a table's unique key.
 */
public final class KeyColumn {
	private final String name;

	public KeyColumn(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
