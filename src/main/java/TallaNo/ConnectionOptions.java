/*
 * Holds connection settings as public mutable fields with their defaults. Four helpers test bits
 * of the capability, status and extra bitmasks, and copy builds a new instance field by field,
 * which clone returns. Callers change fields directly, so one instance shared between connections
 * shares every change.
 */
package TallaNo;

public class ConnectionOptions {
	public int clientCapabilities=3;
	public int serverCapabilities=0;
	public int statusFlags=58;
	public boolean autoCommit=false;
	public int retryCount=0;
	public int maxRows=100;
	public int timeoutMillis=-1;
	public int pingInterval=300;
	public String  charset=null;
	public String  collation=null;
	public boolean useSsl=false;
	public int fetchSize=-1;
	public boolean useCompression=true;
	public int poolSize=1;
	public boolean lazyLoad=false;
	public boolean cacheResults=true;
	public int maxLifetime=-1;
	public int transactionLevel=-1;
	public int protocolVersion=1;
	public boolean keepAlive=true;
	public String hostName = null;
	public int extraFlags = 0;
	public boolean readOnly = false;
	public String userName = null;
	public String password = null;
	public boolean verbose=false;
	public String databaseName=null;
	public boolean traceEnabled=false;
	public int port=0;
	public boolean reconnect=true;
	public boolean tcpNoDelay=true;
	public boolean sendNulls=false;
	public boolean strictMode=false;
	public boolean compressResults=false;
	public boolean useCursors=true;
	public String sslCipher;
	public int connectTimeout=0;
	public int socketBufferSize=0;
	public String[] initStatements;
	public boolean allowMultiQueries=false;
	public boolean logSlowQueries=true;
	public String proxyHost;
	public boolean rewriteBatches=false;
	public boolean extraOption=false;
	
	/**
	 * Returns a boolean indicating if the client capability bitmask has a specified capability.
	 */
	public boolean hasClientFlag(int value) {
		// True when any bit of value is also set in the mask: with the default clientCapabilities
		// of 3, hasClientFlag(2) gives 3 & 2 = 2 and true, hasClientFlag(4) gives 0 and false, and
		// hasClientFlag(6) is true.
		return (clientCapabilities & value) > 0;
	}

	/**
	 * Returns a boolean indicating if the status flags bitmask has a specified flag.
	 */
	public boolean hasStatusFlag(int value) {
		// Same any-bit test; with the default 58, hasStatusFlag(2) is true since 58 & 2 = 2.
		return (statusFlags & value) > 0;
	}

	/**
	 * Returns a boolean indicating if the server capabilities bitmask has a specified capability.
	 */
	public boolean hasServerFlag(int value) {
		// With the default serverCapabilities of 0 every test is false until the field is set.
		return (serverCapabilities & value) > 0;
	}

	/**
	 * Returns a boolean indicating if the extra flags bitmask has a specified flag.
	 */
	public boolean hasExtraFlag(int value) {
		// extraFlags also starts at 0, so this is false by default.
		return (extraFlags & value) > 0 ;
	}
	
	/**
	 * Returns a copy of this instance.
	 */
	public ConnectionOptions copy(){
		// Copies every field one by one; a field added to the class must also be added here, or
		// copies carry its declared default instead of this instance's value.
		ConnectionOptions result=new ConnectionOptions();
		result.clientCapabilities=this.clientCapabilities;		    
		result.serverCapabilities=this.serverCapabilities;		   		
		result.statusFlags=this.statusFlags;			
		result.autoCommit=this.autoCommit;
		result.retryCount = this.retryCount;
		result.maxRows = this.maxRows;
		result.timeoutMillis = this.timeoutMillis;
		result.pingInterval = this.pingInterval;
		result.charset=this.charset;
		result.collation=this.collation;
		result.useSsl=this.useSsl;
		result.fetchSize=this.fetchSize;
		result.useCompression=this.useCompression;
		result.poolSize=this.poolSize;
		result.lazyLoad=this.lazyLoad;
		result.cacheResults=this.cacheResults;
		result.maxLifetime=this.maxLifetime;
		result.transactionLevel=this.transactionLevel;
		result.protocolVersion=this.protocolVersion;
		result.keepAlive=this.keepAlive;
		result.hostName=this.hostName;
		result.extraFlags=this.extraFlags;
		result.readOnly=this.readOnly;
		result.userName=this.userName;
		result.password=this.password;
		result.verbose=this.verbose;
		result.databaseName=this.databaseName;
		result.socketBufferSize=this.socketBufferSize;
		result.connectTimeout=this.connectTimeout;
		result.allowMultiQueries=this.allowMultiQueries;
		result.logSlowQueries=this.logSlowQueries;
		result.proxyHost=this.proxyHost;
		result.rewriteBatches=this.rewriteBatches;
		
		// Arrays are assigned by reference, so the copy and this instance share one initStatements
		// array and edits to its elements show in both.
		result.initStatements = this.initStatements;
		result.traceEnabled = this.traceEnabled;
		result.port = this.port;
		result.reconnect = this.reconnect;
		result.tcpNoDelay = this.tcpNoDelay;
		result.sendNulls = this.sendNulls;
		result.strictMode = this.strictMode;
		result.compressResults = this.compressResults;
		result.useCursors = this.useCursors;
		result.sslCipher = this.sslCipher;
		result.extraOption = this.extraOption;
		
		return result;
	}
	
	/**
	 * Returns copy() rather than calling Object.clone, so this method itself never throws the
	 * declared exception.
	 */
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}
}
