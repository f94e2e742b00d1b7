package TallaNo;

import java.util.List;

/**
 * This class re-writes an expression with anonymous alias columns
 */
final class AnonymousAliasRewriter extends TreeRewriter {

	/**
	 * Constructor that provides the rewriter with access to the parent rewriter.
	 */
	public AnonymousAliasRewriter(TreeRewriter parent, List<Exception> errorList) {
		super(parent, errorList);
	}

	/**
	 * Gives anonymous columns in the query's source chain an alias.
	 */
	@Override
	public void rewrite(QueryTree model, RewriteContext context) throws Exception {
		// Don't rewrite anything but queries.
		if (!(model instanceof QueryNode)) {
			return;
		}

		// Each side of a union is rewritten on its own, because only its select parts have a
		// source chain.
		if ((model instanceof UnionQuery)) {
			rewrite(((UnionQuery)model).leftQuery(), context);
			rewrite(((UnionQuery)model).rightQuery(), context);
			return;
		}

		model.accept(new RewriteVisitor(this, errors, context));

		// Any QueryNode that is not a union is cast to SelectNode here.
		SelectNode query = (SelectNode)model;
		
		// Avoid empty references,
		if(query.getSource() == null) {
			return;
		}
		
		ColumnDef root = aliasIfAnonymous(query.getSource());
		ColumnDef eTail;

		// Walks the link chain. A replaced column gets a new link, and the walk continues from the
		// aliased column's link, which it kept from the original.
		for (ColumnLink tail = root.getLink(); tail != null; tail = eTail.getLink()) {
			ColumnDef cTail = tail.getColumn();
			eTail = aliasIfAnonymous(cTail);

			if (cTail != eTail) {
				root = ColumnChains.replaceLink(root, tail, new ColumnLink(tail.getType(), eTail, tail.getCondition(), tail.getAlias(), tail.getOptions()));
			}
		}
		
		query.setSource(root);
	}

	/**
	 * Rewrites the column reference as an anonymous alias if necessary.
	 */
	private ColumnDef aliasIfAnonymous(ColumnDef column) {
		// A column with a subquery or an expression whose name is not already anonymous gets the
		// ANONYMOUSALIAS__ prefix. Only the qualifier, the link and the subquery or expression are
		// carried over.
		if (column.hasSubquery() && (!AliasNames.isAnonymous(column.getName()))) {
			column = new ColumnDef(null, null, column.getQualifier(), "ANONYMOUSALIAS__" + column.getName(), column.getLink(),
				null, column.getSubquery(), null, null,
				null);
		}

		if (column.hasExpression() && (!AliasNames.isAnonymous(column.getName()))) {
			column = new ColumnDef(null, null, column.getQualifier(), "ANONYMOUSALIAS__" + column.getName(), column.getLink(),
				column.getExpression(), null, null, null, null);
		}

		return column;
	}
}
