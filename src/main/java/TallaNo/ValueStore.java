/*
 * Caches values under normalized keys in a synchronized, insertion-ordered map, with state telling
 * whether the store holds every entry. get returns null when the answer is unknown, and a list,
 * possibly empty, when the store is Full. Removing one key makes the state Partial; removing null
 * clears the store to Empty.
 */
package TallaNo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ValueStore
{
	public CacheState state;
	private String name;
	private StoreContext ctx;
	private Map entries;

	public ValueStore(String name, StoreContext ctx)
	{
		this.name = name;
		this.entries = Collections.synchronizedMap(new LinkedHashMap());
		this.ctx = ctx;
		this.state  = CacheState.Empty;
	}

	public void put(String key, Object val)
	{
		key = KeyUtil.normalize(key);
		// Removing first moves a replaced key to the end of the insertion order.
		if (this.entries.containsKey(key))
		{
			this.entries.remove(key);
			this.entries.put(key, val);
		}
		else
		{
			this.entries.put(key, val);
		}
	}

	public List<Object> get(String key)
	{
		List l = new ArrayList();
		if (key==null)
		{
			// Iterating over a synchronized map's view requires holding its lock.
			synchronized (this.entries)
			{
				for (Iterator it = this.entries.entrySet().iterator();it.hasNext();)
				{
					Map.Entry entry = (Map.Entry)it.next();
					l.add(entry.getValue());
				}
			}
		}
		else
		{
			String normalizedKey = KeyUtil.normalize(key);
			if (this.entries.containsKey(normalizedKey))
			{
				l.add(this.entries.get(normalizedKey));
			}
		}
		if (key==null && this.state!=CacheState.Full) 
		{
			return null;
		}

		if (l.size() == 0 && this.state!=CacheState.Full) return null;
		return l;
	}

	public void remove(String key)
	{
		if (key == null)
		{
			this.entries = Collections.synchronizedMap(new LinkedHashMap());
			this.state = CacheState.Empty;
			return;
		}
		key = KeyUtil.normalize(key);
		Map r = KeyUtil.copy(this.entries);
		r.remove(key);
		this.entries = r;
		this.state = CacheState.Partial;
	}
}
