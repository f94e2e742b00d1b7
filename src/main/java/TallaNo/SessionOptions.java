package TallaNo;

/**
 * Per-session settings. Host and database are fixed at construction, while user name and charset
 * come from setters.
 */
class SessionOptions {
	private boolean enabled;
	private String userName;
	private String host;
	private String database;
	private String charset;
	
	/**
	 * Returns the enabled flag.
	 */
	public boolean isEnabled(){
		return enabled;
	}
	
	/**
	 * Sets the enabled flag. 
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Sets user name. 
	 */
	public void setUserName(String userName){
		this.userName = userName; 
	}
	
	/**
	 * Sets charset. 
	 */
	public void setCharset(String charset) {
		this.charset = charset;  
	}

	public SessionOptions() {
	}

	public SessionOptions(String host, String database) {
		this.host = host;
		this.database = database;
	}
}
