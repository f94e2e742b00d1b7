package TallaNo;

/**
 * Settings a caller hands to a crypto object; the library passes them on.
 */
public interface ParameterSet {
}
