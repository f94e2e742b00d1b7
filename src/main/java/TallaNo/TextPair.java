package TallaNo;

public class TextPair implements Cloneable 
{
    private StringHolder v1;
    private StringHolder v2;
    
    public TextPair()
    {
        v1 = new StringHolder();
        v2 = new StringHolder();
    }
    
    public String getFirst()
    {
        return v1.get();
    }
    
    public void setFirst(String val)
    {
        v1.set(val);
    }
    
    public String getSecond()
    {
        return v2.get();
    }
    
    public void setSecond(String val)
    {
        v2.set(val);
    }
    
    /**
     * The clone gets StringHolder objects of its own, so a set on either pair leaves the other
     * as it was.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        TextPair copy = (TextPair)super.clone();
        copy.v1 = new StringHolder();
        copy.v2 = new StringHolder();
        copy.setFirst(getFirst());
        copy.setSecond(getSecond());
        return copy;
    }
}
