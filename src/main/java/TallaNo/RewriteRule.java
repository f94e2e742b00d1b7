package TallaNo;

/**
 * The rewrites a BaseRewriter can stand for.
 */
enum RewriteRule {
	AppendNestedQueryTableName
}
