/*
 * Returns the byte count of the argument's text form from ByteConversion.toBytes, or NULL for a
 * NULL argument. A conversion failure becomes an error naming the argument's class.
 */
package TallaNo;

import java.sql.Types;

public class OctetLengthFunction extends SqlFunction {
	public OctetLengthFunction(){
		super("OCTET_LENGTH",Types.INTEGER,1,1);
	}
	@Override
	public Object execute(ConnectionContext connection,Object[] arguments) throws Exception{
		checkArguments(arguments);
		if(isNull(arguments[0])) return null;
		String arg=Converter.toText(arguments[0],"");
		try{
			byte[] bytes=ByteConversion.toBytes(arg);
			return bytes.length;
		}catch(Exception ee){
			throw Errors.error("Function",StringUtil.format("It doesn't support to convert the '{0}' to '{1}'.",
					arguments[0].getClass().toString(),
					"BINARY"));
		}
	}
}
