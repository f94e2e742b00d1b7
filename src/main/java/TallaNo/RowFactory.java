package TallaNo;

/**
 * Makes result rows.
 */
final class RowFactory {
	private RowFactory() {
	}

	static ResultRow create() {
		return new RowImpl();
	}
}
