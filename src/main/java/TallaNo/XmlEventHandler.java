/*
 * Callbacks made during an XML parse. Elements arrive as start and end calls carrying namespace,
 * local and qualified names. Attributes come in their own call keyed by element name, and prefix
 * mappings come as begin and end pairs.
 */
package TallaNo;

/**
 * Receives the events of an XML parse.
 */
public interface XmlEventHandler {
	void onCharacters(String text);

	void onComment(String text);

	void onStartElement(String namespace, String element, String qualifiedName, boolean isEmpty);

	void onEndElement(String namespace, String element, String qualifiedName, boolean isEmpty);

	void onProcessingInstruction(String text);

	void onLog(int level, String message);

	void onAttributes(String element, String[] attributes);

	void onDocType(String text);

	void onCData(String text);

	void onIgnorableWhitespace(String text);

	void onStartPrefixMapping(String prefix, String uri);

	void onEndPrefixMapping(String prefix, String uri);
}
