/*
 * Plain holder of one column's type, name, default, constraint, comment, length and scale.
 */
package TallaNo;

class ColumnDescriptor {
    DataType dataType;
    String name;
    String defaultValue;
    ColumnConstraint constraint;
    String comment;
    int length;
    int scale;
}
