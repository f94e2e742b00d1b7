package TallaNo;

/**
 * The base of the library's components.
 */
public abstract class ComponentBase {
}
