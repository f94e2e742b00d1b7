package TallaNo;

/**
 * Action performed on a column of a statement.
 */
public interface Invoker{
	/**
	 * Implementations may throw any Exception, so callers must handle Exception.
	 */
	void apply(SqlStatement stmt, ColumnDef column) throws Exception;
}
