/*
 * Collects result rows one at a time and returns them as a list.
 */
package TallaNo;

import java.util.List;

public interface ItemCollection {
    void addItem(ResultRow row);

    List<ResultRow> getItems();
}
