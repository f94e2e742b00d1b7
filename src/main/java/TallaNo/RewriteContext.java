package TallaNo;

/**
 * The schema context a rewrite runs in.
 */
public class RewriteContext {
}
