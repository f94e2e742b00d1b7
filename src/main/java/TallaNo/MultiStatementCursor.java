package TallaNo;

/**
 * The cursor of the current statement of a MultiStatement; nextResult moves on to the next
 * statement's result.
 */
public class MultiStatementCursor implements ResultCursor {
	private final MultiStatement owner;
	private ResultCursor inner;

	public MultiStatementCursor(MultiStatement owner, ResultCursor inner) {
		this.owner = owner;
		this.inner = inner;
	}

	@Override
	public boolean next() throws Exception {
		return inner != null && inner.next();
	}

	@Override
	public ResultRow getRow() {
		return inner == null ? null : inner.getRow();
	}

	@Override
	public void close() throws Exception {
		if (inner != null) {
			inner.close();
		}
	}

	/**
	 * Closes this result and runs the next statement; false when there is none.
	 */
	public boolean nextResult() throws Exception {
		close();
		inner = null;
		if (!owner.next()) {
			return false;
		}
		inner = owner.current().execute(owner.context);
		return true;
	}
}
