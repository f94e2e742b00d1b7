package TallaNo;

import java.util.Vector;

/**
 * Builds JSON text from XPath-style paths and values. nodes holds the top-level nodes, and current
 * is a cursor that each addPath walks down from the root and leaves null.
 */
public class XPathJsonWriter {

    /**
     * The Json path nodes constituting this JSON doc
     */
    private Vector nodes;
    
    /**
     * The current node
     */
    private JsonPathNode current;
    
    /**
     * Indicates wether output should be in Row
     */
    protected boolean rowMode = false;
    
    /**
     * Indicates wether empty values should be emitted in output
     */
    protected boolean emitEmpty = true;
    
    /**
     * Indicates if JSON string values should be parsed and added as paths
     */
    protected boolean parseJson = false;
    
    /**
     * Indicates flag refering to situations where Json path is added where non-terminal
     * already exists, and the existing value is overwritten and replaced
     */
    protected boolean removeExisting = false;
    
    private StringBuilder output = new StringBuilder();
    
    /**
     * The quote character (single quote or double quote)
     */
    private char quoteChar = '"';
    
    private String rootName = "";
    
    /**
     * Utility String buffer
     */
    protected StringBuilder buffer = new StringBuilder(1024);
    
    /**
     * Utility vector of integers
     */
    protected Vector<Integer> indexes = new Vector<Integer>();
    
    public XPathJsonWriter() {
        nodes = new Vector();
    }
    
    /**
     * Indicates wether empty values should be emitted in output
     * @param emptyVal empty
     */
    public void setEmitEmpty(boolean emptyVal) {
        emitEmpty = emptyVal;
    }
    
    /**
     * Indicates wether output should be in Row format
     * @param rowModeVal is row
     */
    public void setRowMode(boolean rowModeVal) {
        rowMode = rowModeVal;
    }
    
    /**
     * Adds an XPath
     * @param path the XPath location
     * @param value the corresponding value
     */
    public void addPath(String path, String value) 
    throws JsonWriterException {
        addPath(path, value, JsonPathNode.STRING);
    }
    
    /**
     * Adds an XPath
     * @param path the XPath location
     * @param value the corresponding value
     * @param type the value type
     */
    public void addPath(String path, String value, int type) 
    throws JsonWriterException {
        try {
        	
        	// Number text is normalised before use. INTEGER drops every comma: "1,234" gives
        	// "1234". For DECIMAL, a comma before the first dot marks a grouping comma: "1,234.5"
        	// gives "1234.5". Otherwise dots are grouping and the comma is the decimal point:
        	// "1.234,5" gives "1234.5", and "1,5" (no dot) gives "1.5".
        	if (!StringUtil.isEmpty(value)) {
                if (type==JsonPathNode.INTEGER) {
	                if (value.contains(",")) {		                	
	        			value = value.replace(",", "");		                		
	                }
	            }
	            else if (type==JsonPathNode.DECIMAL) {
	                if (value.contains(",")) {
	                	if (value.indexOf(",") < value.indexOf(".")) {
		                	value = value.replace(",", "");
		        		}
		                else {
		                	value = value.replace(".", "");
		            		value = value.replace(",", ".");
		                }
	                }
	            }
            }
        	
            // With parseJson on, a STRING value starting with '[' or '{' is parsed and expanded
            // into child paths, and this call returns. removeExisting clears the old subtree
            // first, even for "[]". "[]" itself is not expanded and falls through to be stored as
            // an ordinary value.
            if (parseJson && type==JsonPathNode.STRING && !StringUtil.isEmpty(value) && value.trim().length() > 0
                    && ((value.trim().charAt(0)=='[' || (value.trim().charAt(0)=='{')))) 
            {
                if (removeExisting) removePath(path);
                if (!value.trim().equals("[]")) {
                	JsonReader json = new JsonReader();
                    json.config("StringProcessingOptions=1");
                    json.setInput(value);
                    json.parse();
                    addJsonValues(json, "$", path);                
                    return;
                }
            }
            
            String newPath = PathNormalizer.normalize(path);
            // Row mode turns rows into array elements of their parent: "a/Row[2]" becomes "a[2]"
            // and "a/Row/b" becomes "a[0]/b". The indexed form must be replaced first, or
            // "/Row[2]" would become "[0][2]".
            if (rowMode) {
                newPath = StringUtil.replace(newPath, "/Row[", "[");
                newPath = StringUtil.replace(newPath, "/Row", "[0]");
            }
                            
            String[] pathKeys = StringUtil.split(newPath, false, '/', true);
            boolean terminated = false;
            int[] arrIdx;
            String nodeValue;
            int nodeType;
            for (int i=0; i < pathKeys.length; i++) {
                String pathKey = pathKeys[i];
                if (pathKey.equals("")) continue;
                
            	if (pathKey.indexOf('/')>=0) {
                    pathKey = pathKey.replaceAll("/","\\\\/");
            	}
                // Only the last key is the leaf that takes the value.
                terminated = (i == pathKeys.length - 1);
                String key = stripIndex(pathKey);
                
                arrIdx = new int[] {-1};
                // An index is parsed only when '[' follows at least one name character.
                if (pathKey.indexOf('[') > 0) {
                    // Check for index
                    arrIdx = parseIndices(pathKey);                  
                }
                
                // Default to OBJECT value type. 
                nodeType = JsonPathNode.OBJECT;
                // An indexed key becomes ARRAY, the last plain key VALUE, and any other key
                // OBJECT.
                if (arrIdx[0] >= 0) {
                    // First element of list is not -1, so it must have an index.
                    // We assume predicated path must have data type of JSON Array.
                    nodeType = JsonPathNode.ARRAY;
                }
                else if (terminated) {
                    nodeType = JsonPathNode.VALUE;
                }
                
                nodeValue = "";
                // Only the leaf carries a value. JSON-looking values are stored trimmed, and other
                // values are stored exactly as given.
                if (terminated) {
                	if (!StringUtil.isEmpty(value) && value.trim().length() > 0 && 
                		(value.trim().charAt(0) == '[' || (value.trim().charAt(0) == '{')))
                	{
                		nodeValue = value.trim();
                	}
                	else
                	{
                		nodeValue = value;
                	}
                }
                
                // A null cursor means the root level. The first top-level node with this name is
                // reused, and one is created only if none matches.
                if (current == null) {
                	
                    for (Object root: nodes) {
                        if (((JsonPathNode)root).getName().equals(key)) {
                            current = (JsonPathNode)root;
                            break;
                        }
                    }
                    
                    if (current == null) {
                        current = new JsonPathNode(nodeType, key, "");
                        nodes.add(current);
                    }
                    
                    if (arrIdx[0] >= 0) {
                        current.setType(JsonPathNode.ARRAY);
                        addPredicatePath(arrIdx, terminated, nodeType, nodeValue, type);                        
                    }
                    else if (terminated) {
                        // Set OBJECT data type to VALUE and
                        // Set data value. This is the "leaf" node.
                    	if (current.getChildren().size()==0) {
                            // At the root level a leaf that already has children is left
                            // unchanged, whatever removeExisting says.
                            current.setType(nodeType);
                            current.setValue(nodeValue);
                        }
                    }
                    else {
                        current.setType(JsonPathNode.OBJECT);
                    }
                }
                else {
                    boolean found = false;
                    int index = -1;
                    // The first child with a matching name wins, so duplicate names after it are
                    // never reached.
                    for (int j=0; !found && j < current.getChildren().size(); j++) {
                        if ((current.getChild(j)).getName().equals(key)) {
                            found = true;
                            index = j;
                        }
                    }
                    
                    if (!found) {
                        // Current element does not contain this path
                        if (nodeType == JsonPathNode.ARRAY) {
                        	// Create a "wrapper" JSON Array node
                        	JsonPathNode arrNode = new JsonPathNode(JsonPathNode.ARRAY, key, "");
                            current.addChild(arrNode);
                            current = arrNode;
                            
                            // Build predicate path and append to node.
                            addPredicatePath(arrIdx, terminated, nodeType, nodeValue, type);
                        }
                        else
                        {
                        	// The caller's value type is kept only on a leaf. Intermediate nodes
                        	// are typed STRING.
                            JsonPathNode child = new JsonPathNode(
                            		nodeType, 
                            		key, 
                            		terminated ? nodeValue : "",
                            		terminated ? type : JsonPathNode.STRING);                                
                            current.addChild(child);
                            current = child;
                        }
                    }
                    else {
                        // Found
                        if (arrIdx[0] >= 0) {
                        	// JSON Path is pre-dicated.
                            current = current.getChild(index);
                            // Will reuse or create new JsonPathNode
                            // instances to build path...
                            addPredicatePath(arrIdx, terminated, nodeType, nodeValue, type);                                
                        }
                        else {
                            current = current.getChild(index);
                            if (terminated) {
                                // Leaf
                            	if (current.getChildren().size()==0) {
                                    // A matched leaf that already has children keeps them unless
                                    // removeExisting is set. In that case it is cleared and turned
                                    // into a value.
                                    current.setType(nodeType);
                                    current.setValue(nodeValue);
                                }
                                else if (removeExisting) {
                                    // Editing scenario
                                    // Remove existing tokens and
                                    // Set new value
                                    current.clear();
                                    current.setType(nodeType);
                                    current.setValue(nodeValue);
                                }
                            }
                        }
                    }
                }
            }
            
            // Resetting the cursor makes the next addPath start again from the root.
            current = null;
        }
        catch (JsonWriterException e) {
            // Writer errors surface as XPathRuntimeException carrying the writer's detail text,
            // and the next addPath starts again from the root.
            current = null;
            throw new XPathRuntimeException(
                    "Error adding XPath: " + e.getDetail());
        }
    }

    /**
     * Resets this parser, clears all content
     */
    public void reset() 
    throws JsonWriterException
    {
        // Each root is cleared before the list is dropped, and the output buffer is emptied too.
        for (int i=0; i < nodes.size(); i++) {
            ((JsonPathNode)nodes.get(i)).clear();
        }
        nodes.clear();
        current = null;
        rootName = null;
        output.setLength(0);
    }

    private void removePath(String path) 
    throws JsonWriterException 
    {
        // Uses the same normalisation as addPath so both resolve a path to the same node.
        String newPath = PathNormalizer.normalize(path);
        
        if (rowMode) {
            newPath = StringUtil.replace(newPath,"/Row[","[");
            newPath = StringUtil.replace(newPath,"/Row","[0]");
        }
                        
        String[] pathKeys = StringUtil.split(newPath,false,'/',true);
        JsonPathNode removeNode = null;
        boolean isLeaf;
        int arrIdx[];
        for (int i=0; i < pathKeys.length; i++) {
            String pathKey = pathKeys[i];
            // Skip blank keys, e.g., when pathKey starts with "/"
            if (pathKey.equals("")) continue;
            
            if (pathKey.indexOf('/') >= 0) 
            {
                pathKey = pathKey.replaceAll("/","\\\\/");
            }
            isLeaf = (i == pathKeys.length - 1);
            String key = stripIndex(pathKey);
            
            arrIdx = new int[] {-1};
            if (pathKey.indexOf('[') > 0) {
                // Check for index
                arrIdx = parseIndices(pathKey); 
            }
            
            // The walk stops silently at the first step that does not exist. At the root level,
            // indices on the key are not followed.
            if (removeNode == null) 
            {
                for (Object root: nodes) {
                    if (((JsonPathNode)root).getName().equals(key)) {
                        removeNode = (JsonPathNode)root;
                        break;
                    }
                }
                if (removeNode == null) {
                    // Not found...
                    return;
                }
            }
            else {
                boolean found = false;
                int index = -1;
                for (int j=0; !found && j < removeNode.getChildren().size(); j++) {
                    if ((removeNode.getChild(j)).getName().equals(key)) {
                        found = true;
                        index = j;
                    }
                }
                if (!found) {
                    // End of tree
                    return;
                }
                removeNode = removeNode.getChild(index);
                if (arrIdx[0] >= 0) {
                    // Navigate predicated path
                    for (int j=0; j < arrIdx.length; j++)
                    {
                        // An index at or past the child count means that element is absent.
                        if (arrIdx[j] >= removeNode.getChildren().size()) {
                            // Not found
                            return;
                        }
                        removeNode = removeNode.getChild(arrIdx[j]);
                    }
                }
            }
                
            if (isLeaf) {
                // The leaf is cleared but stays attached to its parent.
                removeNode.clear();
            }
        }
    }
    
    /**
     * Walks the reader's container at baseJsonPath. An array element i is selected as base +
     * ".[i]" and adds "[i]" to the XPath, and an object member adds "/name". Containers recurse
     * and scalars go through addPath. For example, {"a":[1,2]} at path "x" adds "x/a[0]" and
     * "x/a[1]".
     */
    private void addJsonValues(JsonReader json, String baseJsonPath, 
            String newXPath) throws JsonWriterException 
    {
        String curJsonPath = baseJsonPath;
        json.select(curJsonPath);
            
        int numTokens = json.getChildCount();
        
        // Reader types: 1 = array, 0 = object
        for (int i=0; i < numTokens; i++) 
        {
            if (json.getType() == 1)
            {
                // Array elements are addressed by index
                curJsonPath = baseJsonPath + ".[" + Integer.toString(i) + "]";
                json.select(curJsonPath);
                
                // check if arrays or objects are nested...
                if (json.getType() == 1 || 
                    json.getType() == 0) 
                {
                    // Recurse
                    addJsonValues(json, 
                            curJsonPath, 
                            newXPath + "[" + Integer.toString(i) + "]");
                }
                else
                {
                    // Simple value
                    addPath(newXPath + "[" + Integer.toString(i) + "]", 
                            json.getValue(),
                            toNodeType(json.getType()));
                }
                
            }
            else if (json.getType() == 0) 
            {
                // Enumerating elements of object.
                json.select(baseJsonPath + ".[" + Integer.toString(i) + "]");
                
                curJsonPath = baseJsonPath + "." + json.getName();                
                
                // check if arrays or objects are nested...
                if (json.getType() == 1 || 
                    json.getType() == 0) 
                {
                    // Recurse
                    addJsonValues(json, 
                            curJsonPath, 
                            newXPath + "/" + json.getName());
                }
                else
                {
                    // Simple value
                    addPath(newXPath + "/" + json.getName(), 
                            json.getValue(),
                            toNodeType(json.getType()));
                }
            }            
            // Reselecting the base is needed because the loop's getType and the next ".[i]"
            // selection must refer to the base container, not the child just visited.
            curJsonPath = baseJsonPath;
            json.select(curJsonPath);
        }
    }
    
    /**
     * Convert JsonReader type values to JsonPathNode type values
     */
    private int toNodeType(int jsonVal) {
        switch (jsonVal) {
        case 2: return JsonPathNode.FLOAT;
        case 3: return JsonPathNode.INTEGER;
        case 4: return JsonPathNode.BOOLEAN;
        case 5: return JsonPathNode.NULL;
        // Any reader type not listed falls back to STRING.
        default: return JsonPathNode.STRING;
        }
        
    }
    
    // Pad values to list so size = index is met.
    private void padArray(JsonPathNode jn, int osize, int padType) 
    throws JsonWriterException 
    {
        // Appends unnamed placeholders with a null value and NULL value type until the child count
        // reaches osize. It does nothing when the count is already there. For example, one child
        // and osize 3 adds indices 1 and 2.
        JsonPathNode newNode = null;
            for (int k=jn.getChildren().size();
                k < osize;
                k++) 
            {
                newNode = new JsonPathNode(
                        padType, 
                        "", 
                        null,
                        JsonPathNode.NULL);
                jn.addChild(newNode);
            } 
    }
    
    private void addPredicatePath(int arrIdx[], boolean terminated, 
            int nodeType, String nodeValue, int type) 
    throws JsonWriterException 
    {
        JsonPathNode newNode = null;
        
        // A non-array node is turned into an array whose element 0 keeps its old content: a leaf's
        // value, or an object's children. So "a" followed by "a[1]" keeps the first value at a[0].
        if (current.getType() != JsonPathNode.ARRAY) {
            // Create "wrapper" JSON array...
            JsonPathNode arrNode;
            if (current.getType() == JsonPathNode.VALUE) {
                // Wrapper keeps the leaf value
                arrNode = new JsonPathNode(JsonPathNode.VALUE, 
                        "", 
                        current.getValue(),
                        current.getValueType());
            }
            else {
                // Wrapper keeps the current children
                // as a JSON Object container.
                arrNode = new JsonPathNode(JsonPathNode.OBJECT, 
                        "", 
                        "",
                        JsonPathNode.STRING,
                        current.getChildren());
            }
            // Set current data type of "wrapper node" to be JSON Array
            current.setType(JsonPathNode.ARRAY);
            // Remove existing children
            current.clear();
            // Add "wrapper node" to current
            current.addChild(arrNode);
        }
        
        // Navigate creation of predicated path
        for (int j=0; 
            j < arrIdx.length; 
            j++)
        {
            // Before each index, gaps below it are padded. The last level pads with VALUE for a
            // leaf and OBJECT otherwise, and earlier levels use nodeType.
            if (terminated)
            {
                padArray(current,
                        arrIdx[j],
                        (j == arrIdx.length - 1) ? JsonPathNode.VALUE :
                                nodeType );
            }
            else
            {
                padArray(current,
                        arrIdx[j],
                        (j == arrIdx.length - 1) ? JsonPathNode.OBJECT  :
                                nodeType );
            }
            
            // After padding, the child count is at least the index, so equality means exactly that
            // the element is absent and is appended next.
            if (arrIdx[j] == current.getChildren().size())
            {
                // Not found
                // Add node at index.
                // Note: Will only occur when arrIdx[j] = index of the "next" element
                // within a JSON Array.
                if (j == arrIdx.length - 1) 
                {
                    if (terminated) 
                    {
                        // A null value with a non-NULL type adds no node. The cursor then stays on
                        // the array.
                        if (nodeValue != null || 
                            type == JsonPathNode.NULL) 
                        {
                            newNode = new JsonPathNode(
                                JsonPathNode.VALUE, 
                                "", 
                                nodeValue,
                                type);
                        }
                    }
                    else
                    {
                        newNode = new JsonPathNode(
                            JsonPathNode.OBJECT, 
                            "", 
                            "");
                    }
                }
                else
                {
                    newNode = new JsonPathNode(
                        nodeType, 
                        "", 
                        "");
                }
                
                if (newNode == null) continue;
                
                current.addChild(newNode);
                current = newNode;
            }
            else
            {                                
                // Found
                current = current.getChild(arrIdx[j]);
                // An existing leaf element is overwritten only when it has no children.
                if (j == arrIdx.length - 1) 
                {
                    // Terminal node in predication path
                    if (terminated) 
                    {
                        // Leaf. Reached end of  predication path
                        // Set data value
                        if (current.getChildren().size()==0) 
                        {
                            // Update value to Leaf
                            current.setType(JsonPathNode.VALUE);
                            current.setValue(nodeValue);
                            current.setValueType(type);
                        }
                    }
                    else
                    {
                        // Convert data type to JSON Object
                        current.setType(JsonPathNode.OBJECT);
                    }
                }
                else
                {
                    // Update value to jsonarray
                    current.setType(JsonPathNode.ARRAY);
                }
            }
        }
    }
    
    private int[] parseIndices(String pathKey) 
    throws JsonWriterException 
    {
        int[] arrIdx;
        // Has array indicies
        if (pathKey.indexOf(']') > 0) 
        {
            String[] indices = StringUtil.split(pathKey,true,"]");
                
            arrIdx = new int[indices.length];
            for (int j=0; j < indices.length; j++) {
                try {
                    arrIdx[j] = StringUtil.parseInt(
                            indices[j].substring(
                                    indices[j].indexOf('[') + 1));
                }
                catch (Exception e) {
                    throw new JsonWriterException(
                            "JsonWriter Error",
                            "Illegal XPath, predicate only supports " +
                            "indicies. XPath=" + pathKey);
                }
            }
        }
        else {
            // Note: If value is not set to -1, an index was parsed,
            // if value is set to -1, an index was not parsed.
            arrIdx = new int[] {-1};
        }
        return arrIdx;
    }
    
    
    private String stripIndex(String pathKey) {
        // "a[1][2]" gives "a". A key with no '[' is returned as is.
        int pos = pathKey.indexOf('[');
        if (pos >= 0) {
            // Has index
            return pathKey.substring(0,pos);
        }
        else {
            return pathKey;
        }
        
    }
    
    /**
     * Output JSON results
     */
    @Override
    public String toString() {
        // Output is rebuilt on every call. The whole tree gets the quote character only when it is
        // not a double quote, while each root always gets it.
        output.setLength(0);
        JsonPathNode jsonPathNode;
        for (int i=0; i < nodes.size(); i++) {
            jsonPathNode = (JsonPathNode)nodes.get(i);
            if (quoteChar != '"') {
                applyQuote(jsonPathNode);
            }
            jsonPathNode.setQuoteChar(quoteChar);
            jsonPathNode.write("",output,emitEmpty);
        }
        // An empty top-level array or object is rendered as an empty string.
        if (output.toString().equals("[]") || output.toString().equals("{}")) {
            return "";
        }
        return output.toString();
    }
    
    private void applyQuote(JsonPathNode node) {
        node.setQuoteChar(quoteChar);
        Vector children = node.getChildren();
        for (Object child : children) {
            applyQuote((JsonPathNode)child);
        }
    }
    
}
