/*
 * Returns the 1-based position of the first non-null column equal to the first argument, or -1 if
 * none matches; for example, "b" in [a,b] gives 2.
 */
package TallaNo;

public class FieldFunction implements ScalarFunction{
	public FieldFunction(){
		// no op
	}
	@Override
	public String evaluate(String[] col,String[] args) throws FunctionException{
		if(args.length<1){
			throw new FunctionException(StringUtil.nameOf(this),"You must set one parameter.");
		}
		for(int ii=0;ii<col.length;ii++){
			if(col[ii]!=null && col[ii].equals(args[0])){
				return StringUtil.asString(ii+1);
			}
		}
		return StringUtil.asString(-1);
	}
}
