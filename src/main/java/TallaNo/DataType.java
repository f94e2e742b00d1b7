package TallaNo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An SQL data type, registered under its java.sql.Types code when it is created.
 */
abstract class DataType {
	static final Map<Integer, DataType> REGISTRY = new ConcurrentHashMap<Integer, DataType>();

	final int typeCode;

	/**
	 * Registers this type in registry under typeCode, unless a type holds that code already.
	 */
	DataType(Map<Integer, DataType> registry, int typeCode) {
		this.typeCode = typeCode;
		registry.putIfAbsent(typeCode, this);
	}
}
