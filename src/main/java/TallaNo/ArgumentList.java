package TallaNo;

/**
 * The arguments of a function call.
 */
public class ArgumentList extends ResultList<QueryTree> {
}
