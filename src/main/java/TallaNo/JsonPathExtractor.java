/*
 * Answers a JSONPath-like query against a JSON text. extract reduces the path to slash-separated
 * steps and caches the result per raw path. It then parses the document with a JsonReader whose
 * events arrive at this object's listener methods, which build a JsonNode tree under root.
 * extractValues walks that tree one step per recursion level, selectIndex applies a bracket index,
 * and renderNode turns the match into text. The parse callbacks share value, valueType and
 * current, and onEnd stores whatever scalar onValue recorded last.
 */
package TallaNo;

import java.util.Hashtable;

public class JsonPathExtractor extends ArgsFunction implements JsonParseListener 
{
    JsonReader parser;
    JsonNode root;
    /**
     * Shared by every instance and keyed by the raw path text, so a path is normalized only the
     * first time it is seen.
     */
    private static Hashtable<String, String> pathCache = new Hashtable<String, String>();
    /**
     * Last scalar seen by onValue, with its type; onEnd copies both into a node.
     */
    String value = null;
    int valueType = JsonNode.LITERAL;
    /**
     * Node that new children attach to while parsing; null means no start event has been handled
     * yet.
     */
    JsonNode current = null;
    
    @Override
    public String extract(String[] args) throws JsonWriterException 
    {
        // Fewer than two arguments is an error. A null document or path returns null.
        if (args.length < 2) throw Errors.error("JSON_EXTRACT", "You must set at least two parameters.");

        if (args[0]==null || args[1]==null) return null;

        String data = args[0];
        String path = args[1];
        if (data == null) return data;
        
        if (!pathCache.containsKey(path))
        {
            // The string literal is interned, so all instances lock the same object; the inner
            // test stops two threads that both missed from normalizing the same path twice.
            synchronized ("")
            {
                if (!pathCache.containsKey(path))
                {
                    String p = path;
                    // Prefixes are stripped so that "$.a.b", "x.a.b" and "/json/a/b" all reduce to
                    // steps a and b: "$" and the "x" of "x." drop one character, "/json" drops
                    // five.
                    if (p.startsWith("$")) 
                    {
                        p = path.substring(1);
                    }
                    else if (p.startsWith("x."))
                    {
                        p = path.substring(1);
                    }
                    else if (p.startsWith("/json"))
                    {
                        p = path.substring(5);
                    }
                    
                    if (p.startsWith("/")) 
                    {
                        p = p.substring(1);
                    }
                    // n collects the normalized path; for example "$.store.book[0].title" yields
                    // "/store/book[0]/title", with the numeric bracket kept on its step as an
                    // index.
                    StringBuilder n = new StringBuilder();
                    n.append("/");
                    // Parse path
                    boolean nameDetected = false;
                    StringBuilder name = new StringBuilder();
                    char prev = '/';
                    for (int i = 0; i < p.length(); i++)
                    {
                        if (p.charAt(i) == '.')
                        {
                            // Inside brackets a dot belongs to the name; outside, it starts a new
                            // step, adding no slash if one already ends n.
                            if (nameDetected)
                                name.append(".");
                            else
                            {    
                                if (n.charAt(n.length()-1)!='/')
                                    n.append("/");
                            }
                        }
                        else if (p.charAt(i) == '[')
                            nameDetected = true;
                        else if (nameDetected && p.charAt(i) == '\'')
                        {}
                        else if (p.charAt(i) == ']') 
                        {
                            nameDetected = false;
                            String strName = name.toString();
                            // A quoted bracket name is kept whole, dots included, as a step of its
                            // own. For example, "$['a.b']" becomes "/a.b" and "$.a['b']" "/a/b".
                            if (prev=='\'')
                            {
                                if (n.charAt(n.length()-1)!='/')
                                    n.append("/");
                                n.append(strName);
                            }
                            else if ((StringUtil.isNumeric(strName)) || strName.startsWith("last()") || strName.startsWith("@") || strName.equals("*"))
                            {
                                n.append("[").append(name).append("]");
                            }
                            else
                            {
                                if (n.charAt(n.length()-1)!='/')
                                    n.append("/");
                                n.append(strName);
                            }
                            name.setLength(0);
                        }
                        else if (nameDetected)
                            name.append(p.charAt(i));
                        else
                            n.append(p.charAt(i));
                        
                        prev = p.charAt(i);
                    }
                    // An empty path, such as "$" alone, becomes a wildcard step.
                    if (n.toString().equals("/"))
                    {
                        n.setLength(0);
                        n.append("/*");
                    }
                    pathCache.put(path, n.toString());
                }
            }
        }
        

        // Clears any earlier tree, since onStart creates a new root only while current is null.
        root = null;
        current = null;
        
        this.parser = new JsonReader(this);
        parser.setStrict(false);
        parser.config("CacheContent=False");
        parser.config("FireEventsOnBrackets=True");
        parser.parse(data);
        
        // root stays null when the reader fired no start event.
        if (root==null) return null;
        
        // Lowercased because onStart lowercases property names, which makes matching
        // case-insensitive.
        String lowerPath = pathCache.get(path).toLowerCase();
        String[] paths = StringUtil.split(lowerPath, true, "/"); 
        String result = null;
        // An invalid or out-of-range index met while walking gives null rather than an error.
        try
        {
            result = extractValues(root, paths, 0);
        }
        catch (JsonWriterException e)
        {
            return null;
        }
        return result;
    }
    
    /**
     * Returns the text for the steps from offset onward below p, or null when nothing matches; a
     * step like "book[2]" is split into key "book" and index "2".
     */
    private String extractValues(JsonNode p, String[] path, int offset) throws JsonWriterException
    {
        if (path==null || path.length==0 || (offset>path.length)) return null;
        String result = null;
        String key = path[offset];
        String index = "";
        
        if (key.indexOf('[')>=0)
        {
            try
            {
                // Takes the text between the first '[' and ']'; a missing ']' makes substring
                // throw, which is reported as an invalid index.
                index = key.substring(key.indexOf('[')+1, key.indexOf(']')).toLowerCase().trim();                
                // After spaces are removed, "last()" may be followed only by '-', as in
                // "last()-1".
                if (index.startsWith("last()"))
                {
                    index = StringUtil.replace(index, " ", "");
                    if (index.length()>6 && index.charAt(6)!='-') throw new JsonWriterException("JSON_EXTRACT", "Invalid index value specified.");
                }
                
                key = key.substring(0, key.indexOf('['));
            }
            catch (Exception e)
            {
                throw new JsonWriterException("JSON_EXTRACT", "Invalid index value specified.");
            }
        }

        // At the first step, a bare index such as "[0]", or "*" on an array, applies to p itself
        // rather than to a child.
        if (offset == 0 && ((key.equals("*") && p.getType()==JsonNode.ARRAY) || (key.length()==0 && index.length()>0)))
        {
            p = selectIndex(p, index);
            if (path.length==1)
            {
                return renderNode(p);
            }
            else
            {
                String part = extractValues(p, path, offset + 1);
                if (part!=null)
                    if (result!=null) 
                        result += part;
                    else
                        result = part;
            }
        }
        else
        {
            boolean found = false;
            int i = 0;
            // found ends the scan after the first named match, so among duplicate names only the
            // first is used; object elements of an array never set it, so each of them is visited.
            while ((!found) && i < p.getChildren().size())
            {
                // The same step is applied to each object element and the parts are joined with
                // commas: for an array of two objects whose "id" values are 1 and 2, step "id"
                // gives "1,2".
                if (p.getType()==JsonNode.ARRAY && p.getChildren().get(i).getType()==JsonNode.OBJECT)
                {
                    String part = extractValues(p.getChildren().get(i), path, offset);
                    if (part!=null && result!=null && result.length()>0)
                        result+=",";
                    if (part!=null)
                        if (result!=null) 
                            result += part;
                        else
                            result = part;
                }
                else if ((key.equals(p.getChildren().get(i).getName())) || key.equals("*"))
                {
                    found = true;
                    JsonNode np = p.getChildren().get(i);
                    // p is reassigned here, but found is already true, so the loop condition stops
                    // before reading p's children again.
                    p = selectIndex(np, index);
                    if (offset == path.length - 1)
                    {
                        return renderNode(p);
                    }
                    else
                    {
                        String part = extractValues(p, path, offset + 1);
                        if (part!=null)
                            if (result!=null) 
                                result += part;
                            else
                                result = part;
                    }
                }
                i++;
            }
        }
        
        return result;
    }

    
    /**
     * Indexes are zero-based; "last()" is the last child and "last()-k" counts back k from it, so
     * on five children "last()-1" gives 3. No index or "*" returns n itself; unparsable text or a
     * result outside the children throws.
     */
    private JsonNode selectIndex(JsonNode n, String index) throws JsonWriterException
    {
        if (StringUtil.isEmpty(index) || index.equals("*")) return n;
        
        int idx = -1;
        if (index.startsWith("last()"))
        {
            idx = n.getChildren().size()-1;
            if (index.length()>6)
            {
                try
                {
                    // substring(7) skips "last()" and the '-' that extractValues requires after
                    // it.
                    idx -= StringUtil.parseInt(index.substring(7));
                }
                catch (Exception e)
                {
                    throw new JsonWriterException("JSON_EXTRACT", "Invalid index value specified.");
                }
            }
        }
        else
        {
            try
            {
                idx = StringUtil.parseInt(index);
            }
            catch (Exception e)
            {
                throw new JsonWriterException("JSON_EXTRACT", "Invalid index value specified.");
            }
        }
        if (idx<0 || idx>=n.getChildren().size()) throw new JsonWriterException("JSON_EXTRACT", "Invalid index value specified.");
        
        return n.getChild(idx);
    }
    
    /**
     * Values render as their text and objects as written JSON; an array whose first element is a
     * scalar renders as its element values joined by commas, so [1,2,3] gives "1,2,3", other
     * arrays as written JSON, and an empty array as an empty string.
     */
    private String renderNode(JsonNode p) throws JsonWriterException
    {
        String result = null;
        
        if (p.getType() == JsonNode.VALUE) //Node type is a property
        {
            if (result==null) result = "";
            result += p.getValue();
        }
        else if (p.getType() == JsonNode.OBJECT) //Node type is an object
        {
            if (result==null) result = "";
            StringBuilder sb = new StringBuilder();
            p.write("", sb, false);
            result += sb.toString();
        }
        else if (p.getType() == JsonNode.ARRAY) //Node type is an array
        {
            if (result==null) result = "";
            
            if (p.getChildren().size()>0)
            {
                if (p.getChild(0).getType() == JsonNode.VALUE) //If the first element is a property, render the second level only.
                {
                    for (JsonNode a : p.getChildren())
                    {
                        if (result.length()>0) result += ",";
                        result += a.getValue();
                    }
                }
                else // Render the complete nodes
                {
    
                    StringBuilder sb = new StringBuilder();
                    p.write("", sb, false);
                    result += sb.toString();
                }
            }
        }
        else
            return null;
        return result;
    }
    
    @Override
    public void onEvent(int type, String value)
    {}
    
    /**
     * The first event creates the root named "json". "[" retypes the current node as an array; "{"
     * inside an array adds an unnamed object element and descends, otherwise it retypes the
     * current node; any other text is a property name, added as a lowercased value child that
     * stays current until its end event.
     */
    @Override
    public void onStart(String value) 
    {
        try
        {
            if (current==null)
            {
                root = new JsonNode(JsonNode.OBJECT, "json", "");
                current = root;
            }
            else if (value.equals("["))
            {
                current.setType(JsonNode.ARRAY);
            }
            else if (value.equals("{")) 
            {
                if (current.getType()==JsonNode.ARRAY)
                {
                    JsonNode v = new JsonNode(JsonNode.OBJECT);
                    v.setParent(current);
                    current.addChild(v);
                    current = v;
                }
                else
                    current.setType(JsonNode.OBJECT);
            }
            else
            {
                JsonNode v = new JsonNode(JsonNode.VALUE, value.toLowerCase());
                v.setParent(current);
                current.addChild(v);
                current = v;
            }
        
        }
        catch (JsonWriterException e)
        {}
    }

    
    /**
     * A value in double quotes is recorded as a string without its quotes, anything else as a
     * literal; both are unescaped.
     */
    @Override
    public void onValue(String value) 
    {
        if (value.charAt(0)=='"' && value.charAt(value.length()-1)=='"')
        {
            this.valueType = JsonNode.STRING;
            value = value.substring(1, value.length()-1);
        }
        else
            this.valueType = JsonNode.LITERAL;
        this.value = StringUtil.unescape(value);
    }
    
    @Override
    public void onNull(String value) 
    {}
    
    @Override
    public void onNumber(String value)
    {}
    
    @Override
    public void onEndArray() 
    {}
    
    @Override
    public void onEndObject() 
    {}
    
    /**
     * An empty end token adds an unnamed value child holding the last scalar, which is how array
     * elements are stored; "}" climbs only out of an array element; any other token ends a
     * property, which takes the recorded value and type before current returns to its parent.
     */
    @Override
    public void onEnd(String value)
    {
        try
        {
            if (StringUtil.isEmpty(value))
            {
                current.addChild(new JsonNode(JsonNode.VALUE, "", this.value, this.valueType));
            }
            else if (value.equals("}"))
            {
                if (current.getParent()!=null && current.getParent().getType()==JsonNode.ARRAY)
                    current = current.getParent();
            }
            else if (value.equals("}") || value.equals("]"))
            {}
            else
            {
                current.setValueType(this.valueType);
                current.setValue(this.value);
                current = current.getParent();
            }
        } 
        catch (JsonWriterException e)
        {}
        
    }
}
