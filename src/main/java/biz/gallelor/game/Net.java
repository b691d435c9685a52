/*
 * Sends one HTTP request and hands the response body to `Native.nativeNetCB` as bytes. It does a
 * POST when data is given and a GET when it is null. Every failure, or a response without a body,
 * reports null to the same callback, so native code gets exactly one callback per request.
 * `netRequest` starts a NetRequestThread for each request and returns at once.
 */
package biz.gallelor.game;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class Net {
	/**
	 * Body bytes use the platform default charset. A new client is made for each call and shut
	 * down in `finally` on both paths.
	 */
	public static void _netRequest(final String p_Host, final String p_Data) {
		byte[] xmlData = null;
		if (p_Data != null)
			xmlData = p_Data.getBytes();
		if (xmlData != null) {
			final HttpClient httpClient = new DefaultHttpClient();
			try {
				final HttpPost request = new HttpPost(p_Host);
				request.setEntity(new ByteArrayEntity(xmlData));
				request.setParams(new BasicHttpParams());
				// POST sets both a 10-second connect timeout and a 10-second read timeout; the GET
				// path below sets only the read timeout.
				HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); //timeout
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

				final HttpResponse response = httpClient.execute(request);
                final HttpEntity entity = response.getEntity();

                if (entity != null) {
                	Native.nativeNetCB(EntityUtils.toByteArray(entity));
				}
				else {
                	Native.nativeNetCB(null);
				}
			} catch (final Exception e) {
               	Native.nativeNetCB(null);
           } finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
		else {
			final HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
                final HttpResponse response = httpClient.execute(new HttpGet(p_Host));
                final HttpEntity entity = response.getEntity();

                if (entity != null) {
                	Native.nativeNetCB(EntityUtils.toByteArray(entity));
				}
				else {
                	Native.nativeNetCB(null);
				}
			} catch (final Exception e) {
               	Native.nativeNetCB(null);
            } finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
    /**
     * Returns at once after starting a separate thread for this request.
     */
    public static void netRequest(final String p_Host, final String p_Data) {
		NetRequestThread l_NetRequestThread;
		l_NetRequestThread = new NetRequestThread(p_Host, p_Data);
		l_NetRequestThread.start();
    }
}
