/*
 * Declares a DataType that passes REGISTRY and the JDBC VARCHAR code to its parent.
 */
package TallaNo;

import java.sql.Types;

class BoundedRangeSpec extends DataType {
    public BoundedRangeSpec() {
        super(REGISTRY, Types.VARCHAR);
    }
}
