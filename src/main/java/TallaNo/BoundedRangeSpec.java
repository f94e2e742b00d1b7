package TallaNo;

class BoundedRangeSpec extends DataType {
    public BoundedRangeSpec() {
        super(REGISTRY, 12);
    }
}
