/*
 * Parses the first argument's text as a timestamp, using the second argument as the format. A NULL
 * first argument or any parse failure yields NULL instead of an error.
 */
package TallaNo;

import java.sql.Types;

public class StrToDateFunction extends SqlFunction {
	public StrToDateFunction(){
		super("STRTODATE",Types.TIMESTAMP,2,2);
	}
	@Override
	public Object execute(ConnectionContext connection,Object[] arguments)throws Exception{
		checkArguments(arguments);
		if(isNull(arguments[0])) return null;
		String date=Converter.toText(arguments[0],"");
		String fmt=Converter.toText(arguments[1],"");
		try{
			return DateTime.parse(date,fmt);
		}catch(Exception ex){
			return null;
		}
	}
}
