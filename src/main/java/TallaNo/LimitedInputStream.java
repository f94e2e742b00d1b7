/*
 * Wraps a ByteArrayInputStream and stops reads and skips once limit bytes have been taken,
 * tracking them in count; the inherited buffer is empty, so every read goes to source.
 */
package TallaNo;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class LimitedInputStream extends ByteArrayInputStream
{
    private ByteArrayInputStream source;
    private int limit;
    private int count;

    public LimitedInputStream(ByteArrayInputStream source, int limit) 
    {
        super(new byte[0]);
        this.limit = limit;
        this.count = 0;
        this.source = source;
    }

    @Override
    public synchronized int read() 
    {
        int res = -1;
        if (count<limit) 
        {
            res=source.read();
            if (res!=-1) 
            {
                count++;
            }
        }
        return res;
    }
    
    @Override
    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) 
    {
        int res = -1;

        if ((count+len)<=limit) 
        {
            res=source.read(b, off, len);
            if ((res==0)||(res==-1)) return res;
            count+=len;
        }
        else
        {
            // A request that would pass the limit is cut to what remains: with limit 10, count 8
            // and len 5, only 2 bytes are requested and count becomes 10.
            res=source.read(b, off, limit-count);
            // Once the limit is reached, the trimmed request is for zero bytes, so a positive len
            // gets -1, the end-of-stream signal.
            if ((res==0)||(res==-1)) return (len>0) ? -1 : res;
            count=limit;
        }
        return res;
    }

    @Override
    public long skip(long n) 
    {
        if ((count+n)<=limit) 
        {
            long skipped = source.skip(n);
            count += (int)skipped;
            return skipped;
        }

        long skipped = source.skip(limit-count);
        count += (int)skipped;
        return skipped;
    }

    @Override
    public synchronized int available() 
    {
        return Math.min(limit-count, source.available());
    }
}
