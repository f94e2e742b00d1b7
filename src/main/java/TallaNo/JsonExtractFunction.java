/*
 * Implements the JSON_EXTRACT SQL function, which returns the part of a JSON document picked by a
 * path as text, or NULL. If the first argument is a JsonReader, the path is normalized and
 * dumpJson walks that reader's own selection. If it is JSON text, the path is rewritten once into
 * a slash form cached per path string. The text is then parsed with this object as event handler,
 * so onStartNode, onEndNode and onValue build a JsonNode tree in root, and extractValues walks
 * that tree. Because reader, root, current and path are instance fields used across these steps,
 * calls on one instance must not overlap.
 */
package TallaNo;

import java.sql.Types;
import java.util.Hashtable;

public class JsonExtractFunction extends SqlFunction implements JsonEventHandler {
	JsonReader reader=null;
	JsonNode root=null;
	String path=null;
	JsonNode current=null;
	private static final Object lock=new Object();
	/**
	 * Maps each raw path argument to its slash form and is shared by all instances. It is filled
	 * under lock with a second check, so each path is converted only once.
	 */
	private static Hashtable<String,String> pathCache=new Hashtable<String,String>();
	public JsonExtractFunction(){
		super("JSON_EXTRACT",Types.VARCHAR,2,2);
	}
	@Override
	public Object execute(ConnectionContext connection,Object[] arguments) throws Exception{
		checkArguments(arguments);
		String[] params=new String[arguments.length];
		// A JsonReader is taken only as the first argument, and its params slot stays null; every
		// other argument is converted to text.
		for(int ii=0;ii<arguments.length;ii++){
			Object argument=arguments[ii];
			if(ii==0 && argument instanceof JsonReader){
				reader=(JsonReader)argument;
			}else{
				params[ii]=Converter.toText(argument,null);
			}
		}
		if(params.length<2){
			throw Errors.error("Function",Errors.message("You must set at least two parameters."));
		}
		String json=params[0];
		path=params[1];
		// A NULL path gives NULL, and a reader passed with it is not kept for the next call.
		if(path==null){
			reader=null;
			return null;
		}
		// Dotted paths get a "$" prefix and slashed ones a "/Json" prefix, unless they already
		// start with "$" or "/json". For example, "a.b" becomes "$.a.b", ".a" becomes "$.a", and
		// "a/b" becomes "/Json/a/b"; a path with neither is used as is.
		if(reader!=null){
			String readerPath=path;
			if(!readerPath.startsWith("$") && !readerPath.startsWith("/json")){
				if(readerPath.indexOf('.')>=0){
					StringBuilder builder=new StringBuilder("$");
					if(readerPath.charAt(0)!='.'){
						builder.append(".");
					}
					builder.append(readerPath);
					readerPath=builder.toString();
				}else if(readerPath.indexOf('/')>=0){
					StringBuilder builder=new StringBuilder("/Json");
					if(readerPath.charAt(0)!='/'){
						builder.append('/');
					}
					builder.append(readerPath);
					readerPath=builder.toString();
				}
			}
			try{
				return dumpJson(reader,readerPath);
			}catch(Exception ee){
				Session session=connection.getSession();
				if(session!=null){
					SessionLog logger=session.getLogger();
					if(logger!=null){
						logger.write(3,LogCategory.FUNCTION,"{0}: {1}",new Object[]{"JSON_EXTRACT",StringUtil.messageOf(ee)});
					}
				}
				return null;
			}finally{
				reader=null;
			}
		}else{
			if(json==null){
				return json;
			}
			if(!pathCache.containsKey(path)){
				synchronized(lock){
					if(!pathCache.containsKey(path)){
						// A leading "$", the "x" of "x.", or "/json" is dropped, then one leading
						// slash, so "$.a", "x.a" and "/json/a" continue as ".a", ".a" and "a".
						String paths=path;
						if(paths.startsWith("$")){
							paths=path.substring(1);
						}else if(paths.startsWith("x.")){
							paths=path.substring(1);
						}else if(paths.startsWith("/json")){
							paths=path.substring(5);
						}
						if(paths.startsWith("/")){
							paths=paths.substring(1);
						}
						// Characters are copied except that dots become single slashes, and
						// bracket text is gathered in bracketTxt with its quotes dropped. For
						// example, "$.store.book[0].title" becomes "/store/book[0]/title".
						StringBuilder retval=new StringBuilder("/");
						char lastChar='/';
						boolean inbrackets=false;
						StringBuilder bracketTxt=new StringBuilder();
						int idx=0;
						while(idx<paths.length()){
							if(paths.charAt(idx)=='.'){
								if(inbrackets){
									bracketTxt.append(".");
								}else if(retval.charAt(retval.length()-1)!='/'){
									retval.append("/");
								}
							}else if(paths.charAt(idx)=='['){
								inbrackets=true;
							}else if(inbrackets && paths.charAt(idx)=='\''){
								// quotes inside brackets are dropped
							}else if(paths.charAt(idx)==']'){
								inbrackets=false;
								String ss=bracketTxt.toString();
								// Quoted keys and other bracket text become a step of their own:
								// "$.a['b']" -> "/a/b". Numbers, last(), @ filters and * keep their
								// brackets as an index.
								if(lastChar=='\''){
									retval.append(retval.charAt(retval.length()-1)=='/' ? "" : "/").append(ss);
								}else if(StringUtil.isNumeric(ss)==false 
									&& ss.startsWith("last()")==false 
									&& ss.startsWith("@")==false
									&& ss.equals("*")==false){
									retval.append(retval.charAt(retval.length()-1)=='/' ? "" : "/").append(ss);
								}else{
									retval.append("[").append(bracketTxt).append("]");
								}
								bracketTxt.setLength(0);
							}else if(inbrackets){
								bracketTxt.append(paths.charAt(idx));
							}else{
								retval.append(paths.charAt(idx));
							}
							lastChar=paths.charAt(idx);
							idx++;
						}
						if(retval.toString().equals("/")){
							retval.setLength(0);
							retval.append("/*");
						}
						pathCache.put(path,retval.toString());
					}
				}
			}
			root=null;
			current=null;
			reader=new JsonReader(this);
			reader.setBuildTree(false);
			reader.config("CacheContent=False");
			reader.config("FireEventsOnBrackets=True");
			reader.parse(json);
			// If parsing fired no start-node event, root stays null and the result is NULL.
			if(root==null){
				return null;
			}
			String ppath=pathCache.get(path);
			// onStartNode lowercases member names, so lowercasing the path as well makes name
			// matching case-insensitive.
			String cmp=ppath.toLowerCase();
			String[] patharr=StringUtil.split(cmp,true,"/");
			String ret=null;
			try{
				ret=extractValues(root,patharr,0);
			}catch(FunctionException jce){
				return null;
			}finally{
				reader=null;
			}
			return ret;
		}
	}
	/**
	 * Walks the tree from node along pathParts, starting at currentPart. Each part may carry one
	 * bracketed index, which resolveIndex applies after the name match; at the last part the node
	 * is rendered by nodeText. Returns null when nothing matches.
	 */
	private String extractValues(JsonNode node,String[] pathParts,int currentPart) throws FunctionException{
		if(pathParts==null || pathParts.length==0 || currentPart>pathParts.length){
			return null;
		}
		String retv=null;
		String part=pathParts[currentPart];
		String index="";
		if(part.indexOf('[')>=0){
			try{
				// Spaces are removed from last() indexes and only a minus may follow, so "last() -
				// 1" becomes "last()-1" and "last()+1" is rejected.
				index=part.substring(part.indexOf('[')+1,part.indexOf(']')).toLowerCase().trim();
				if(index.startsWith("last()")){
					index=StringUtil.replace(index," ","");
					if(index.length()>6 && index.charAt(6)!='-'){
						throw new FunctionException("JSON_EXTRACT","Invalid index value specified.");
					}
				}
				part=part.substring(0,part.indexOf('['));
			}catch(Exception ee){
				throw new FunctionException("JSON_EXTRACT","Invalid index value specified.");
			}
		}
		// At the first part, a "*" on an array, or a bare index such as "[2]", applies the index
		// to node itself instead of looking for a named child.
		if(currentPart==0 && ((part.equals("*") && (node.getType()==JsonNode.ARRAY)) || part.length()==0 && index.length()>0)){
			node=resolveIndex(node,index);
			if(pathParts.length==1){
				return nodeText(node);
			}
			String matched=extractValues(node,pathParts,currentPart+1);
			if(matched!=null){
				if(retv!=null){
					retv=retv+matched;
				}else{
					retv=matched;
				}
			}
		}else{
			boolean paired=false;
			// Arrays of objects are searched element by element with the same part, and the
			// matches are joined with commas; for example, [{a:1},{a:2}] with part a gives "1,2".
			// Otherwise the loop stops at the first child named like the part, or at any child if
			// the part is "*".
			for(int x=0;paired==false && x<node.getChildren().size();x++){
				if(node.getType()==JsonNode.ARRAY &&
					node.getChildren().get(x).getType()==JsonNode.OBJECT){
					String matched=extractValues(node.getChildren().get(x),pathParts,currentPart);
					if(matched!=null && retv!=null && retv.length()>0){
						retv=retv+",";
					}
					if(matched!=null){
						if(retv!=null){
							retv=retv+matched;
						}else{
							retv=matched;
						}
					}
					continue;
				}
				if(part.equals(node.getChildren().get(x).getName()) || part.equals("*")){
					paired=true; // only the first match is used
					node=resolveIndex(node.getChildren().get(x),index);
					if(currentPart==(pathParts.length-1)){
						return nodeText(node);
					}
					String matched=extractValues(node,pathParts,currentPart+1);
					if(matched!=null){
						if(retv!=null){
							retv=retv+matched;
						}else{
							retv=matched;
						}
					}
				}
			}
		}
		return retv;
	}
	/**
	 * Returns node unchanged for an empty or "*" index. A number picks the child counting from
	 * zero, and last()-n counts back from the end: with 3 children, last() is child 2 and last()-1
	 * is child 1.
	 */
	private JsonNode resolveIndex(JsonNode node,String index) throws FunctionException{
		if(StringUtil.isEmpty(index) || index.equals("*")){
			// no op
		}else{
			int idx=-1;
			if(index.startsWith("last()")){
				idx=node.getChildren().size()-1;
				if(index.length()>6){
					try{
						idx=idx-StringUtil.parseInt(index.substring(7));
					}catch(Exception ee){
						throw new FunctionException("JSON_EXTRACT","Invalid index value specified.");
					}
				}
			}else{
				try{
					idx=StringUtil.parseInt(index);
				}catch(Exception ee){
					throw new FunctionException("JSON_EXTRACT","Invalid index value specified.");
				}
			}
			// An index below zero or at or past the child count is rejected.
			if(idx<0 || idx>=node.getChildren().size()){
				throw new FunctionException("JSON_EXTRACT","Invalid index value specified.");
			}
			node=node.getChild(idx);
		}
		return node;
	}
	/**
	 * A value node gives its value. An object gives its written form. An array whose first child
	 * is a value gives the children's values joined by commas, any other non-empty array gives its
	 * written form, and an empty array gives "". Any other node type gives null.
	 */
	private String nodeText(JsonNode node) throws FunctionException{
		String retval=null;
		if(node.getType()==JsonNode.VALUE){
			if(retval==null)retval="";
			retval+=node.getValue();
		}else if(node.getType()==JsonNode.OBJECT){
			if(retval==null)retval="";
			StringBuilder buffer=new StringBuilder();
			node.write("",buffer,false);
			retval+=buffer.toString();
		}else if(node.getType()==JsonNode.ARRAY){
			if(retval==null)retval="";
			if(node.getChildren().size()>0){
				if(node.getChild(0).getType()==JsonNode.VALUE){
					for(JsonNode child:node.getChildren()){
						if(retval.length()>0)retval+=",";
						retval+=child.getValue();
					}
				}else{
					StringBuilder buffer=new StringBuilder();
					node.write("",buffer,false);
					retval+=buffer.toString();
				}
			}
		}else{
			return null;
		}
		return retval;
	}
	/**
	 * Type 1 renders as "[...]" over children selected by index, and type 0 as "{name: value,
	 * ...}" over children selected by quoted name. Types 2 through 6 return the reader's value
	 * text. A missing path gives null, and any other type throws.
	 */
	private String dumpJson(JsonReader iterator,String path) throws FunctionException{
		if(!iterator.hasPath(path)){
			return null;
		}
		iterator.select(path);
		int type=iterator.getType();
		if(type==1){
			StringBuilder buffer=new StringBuilder();
			buffer.append("[");
			int count=iterator.getChildCount();
			boolean first=true;
			for(int ii=0;ii<count;ii++){
				if(first){
					first=false;
				}else{
					buffer.append(", ");
				}
				// The recursive call moves the reader's selection, so the parent path is selected
				// again before each child is read.
				iterator.select(path);
				buffer.append(dumpJson(iterator,path+"["+ii+"]"));
			}
			buffer.append("]");
			return buffer.toString();
		}else if(type==2){
			return iterator.getValue();
		}else if(type==0){
			StringBuilder buffer=new StringBuilder();
			buffer.append("{");
			int count=iterator.getChildCount();
			boolean first=true;
			for(int ii=0;ii<count;ii++){
				if(first){
					first=false;
				}else{
					buffer.append(", ");
				}
				iterator.select(path);
				String nm=iterator.getChildName(ii);
				String val=dumpJson(iterator,iterator.getPath()+"['"+nm+"']");
				buffer.append(nm).append(": ");
				buffer.append(val);
			}
			buffer.append("}");
			return buffer.toString();
		}else if(type==3 || type==6 ||
			type==5 ||
			type==4){
			return iterator.getValue();
		}else{
			throw new FunctionException("JSON_EXTRACT","Unsupported json type"); 
		}
	}
	@Override
	public void onSeparator(String text){
	}
	@Override
	public void onToken(String text){
	}
	/**
	 * These hold the type and text of the last value seen by onValue, and the next onEndNode
	 * consumes them.
	 */
	private int currentType=JsonNode.LITERAL;
	private String currentValue=null;
	@Override
	public void onEndNode(String name){
		try{
			if(StringUtil.isEmpty(name)){
				current.addChild(new JsonNode(JsonNode.VALUE,"",currentValue,currentType));
			}else if(name.equals("}")){
				if(current.getParent()!=null && current.getParent().getType()==JsonNode.ARRAY){
					current=current.getParent();
				}
			}else if(name.equals("}")){
			}else if(name.equals("]")){
			}else{
				current.setValueType(currentType);
				current.setValue(currentValue);
				current=current.getParent();
			}
		}catch(FunctionException ex){
		}
	}
	@Override
	public void onStartNode(String name){
		try{
			if(current==null){
				root=new JsonNode(JsonNode.OBJECT,"json","");
				current=root;
			}else if(name.equals("[")){
				current.setType(JsonNode.ARRAY);
			}else if(name.equals("{")){
				if(current.getType()==JsonNode.ARRAY){
					JsonNode node=new JsonNode(JsonNode.OBJECT);
					node.setParent(current);
					current.addChild(node);
					current=node;
				}else{
					current.setType(JsonNode.OBJECT);
				}
			}else{
				JsonNode node=new JsonNode(JsonNode.VALUE,name.toLowerCase());
				node.setParent(current);
				current.addChild(node);
				current=node;
			}
		}catch(FunctionException ex){
		}
	}
	@Override
	public void onStartDocument(){
	}
	@Override
	public void onEndDocument(){
	}
	@Override
	public void onMessage(int level,String message){
	}
	@Override
	public void onValue(String value){
		if(value.charAt(0)=='"' && value.charAt(value.length()-1)=='"'){
			currentType=JsonNode.STRING;
			value=value.substring(1,value.length()-1);
		}else{
			currentType=JsonNode.LITERAL;
		}
		currentValue=StringUtil.unescape(value);
	}
}
