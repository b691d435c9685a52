/*
 * Walks an XML string with a pull parser and reports each event to `Native.nativeXMLParserCB` as a
 * numeric code plus byte arrays. The two-argument `parser` hands host and number to an
 * XmlParseThread instead. `run` keeps the last start-tag name so that text events can carry it.
 */
package biz.gallelor.game;

import android.util.Log;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLParser  {
	public static void parser (final String p_Host, int p_Data) {
		XmlParseThread l_XMLParseThread;
		l_XMLParseThread = new XmlParseThread(p_Host, p_Data);
		l_XMLParseThread.start();
	}

	/**
	 * If the parser cannot be created or given input, the failure is only logged and no callback
	 * is made.
	 */
	public static void parser(final String data) 
	{
		try {
			final XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(new StringReader(data));
			run(xpp);

		}
		catch (final Exception e){
			Log.e("XMLParser", "parser(final String data) exception");
		}
	}

	/**
	 * Event codes: 0 is document start; 1 is document end, also sent after any exception; 2 is a
	 * start tag; 3 is an end tag; 4 is text with the latest start-tag name. That name is not
	 * cleared at end tags, so whitespace after `</a>` is reported under the most recent opening
	 * tag.
	 */
	static void run(final XmlPullParser p_Xpp) {
		try {
			int    parseEvent = p_Xpp.getEventType();
			byte[] tagName    = null;
			while (true) {
				switch(parseEvent) {
				case XmlPullParser.START_DOCUMENT:
					Native.nativeXMLParserCB (0, null, null);
					break;
				case XmlPullParser.END_DOCUMENT:
					Native.nativeXMLParserCB (1, null, null);
					return;
				case XmlPullParser.START_TAG:
					tagName = p_Xpp.getName().getBytes();
					Native.nativeXMLParserCB (2, tagName, null);
					break;
				case XmlPullParser.END_TAG:
					Native.nativeXMLParserCB (3, p_Xpp.getName().getBytes(), null);
					break;
				case XmlPullParser.TEXT:
					Native.nativeXMLParserCB (4, tagName, p_Xpp.getText().getBytes());
					break;
				}
				parseEvent = p_Xpp.next();
			}
		}
		catch (final Exception p_Ex) {
			Log.e("XMLParser", "run(XmlPullParser parser)  exception");
			Native.nativeXMLParserCB (1, null, null);
		}
	}
}
