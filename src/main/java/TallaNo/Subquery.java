package TallaNo;

/**
 * Handed to a select builder by the query engine that runs it; the builder only keeps it.
 */
public class Subquery {
}
