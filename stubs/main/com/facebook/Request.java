// Stand-in for Facebook's SDK, which is not rebuilt here: Graph requests answered on the main
// looper from the account that Session holds.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.List;

/**
 * A request for the signed-in user or for their friends, answered later on the main looper; a
 * session that is not open gets no user (null).
 */
public class Request {
	/** Given the user, or null when there is none. */
	public interface UserCallback {
		void onUser(GraphUser p_User);
	}

	/** Given the friends, or null when the request failed. */
	public interface UsersCallback {
		void onUsers(List<GraphUser> p_Users);
	}

	private final Session session;
	private final UserCallback userCallback;
	private final UsersCallback usersCallback;
	private Bundle parameters = new Bundle();

	private Request(Session p_Session, UserCallback p_UserCallback, UsersCallback p_UsersCallback) {
		session = p_Session;
		userCallback = p_UserCallback;
		usersCallback = p_UsersCallback;
	}

	public static Request newMeRequest(Session p_Session, UserCallback p_Callback) { return new Request(p_Session, p_Callback, null); }
	public static Request newMyFriendsRequest(Session p_Session, UsersCallback p_Callback) { return new Request(p_Session, null, p_Callback); }

	public Bundle getParameters() { return parameters; }
	public void setParameters(Bundle p_Parameters) { parameters = p_Parameters; }

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				boolean l_Open = session.isOpened();
				if (userCallback != null) userCallback.onUser(l_Open ? Session.user : null);
				else usersCallback.onUsers(l_Open ? Session.friends : null);
			}
		});
	}
}
