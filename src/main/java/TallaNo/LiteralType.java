package TallaNo;

/**
 * The kind of a literal value.
 */
public enum LiteralType {
	STRING,
	NUMBER,
	DATETIME,
	NULL
}
