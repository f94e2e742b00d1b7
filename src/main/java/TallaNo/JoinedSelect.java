package TallaNo;

/**
 * A select whose FROM items are joined.
 */
public class JoinedSelect extends SelectNode {
	public JoinedSelect(ResultList<QueryTree> targets, ColumnDef source, QueryContext where) {
		super(targets, source, where);
	}

	/**
	 * The links of the FROM chain, one per join.
	 */
	public ResultList<ColumnLink> getJoins() {
		ResultList<ColumnLink> joins = new ResultList<ColumnLink>();
		for (ColumnLink link = getSource() == null ? null : getSource().getLink(); link != null; link = link.getColumn().getLink()) {
			joins.add(link);
		}
		return joins;
	}
}
