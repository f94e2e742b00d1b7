/*
 * Comparator for SortKey values that declares no methods beyond Comparator's.
 */
package TallaNo;

import java.util.Comparator;

interface SortKeyComparator extends Comparator<SortKey>
{
}
