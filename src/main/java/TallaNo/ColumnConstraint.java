package TallaNo;

/**
 * A constraint on a column. No code sets one yet, so it has no constants.
 */
enum ColumnConstraint {
}
