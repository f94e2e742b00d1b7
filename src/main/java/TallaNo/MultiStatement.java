/*
 * Runs a batch of statements one at a time. next() advances to the following statement and copies
 * its sql, parameters and properties into this object, execute runs whichever statement is current
 * and wraps its cursor in a MultiStatementCursor, and close closes them all.
 */
package TallaNo;

public class MultiStatement extends SqlStatement
{
    private SqlStatement[] statements;
    private MultiStatementCursor currentCursor;

	private int index = -1;

    public MultiStatement(Database db, SqlStatement[] statements) throws Exception 
    {
        this.database = db;
        this.statements = statements;
        this.currentCursor = null;
		// Construction sets index -1, before the first statement. The first next() makes the
		// first statement current.
		this.index = -1;
    }

	public boolean next()
	{
		// Past the last statement, index is set to -2, so each later call moves it to -1 and
		// returns false again.
		index++;
		if (index > -1 && index < statements.length)
		{
			SqlStatement s = current();
			sql = s.getSql();
			parameters = s.getParameters();
			properties = s.getProperties();
			return true;
		}
		sql = null;
		index = -2;
		return false;
	}
	
	public SqlStatement current()
	{
		if (statements == null) return null;
		if (index < statements.length && index >= 0)
			return statements[index];
		else
			return null;
	}
	
	@Override
	public ResultCursor execute(ExecutionContext c) throws Exception
	{
		context = c;
		SqlStatement st = current();
		// Before the first next() or after the last one, there is no current statement.
		if (st==null) throw new JsonWriterException("CDataStatement", Errors.message("No statement to execute."));

		ResultCursor cursor = st.execute(context);
		currentCursor = new MultiStatementCursor(this, cursor);
		return currentCursor;
	}

    @Override
    public int getOptions() 
    {
        int retVal = 0;
        if (statements == null) return retVal;
        for (SqlStatement s : statements)
        {
            // Options from all statements are merged bitwise.
            retVal |= s.getOptions();
        }
        return retVal;
    }

    @Override
    public void close() throws Exception
    {
        Exception e = null;
        if (statements == null) 
        {
        	return;
        }
        // Every statement is closed even when an earlier one throws; the first error is rethrown
        // after the state is reset.
        for (SqlStatement s : statements)
        {
            try
            {
                s.close();
            }
            catch (Exception ex)
            {
                // Keep only the first error
                if (e==null) e = ex;
            }
        }
        index = -1;
        statements = null;
		sql = null;
        
        if (e!=null) throw e;
    }

	@Override
	protected ResultCursor fetchResult()	throws Exception
	{
		return null;
	}
}
