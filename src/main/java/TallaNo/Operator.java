/*
 * Lists comparison operators, each with the SQL text it is written as.
 */
package TallaNo;

/**
 * A comparison operator.
 */
public enum Operator {
	EQUAL("="),
	NOT_EQUAL("<>"),
	SMALLER("<"),
	BIGGER(">"),
	SMALLER_EQUAL("<="),
	BIGGER_EQUAL(">="),
	IN("IN"),
	IS("IS");

	final String sql;

	Operator(String sql) {
		this.sql = sql;
	}
}
