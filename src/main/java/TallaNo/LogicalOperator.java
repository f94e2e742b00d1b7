package TallaNo;

/**
 * Joins two conditions.
 */
public enum LogicalOperator {
	And,
	Or
}
