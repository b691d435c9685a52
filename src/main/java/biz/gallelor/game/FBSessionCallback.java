package biz.gallelor.game;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Tells the engine, on each change of the session, whether it is open.
 */
class FBSessionCallback implements Session.StatusCallback {
	final FB fb;

	FBSessionCallback(FB fb) {
		this.fb = fb;
	}

	@Override
	public void onChanged(Session session, SessionState state) {
		Native.nativeFBLoginCB(session.isOpened() ? 1 : 0);
	}
}
