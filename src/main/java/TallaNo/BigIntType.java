package TallaNo;

import java.sql.Types;

/**
 * Implements the BIGINT type (SQL type code -5).
 */
class BigIntType extends DataType {

	/**
	 * Returns a new BIGINT type.
	 */
	public BigIntType() {
		// The type code is handed to the shared REGISTRY through the base constructor.
		super(REGISTRY, Types.BIGINT);
	}
}
