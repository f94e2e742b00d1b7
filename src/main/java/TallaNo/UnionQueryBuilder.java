/*
 * Builds the result of a UNION select on top of the shared select builder. executeUnion requires
 * equal target-list sizes on both sides when both lists exist. It then seeds a single current row
 * from the first column definition and adds every row that evaluateRows produces. createRowList
 * hands back a one-row pool holding that same current row, and writeProperties copies offset and
 * limit to the writer. Grouping returns null, and resolveResultTemplate falls back to the right
 * query's template.
 */
package TallaNo;

import java.util.ArrayList;
import java.util.Iterator;

public class UnionQueryBuilder extends SelectBuilderBase {

    /**
     * Shared by executeUnion and createRowList; whichever runs first decides the row object the
     * pool holds.
     */
    private ResultRow currentRow;

    UnionQueryBuilder(QueryState state, QueryConfig config,
            QueryNode node, ContextRef<QueryState> stateContext)
    {
        super(state,config,node,stateContext);
    }
    
    @Override
    protected void executeUnion(ResultList<ResultRow> rowPool,
            ArrayList<ColumnDef> cols) throws Exception
    {
        SelectNode selectNode = (SelectNode)getNode();
        ResultList leftTgtList = selectNode.leftQuery().targetList();
        ResultList rightTgtList = selectNode.rightQuery().targetList();
        // If either side has no target list, the count check is skipped.
        if(leftTgtList != null && rightTgtList != null) {
            
            if(leftTgtList.size() != rightTgtList.size()) {
            // Column count must be equal
            throw new Exception(
                    "Queries combined using a UNION " +
                    "operator must have an equal " +
                    "number of expressions in their target lists");
            }
        }
        
        // An empty cols list makes ArrayList.get throw IndexOutOfBoundsException.
        ColumnDef filterCol = cols.get(0);
        currentRow = new RowImpl(filterCol);
        SelectBuilderBase.RowPosition rowPos = new SelectBuilderBase.RowPosition(0,
                currentRow.getData(),
                filterCol);
        
        // Starts evaluation at position 0 of the seeded row's data, with no extra filters.
        Iterator positions = evaluateRows(
                rowPos,
                null,
                null, 
                false, 
                cols).iterator();
        
        while(positions.hasNext()) {
           addResultRow((RowMatch)positions.next(), cols); 
        }
    }
    
    @Override
    protected ColumnDef resolveResultTemplate(QueryNode node) {
        ColumnDef tmpl = super.resolveResultTemplate(node);
        // Only when the base class finds no template is the right-hand query's template used.
        if(tmpl == null) {
            SelectNode n = (SelectNode)node;
            tmpl = n.rightQuery().getResultTemplate();
        }
        return tmpl;
    }
    
    @Override
    protected ResultList<Subquery> getGroupings(QueryNode node)
    throws Exception {
        // Null means a union contributes no groupings.
        return null;
    }
    
    @Override
    protected ResultList<TableRef> getSources(QueryNode node) 
    throws Exception {
        SelectNode selectNode = (SelectNode)node;
        return selectNode.getSources();
    }
    
    @Override
    protected void prepareRows(QueryNode node, ArrayList<ColumnDef> cols)
    throws Exception {

    }

    
    @Override
    protected ResultList<ResultRow> createRowList(QueryNode node) 
    throws Exception
    {
        ResultList<ResultRow> rowPool = new ResultList<ResultRow>();
        // A blank RowImpl is made only if executeUnion hasn't set the row yet; otherwise its row
        // is reused.
        if(currentRow == null) {
            currentRow = new RowImpl();
        }
        rowPool.add(currentRow);
        return rowPool;
    }
    
    @Override
    protected ColumnDef passThroughRow(QueryNode node, ColumnDef collSrc) {
        // Source columns are passed through unchanged.
        return collSrc;
    }
    
    @Override
    protected void initColumns(ArrayList<ColumnDef> cols) {

    }
    
    @Override
    protected void writeProperties(QueryNode node, ResultWriter resWriter)
    throws Exception
    {
        SelectNode n = (SelectNode)node;
        // The cast assumes a SelectNode; another node type throws ClassCastException.
        resWriter.setOffset(n.getOffset());
        resWriter.setLimit(n.getLimit());
    }
    
}
