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
     * Object.clone is a shallow copy, so the clone shares both StringHolder objects. A setFirst on
     * either pair changes the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
