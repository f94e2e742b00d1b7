/*
 * Declares callbacks for protocol events: status and named status, requests and responses, raw and
 * binary data, column metadata, execution mode, and transaction start, begin, state and end. Only
 * signatures are defined; implementations decide what each event does.
 */
package TallaNo;

public interface ProtocolSink extends Sink {

	public void onStatus(int connectionId, String encryptionSeed);

	public void onNamedStatus(String databaseName, int collation, String message);

	public void onRequest(int requestType, String requestData);

	public void onResponse(int connectionId, String encryptionSeed);

	public void onStart(String transactionName);

	public void onData(String serverVersion, byte[] data);

	public void onMode(String executionMode);

	public void onColumn(String schemaName, String tableName, String columnName, int collationName, String charSet, int type, boolean[] statusFlags);

	public void onBinaryValue(String schemaName, String tableName, byte[] columnNames, boolean[] data);

	public void onBinary(String schemaName, String tableName, byte[] transactionType);

	public void onBegin(String newTransaction);

	public void onState(String transactionId, int extendedType, int status, int startTime, int isolationLevel, int previousTransaction, int nextTransaction, int executionContext,
			boolean[] changes);

	public void onEnd(String previousTransaction);
}
