package biz.gallelor.game;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Downloads an XML document off the engine's thread and hands it to XMLParser.run, which gives
 * its events to the engine.
 */
public class XmlParseThread extends Thread {
	private final String mHost;

	/** p_Data is the engine's own value, taken as it gives it. */
	public XmlParseThread(final String p_Host, final int p_Data) {
		mHost = p_Host;
	}

	@Override
	public void run() {
		try {
			final HttpResponse l_Response = new DefaultHttpClient().execute(new HttpGet(mHost));
			final XmlPullParser l_Xpp = XmlPullParserFactory.newInstance().newPullParser();
			l_Xpp.setInput(l_Response.getEntity().getContent(), null);
			XMLParser.run(l_Xpp);
		}
		catch (final Exception e) {
			Log.e("XMLParser", "XmlParseThread.run() exception");
		}
	}
}
