/*
 * Keeps the expressions of a list in the order given and prints them in SQL list form.
 */
package TallaNo;

/**
 * A parenthesised list of expressions, as IN takes.
 */
public class ListExpression extends Expression {
	private final ResultList<Expression> items = new ResultList<Expression>();

	public ListExpression(Expression... items) {
		for (Expression item : items) {
			this.items.add(item);
		}
	}

	public ResultList<Expression> getItems() {
		return items;
	}

	@Override
	public String toString() {
		// ArrayList prints items 1 and 2 as [1, 2], and swapping the brackets gives (1, 2).
		return items.toString().replace('[', '(').replace(']', ')');
	}
}
