package TallaNo;

/**
 * Changes immutable column chains.
 */
final class ColumnChains {
	private ColumnChains() {
	}

	/**
	 * The chain from root with the link old replaced by replacement: the items up to old's owner
	 * are copied. The chain is returned unchanged when old is not in it.
	 */
	static ColumnDef replaceLink(ColumnDef root, ColumnLink old, ColumnLink replacement) {
		ColumnLink link = root.getLink();
		if (link == null) {
			return root;
		}
		if (link == old) {
			return root.withLink(replacement);
		}
		ColumnDef next = replaceLink(link.getColumn(), old, replacement);
		if (next == link.getColumn()) {
			return root;
		}
		return root.withLink(new ColumnLink(link.getType(), next, link.getCondition(), link.getAlias(), link.getOptions()));
	}
}
