package unnamed;

import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Class used to parse file type data in the application. */
public class MimeTypeParser
{
	private XmlPullParser parser;
	private MimeTypeRegistry result;

	/**
	 * Reads mime type information from the given XML resource and creates a MimeTypeRegistry object to store this data.
	 * @param parser An XmlResourceParser holding the mime type definitions.
	 */
	public MimeTypeRegistry parse(XmlResourceParser parser) throws IOException, XmlPullParserException {
		this.parser = parser;
		return parseMimeTypes();
	}

	/** Does the actual parsing */
	public MimeTypeRegistry parseMimeTypes() throws IOException, XmlPullParserException {
		int eventType;
		String nodeName;
		result = new MimeTypeRegistry();
		// The loop starts from the parser's current event, so any tags the parser has already
		// moved past are not read.
		for (eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
			nodeName = parser.getName();
			if (eventType == XmlPullParser.START_TAG) {
				// The root element needs no handling; only its type children are read.
				if (nodeName.equals("MimeTypes")) {
				} else if (nodeName.equals("type")) {
					// Attributes are read while the parser sits on the start tag of the type
					// element.
					readMimeEntry();
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// Closing tags need no handling; parsing continues to the end of the document
				nodeName.equals("MimeTypes");
			}
		}
		return result;
	}

	/** Reads data about one file extension */
	private void readMimeEntry() {
		String extension = parser.getAttributeValue(null, "extension");
		String mimeType = parser.getAttributeValue(null, "mimetype");
		// A repeated extension replaces the earlier entry. A missing mimetype attribute makes
		// register throw when it lowercases the value.
		result.register(extension, mimeType);
	}
}
