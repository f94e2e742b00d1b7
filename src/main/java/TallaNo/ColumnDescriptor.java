package TallaNo;

class ColumnDescriptor {
    ColumnType dataType;
    String name;
    String defaultValue;
    ColumnConstraint constraint;
    String comment;
    int length;
    int scale;
}
