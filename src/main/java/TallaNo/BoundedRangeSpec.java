package TallaNo;

class BoundedRangeSpec extends RangeSpec {
    public BoundedRangeSpec() {
        super(defaultKind, 12);
    }
}
