package TallaNo;

/**
 * Handed to a join filter by the caller that builds it; the filter only keeps it.
 */
public class FilterConfig {
}
