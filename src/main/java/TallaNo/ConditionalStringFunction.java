/*
 * Returns an empty string for empty input; otherwise transforms the value, passing true only when
 * the first argument reads "true" in any case.
 */
package TallaNo;

public class ConditionalStringFunction implements ValueFunction
{
    @Override
    public String evaluate(String v, String[] args)
    {
        if (StringUtil.isEmpty(v)) return "";
        if (args == null || args.length<1) return StringUtil.transform(v, false);
        return StringUtil.transform(v, (args[0].toLowerCase().equals("true")));
    }  
}
