/*
 * Picks the joins a query on BoardItemsInternal, Items or ColumnValues needs, from its BoardId,
 * ColumnId and ColumnValue filters. initialize keeps the query's WHERE tree. getJoins decides per
 * table: it asks checkFilters whether Items can skip its join to BoardItemsInternal and, if not,
 * narrows that join with buildBoardIdClause. findFilter reads the inherited filters map, trying
 * the table-qualified key first.
 */
package TallaNo;

import java.util.ArrayList;

public class BoardItemsFilter extends BaseJoinFilter
{
    /**
     * WHERE tree read by buildBoardIdClause; it is null until initialize runs.
     */
    QueryContext context;

    public BoardItemsFilter(FilterConfig filterConfig, FilterSettings filterSettings)
    {
        super(filterConfig, filterSettings);
    }

    @Override
    public void initialize(SelectNode query, String fastTable, String mainTable, String foreignKey, String joinCol) throws JsonWriterException
    {
        context = query.getWhere();

        super.initialize(query, fastTable, mainTable, foreignKey, joinCol);
    }

    /**
     * Any other table gets an empty list; for Items, checkFilters may throw.
     */
    @Override
    public ArrayList<BaseJoinFilter.JoinSpec> getJoins(String fastTable, String mainTable) throws JsonWriterException
    {
        ArrayList<BaseJoinFilter.JoinSpec> joins = new ArrayList<BaseJoinFilter.JoinSpec>();

        if( StringUtil.equalsIgnoreCase("BoardItemsInternal", fastTable) )
            joins.add(new BaseJoinFilter.JoinSpec("BoardId", "Boards", "Id"));

        if( StringUtil.equalsIgnoreCase("Items", fastTable)  )
        {
            boolean allValuesPresent = checkFilters(mainTable);

            // When checkFilters returns false, the join carries a BoardId clause, or null when
            // none can be built.
            if( !allValuesPresent )
                joins.add(new BaseJoinFilter.JoinSpec("Id", "BoardItemsInternal", "ItemId", buildBoardIdClause(mainTable)));
        }

        if( StringUtil.equalsIgnoreCase("ColumnValues", fastTable) )
            joins.add(new BaseJoinFilter.JoinSpec("ItemId", "BoardItemsInternal", "ItemId"));

        return joins;
    }

    private String buildBoardIdClause(String fastTable)
    {
        if( hasFilter(fastTable, "BoardId") )
        {
            FilterItem item = findFilter(fastTable, "BoardId");

            String fieldName = item.getFieldName();
            String operator = Comparison.toSqlOperator(item.getOperator());

            // A ready value list is used first; otherwise single BoardId values are gathered and
            // comma-joined, e.g. 3 and 7 give "3,7".
            String value = ClauseUtil.findValueList(context,"BoardId");
            if( value == null )
            {
                ArrayList<String> values = new ArrayList<String>();
                ClauseUtil.collectValues(context, values,"BoardId");

                value = StringUtil.join(",", values);
            }

            // With no values, null is returned instead of empty parentheses.
            if( !StringUtil.isEmpty(value) )
                return "WHERE " + fieldName + " " + operator + " (" + value + ")";
        }

        return null;
    }

    private boolean checkFilters(String fastTable) throws JsonWriterException
    {
        boolean hasBoardId = false;
        boolean hasColumnId = false;
        boolean hasColumnValue = false;

        // check to see if filters for "BoardId" and "ColumnId" are equals-filters.
        // in this case we mark hasXXX as true

        if( hasFilter(fastTable, "BoardId") )
        {
            FilterItem item = findFilter(fastTable, "BoardId");
            if( item.getOperator() == Operator.EQUAL )
                hasBoardId = true;
        }

        if( hasFilter(fastTable, "ColumnId") )
        {
            FilterItem item = findFilter(fastTable, "ColumnId");
            if( item.getOperator() == Operator.EQUAL )
                hasColumnId = true;
        }

        // BoardId and ColumnId count only as equalities, but ColumnValue counts with any operator.
        if( hasFilter(fastTable, "ColumnValue") )
            hasColumnValue = true;

        // either all three filters are set, or neither "ColumnId" nor "ColumnValue" is set
        if( (hasColumnValue && hasColumnId && hasBoardId) || (!hasColumnValue && !hasColumnId) )
        {
            // with all three filters set, no join is required if the value filter is an equals- or IN-filter
            if( hasBoardId && hasColumnId )
            {
                FilterItem item = findFilter(fastTable, "columnvalue");

                // E.g. BoardId = 5, ColumnId = 'c1' and ColumnValue IN ('a','b') give true, so
                // Items needs no join; any other ColumnValue operator gives false.
                if( item.getOperator() ==  Operator.EQUAL ||
                        item.getOperator() == Operator.IN )
                    return true;
                else
                    return false;
            }

            // Reached when no column filter counts, e.g. only BoardId = 5, so the join is kept.
            return false;
        }

        // Any other mix fails, e.g. ColumnId = 'c1' without ColumnValue.
        throw new JsonWriterException("500", "Please specify all three 'BoardId', 'ColumnId' and 'ColumnValue' filters!");
    }

    private FilterItem findFilter(String fastTable, String fieldName)
    {
        FilterItem val = null;
        // A null name becomes "" and names are lowercased, so "columnvalue" above matches.
        fieldName = StringUtil.valueOrDefault(fieldName, "");
        fieldName =  fieldName.toLowerCase();

        String key = buildFilterKey(fastTable, fieldName);

        // Falls back to the bare field name; the result is null when neither key exists.
        val = filters.get(key);
        if( val == null )
            val = filters.get(fieldName);

        return val;
    }
}
