package TallaNo;

public class TextPair implements Cloneable 
{
    private StringHolder first;
    private StringHolder second;
    
    public TextPair()
    {
        first = new StringHolder();
        second = new StringHolder();
    }
    
    public String getFirst()
    {
        return first.get();
    }
    
    public void setFirst(String val)
    {
        first.set(val);
    }
    
    public String getSecond()
    {
        return second.get();
    }
    
    public void setSecond(String val)
    {
        second.set(val);
    }
    
    /**
     * The clone gets StringHolder objects of its own, so a set on either pair leaves the other
     * as it was.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        TextPair copy = (TextPair)super.clone();
        copy.first = new StringHolder();
        copy.second = new StringHolder();
        copy.setFirst(getFirst());
        copy.setSecond(getSecond());
        return copy;
    }
}
