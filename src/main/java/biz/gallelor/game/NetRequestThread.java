package biz.gallelor.game;

/**
 * Runs one request of Net off the engine's thread; the answer reaches the engine through
 * nativeNetCB.
 */
public class NetRequestThread extends Thread {
	private final String mHost;
	private final String mData;

	public NetRequestThread(final String p_Host, final String p_Data) {
		mHost = p_Host;
		mData = p_Data;
	}

	@Override
	public void run() {
		Net._netRequest(mHost, mData);
	}
}
