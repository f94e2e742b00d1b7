package TallaNo;

/**
 * A source node that resolves to a single column link.
 */
public interface ColumnSource extends SourceNode
{

	/**
	 * Returns the resolved column reference.
	 */
	ColumnLink getColumn();
}
