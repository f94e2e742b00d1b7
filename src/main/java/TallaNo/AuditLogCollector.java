/*
 * Fetches one page of audit log rows from the service's get-logs endpoint. execute turns the WHERE
 * clause into a JSON filter document via appendFilters, builds the URL from the base address, page
 * number and filters, and runs the request with this object as row listener. onRow stores each
 * response's page as rows@next, which the next execute reads to ask for the following page.
 */
package TallaNo;

import java.util.ArrayList;
import java.util.Hashtable;

public class AuditLogCollector implements QueryHandler, RowListener
{
	private ExecutionContext context;
	private TableInfo auditLogsTable;
	/**
	 * Last page number seen, as text; seeded by execute and advanced by onRow.
	 */
	private String auditPageToken = null;

	@Override
	public void execute(ExecutionContext context) throws JsonWriterException {
		this.context = context;
		DataConnection connection = (DataConnection)context.getObject("connection");

		String url = ConnectionHelper.getBaseUrl(connection);
		String xpath = MetadataHelper.getTableMetadata(connection, "AuditLogs", true).getProperty("other:xpath");
		String filters = "";

		XPathJsonWriter writer = new XPathJsonWriter();
		writer.setEmitEmpty(false);

		appendFilters(((SelectNode)context.getObject("query")).getWhere().getCondition(), writer);
		if (writer.toString().length() > 0)
			filters = "&filters=" + StringUtil.urlEncode(writer.toString());

		// No rows@next yields "0", so the first request asks for page 1; a token of "1" asks for
		// page 2.
		auditPageToken = StringUtil.defaultIfEmpty(context.getValue("rows@next"), "0");
		WebRequest request = ConnectionHelper.createRequest(connection);
		request.setUrl(StringUtil.format("{0}/audit-api/get-logs?page={1}{2}", url, Integer.parseInt(auditPageToken) + 1, filters));

		JsonResponseReader responseHandler = new JsonResponseReader(context);
		responseHandler.setListener(this);
		responseHandler.setFieldMap(buildFieldMap(connection, xpath));
		responseHandler.setRootPath(xpath);
		new RequestExecutor(request, responseHandler).execute();
	}

	public void appendFilters(Expression expression, XPathJsonWriter writer) throws JsonWriterException
	{
		// Only AND is descended; any other logical operator, such as OR, returns and adds no
		// filter for its subtree.
		if (expression instanceof LogicalExpression) {
			LogicalExpression logicalExpression = (LogicalExpression)expression;
			if (logicalExpression.getOperator().equals(LogicalOperator.And)) {
				appendFilters(logicalExpression.getLeft(), writer);
				appendFilters(logicalExpression.getRight(), writer);
			}
			return;
		}

		if (expression instanceof Comparison) {
			Comparison compareExpression = (Comparison)expression;

			// Needs the context set by execute; the metadata is loaded once and reused for the
			// rest of the tree.
			if (this.auditLogsTable == null) {
				this.auditLogsTable = MetadataHelper.getTableMetadata((DataConnection)this.context.getObject("connection"), "AuditLogs", true);
			}

			String value = "";
			ArrayList values = new ArrayList();

			// An empty literal drops the comparison; a list keeps only its literal items, leaving
			// value empty.
			if (compareExpression.getRight() instanceof Literal) {
				value = ((Literal)compareExpression.getRight()).getText();
				if (StringUtil.isEmpty(value)) {
					return;
				}
			}
			else if (compareExpression.getRight() instanceof ListExpression) {
				for (Expression item : ((ListExpression)compareExpression.getRight()).getItems()) {
					if (item instanceof Literal) {
						values.add(((Literal)item).getText());
					}
				}
			}

			if (compareExpression.getLeft() instanceof ColumnReference) {
				String columnName = ((ColumnReference)compareExpression.getLeft()).getName();
				ColumnInfo column = this.auditLogsTable.getColumn(columnName);
				if (column == null) {
					return;
				}

				String filterNames = column.getProperty("other:filtername");
				String internalName = column.getProperty("other:internalname");
				String[] filters = new String[0];
				if (!StringUtil.isEmpty(filterNames)) {
					filters = StringUtil.split(filterNames, ",");
				}
				// Each IN value must appear in the column's comma-separated info:value list or the
				// query fails; two accepted values write internalName[0] and internalName[1].
				if (compareExpression.getOperator().equals(Operator.IN)) {
					String eligibleValues = column.getProperty("info:value");
					String[] eligibleOptions = StringUtil.split(eligibleValues, ",");
					int valueCount = values.size();

					for (int ii = 0; ii < valueCount; ii++) {
						if (!StringUtil.contains(eligibleOptions, (String)values.get(ii)))
							throw Errors.error("AuditLogs", "Value '{0}' is not accepted for column '{1}'. The eligible values are: {2}", values
								.get(ii), columnName, eligibleValues);
						writer.addPath("/json/" + internalName + "[" + ii + "]", (String)values.get(ii), JsonPathNode.STRING);
					}
				} else if (compareExpression.getOperator().equals(Operator.EQUAL)) {
					// With two filter names, equality sets both ends of the range to the same
					// value.
					if (filters.length > 1) {
						writer.addPath("/json/" + filters[0], value, JsonPathNode.STRING);
						writer.addPath("/json/" + filters[1], value, JsonPathNode.STRING);
					} else {
						writer.addPath("/json/" + internalName, value, JsonPathNode.STRING);
					}
				} else if (filters.length > 1) {
					DateTime date = DateTime.parse(value);
					if (compareExpression.getOperator().equals(Operator.SMALLER)) {
						writer.addPath("/json/" + filters[1], date.toString(), JsonPathNode.STRING);
					} else if (compareExpression.getOperator().equals(Operator.BIGGER)) {
						writer.addPath("/json/" + filters[0], date.toString(), JsonPathNode.STRING);
					} else if (compareExpression.getOperator().equals(Operator.SMALLER_EQUAL)) {
						date.addDays(1);
						writer.addPath("/json/" + filters[1], date.toString(), JsonPathNode.STRING);
					} else if (compareExpression.getOperator().equals(Operator.BIGGER_EQUAL)) {
						date.addDays(-1);
						writer.addPath("/json/" + filters[0], date.toString(), JsonPathNode.STRING);
					}
				}
			}
		}
	}

	private Hashtable<String,String> buildFieldMap(DataConnection connection, String xpath)
	{
		// The paging entries are added first so onRow can read next_page and page; each column
		// with an internalname maps xpath plus that name to the column name. An exception from the
		// lookup keeps the entries added so far.
		Hashtable result = new Hashtable();
		result.put("/json/next_page", "next_page");
		result.put("/json/page", "page");

		try {
			for (ColumnInfo column : connection.getColumns(null, "AuditLog", "AuditLogs")) {
				if (!StringUtil.isEmpty(column.getProperty("other:internalname"))) {
					result.put(xpath + column.getProperty("other:internalname"), column.getName());
				}
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	@Override
	public void onRow(ExecutionContext state) throws JsonWriterException {
		ResultRow response = state.getRow();

		// A page is recorded only when more pages exist and it differs from the token; token "0"
		// with page "1" sets rows@next to "1".
		if ((!StringUtil.isEmpty(response.get("next_page"))) && (!StringUtil.areEqual(this.auditPageToken, response.get("page")))) {
			this.auditPageToken = response.get("page");
			response.set("rows@next", this.auditPageToken);
		}
		state.commitRow();
	}

	@Override
	public String getName() {
		return null;
	}
}
