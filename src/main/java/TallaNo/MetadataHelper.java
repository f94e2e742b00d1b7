package TallaNo;

/**
 * Looks up table metadata for handlers.
 */
final class MetadataHelper {
	private MetadataHelper() {
	}

	/**
	 * The table of the connection's API; when it does not exist, an error if required, else null.
	 */
	static TableInfo getTableMetadata(DataConnection connection, String table, boolean required) throws JsonWriterException {
		TableInfo info = connection.getTable(table);
		if (info == null && required) {
			throw new JsonWriterException("Metadata", "The table '" + table + "' does not exist.");
		}
		return info;
	}
}
