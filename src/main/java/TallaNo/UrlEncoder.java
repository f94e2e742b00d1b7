/*
 * Encodes text for URLs with TextEncoder's URL format and then adjusts the output. It also acts as
 * an XML event handler in which only onLog does anything, forwarding level and message to the
 * delegate listener.
 */
package TallaNo;

public class UrlEncoder extends ComponentBase implements XmlEventHandler{
	private IntStringListener delegate;
	/**
	 * Sets the listener that log events are passed on to.
	 */
	public void setDelegate(IntStringListener delegate){
		this.delegate=delegate;
	}
	public static String encodeUrl(String str) throws ComponentException{
		TextEncoder encoder=new TextEncoder(null,new Object());
		encoder.setInput(ByteConversion.toBytes(str));
		encoder.setFormat(TextEncoder.FORMAT_URL);
		encoder.setAction(TextEncoder.ACTION_ENCODE);
		str=ByteConversion.fromBytes(encoder.getOutput());
		StringBuffer sb=new StringBuffer();
		for(int ii=0;ii<str.length();ii++){
			char current=str.charAt(ii);
			// An asterisk is always written as "%2a".
			if(current=='*'){
				sb.append("%2a");
			}else if(ii<str.length()-3 &&
					current=='%' &&
					str.charAt(ii+1)=='2' &&
					str.charAt(ii+2)=='0'){
				sb.append(' ');
				ii+=2;
			}else if(ii==str.length()-1 && current=='.'){
				sb.append("%2E");
			}else{
				sb.append(current);
			}
		}
		return sb.toString();
	}
	@Override
	public void onCharacters(String text){
		// no op
	}
	@Override
	public void onComment(String text){
		// no op
	}
	@Override
	public void onStartElement(String namespace,String element,String qualifiedName,boolean isEmpty){
		// no op
	}
	@Override
	public void onProcessingInstruction(String text){
		// no op
	}
	@Override
	public void onLog(int level,String message){
		// While no delegate is set, log events are dropped.
		if(delegate!=null){
			delegate.onEvent(level,message);
		}
	}
	@Override
	public void onAttributes(String element,String[] attributes){
		// no op
	}
	@Override
	public void onDocType(String text){
		// no op
	}
	@Override
	public void onCData(String text){
		// no op
	}
	@Override
	public void onIgnorableWhitespace(String text){
		// no op
	}
	@Override
	public void onStartPrefixMapping(String prefix,String uri){
		// no op
	}
	@Override
	public void onEndElement(String namespace,String element,String qualifiedName,boolean isEmpty){
		// no op
	}
	@Override
	public void onEndPrefixMapping(String prefix,String uri){
		// no op
	}
}
