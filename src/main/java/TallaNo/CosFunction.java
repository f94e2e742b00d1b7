/*
 * Parses the first parameter as a double and returns the cosine of that value (in radians, per
 * Math.cos) as text; calling it with no parameters throws.
 */
package TallaNo;

public class CosFunction extends NumericFunction implements ScalarFunction{
	@Override
	public String compute(String[] params) throws FunctionException{
		if(params.length<1){
			throw Errors.error("COS","You must set one parameter.");
		}
		double[] ptr=new double[1];
		if(NumericArguments.tryParseDouble(params[0],ptr)==false){
			NumericArguments.reportInvalid("COS",params[0]);
		}
		return ""+Math.cos(ptr[0]);
	}
}
