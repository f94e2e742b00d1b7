package TallaNo;

/**
 * The base of the library's value functions.
 */
public abstract class BaseFunction {
}
