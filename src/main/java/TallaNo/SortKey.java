package TallaNo;

/**
 * A key that a SortKeyComparator orders.
 */
interface SortKey {
}
