package TallaNo;

/**
 * The unit of an INTERVAL.
 */
public enum IntervalKind {
	YEAR,
	MONTH,
	DAY,
	HOUR,
	MINUTE,
	SECOND
}
