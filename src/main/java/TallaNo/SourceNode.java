package TallaNo;

/**
 * A source of rows for a query.
 */
public interface SourceNode {
}
