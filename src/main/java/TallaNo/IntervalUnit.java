package TallaNo;

/**
 * The unit part of an INTERVAL.
 */
public final class IntervalUnit {
	private final IntervalKind kind;

	public IntervalUnit(IntervalKind kind) {
		this.kind = kind;
	}

	public IntervalKind getKind() {
		return kind;
	}
}
