// Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: a session that signs in
// at once, without a login screen, to the account the start or a test gives.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sign-in session: keeps its state and token and tells its callbacks of each change. One session
 * at a time is the active one.
 */
public class Session {
	/** Told of each change of a session's state. */
	public interface StatusCallback {
		void onChanged(Session p_Session, SessionState p_State);
	}

	/** What opening a session asks for: the permissions, and a callback to add. */
	public static class OpenRequest {
		List<String> permissions = new ArrayList<String>();
		StatusCallback callback;

		public OpenRequest(Activity p_Activity) {}

		public OpenRequest setPermissions(List<String> p_Permissions) { permissions = p_Permissions; return this; }
		public OpenRequest setCallback(StatusCallback p_Callback) { callback = p_Callback; return this; }
	}

	/** The signed-in account's user, or null when it has none. */
	public static GraphUser user;
	/** The signed-in account's friends, or null when asking for them fails. */
	public static List<GraphUser> friends;

	private static final String KEY_TOKEN = "session_token";
	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private String token;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public Session(Context p_Context) {}

	/** Clears the active session and the account. */
	public static void clear() {
		activeSession = null;
		user = null;
		friends = null;
	}

	public static Session getActiveSession() { return activeSession; }
	public static void setActiveSession(Session p_Session) { activeSession = p_Session; }

	/** The active session when this process holds it open, else null. */
	public static Session openActiveSessionFromCache(Context p_Context) {
		return activeSession != null && activeSession.isOpened() ? activeSession : null;
	}

	/** A new active session, opened for read with p_Callback; no login screen is shown here. */
	public static Session openActiveSession(Activity p_Activity, boolean p_AllowLoginUI, StatusCallback p_Callback) {
		Session l_Session = new Session(p_Activity);
		setActiveSession(l_Session);
		l_Session.openForRead(new OpenRequest(p_Activity).setCallback(p_Callback));
		return l_Session;
	}

	/** Puts the session's token, if it has one, into p_Bundle. */
	public static void saveSession(Session p_Session, Bundle p_Bundle) {
		if (p_Session.token != null) p_Bundle.putString(KEY_TOKEN, p_Session.token);
	}

	/** The session whose token p_Bundle holds, with p_Callback added, or null when it holds none; p_Cache is not used. */
	public static Session restoreSession(Context p_Context, Object p_Cache, StatusCallback p_Callback, Bundle p_Bundle) {
		String l_Token = p_Bundle.getString(KEY_TOKEN);
		if (l_Token == null) return null;
		Session l_Session = new Session(p_Context);
		l_Session.token = l_Token;
		l_Session.state = SessionState.CREATED_TOKEN_LOADED;
		l_Session.addCallback(p_Callback);
		return l_Session;
	}

	public SessionState getState() { return state; }
	public boolean isOpened() { return state == SessionState.OPENED; }
	public boolean isClosed() { return state == SessionState.CLOSED; }

	public void addCallback(StatusCallback p_Callback) {
		if (p_Callback != null && !callbacks.contains(p_Callback)) callbacks.add(p_Callback);
	}

	public void removeCallback(StatusCallback p_Callback) { callbacks.remove(p_Callback); }

	/** Opens the session, with its restored token or a new one, and tells the callbacks. */
	public void openForRead(OpenRequest p_Request) {
		addCallback(p_Request.callback);
		if (token == null) token = UUID.randomUUID().toString();
		setState(SessionState.OPENED);
	}

	/** Closes the session, drops its token and tells the callbacks. */
	public void closeAndClearTokenInformation() {
		token = null;
		setState(SessionState.CLOSED);
	}

	/** Signing in shows no activity here, so no activity result is the session's. */
	public void onActivityResult(Activity p_Activity, int p_RequestCode, int p_ResultCode, Intent p_Data) {}

	private void setState(SessionState p_State) {
		state = p_State;
		for (StatusCallback l_Callback : new ArrayList<StatusCallback>(callbacks)) {
			l_Callback.onChanged(this, p_State);
		}
	}
}
