package TallaNo;

/**
 * A mutable reference to a string; starts as null.
 */
class StringHolder {
	private String value;

	public String get() {
		return value;
	}

	public void set(String value) {
		this.value = value;
	}
}
