/*
 * Wraps a Facebook SDK session for the game. Static `fb…` entry points turn their arguments into a
 * Message, which `Main.fb` posts to FBHandler. `handleMessage` then dispatches on the handler's
 * thread to login, logout, profile and friend requests, and to invite and feed dialogs. Results
 * reach listener objects built with this instance. The hosting activity must forward its pause,
 * resume, save-state and activity-result events to the matching methods here.
 */
package biz.gallelor.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FB {
	
	private static final int MSG_LOGIN							= 0;
	private static final int MSG_FIND_ME						= 1;
	private static final int MSG_LOGOUT							= 2;
	private static final int MSG_FIND_FRIENDS						= 3;
	private static final int MSG_INVITE_FRIENDS						= 4;
	private static final int MSG_PUBLISH						= 5;

	Activity activity;
	/**
	 * Records whether `statusCallback` is attached to the active session, so pause and resume
	 * never add or remove it twice.
	 */
	boolean callbackRegistered = false;
	private static final String[] READ_PERMISSIONS = {
		"public_profile",
		"email",
		"user_friends"
	};

	private Session.StatusCallback statusCallback = new FBSessionCallback(this);
	Object pendingData = null;
	FBHandler handler = new FBHandler(this);
	
	/**
	 * Runs only when no session can be opened from cache. It tries the saved state next, then a
	 * fresh Session, and makes the result active. A session whose cached token was loaded is
	 * reopened for read permissions, with the callback attached.
	 */
	public FB(final Bundle p_SavedInstanceState, Activity p_Activity) {
		activity = p_Activity;
		Session session = Session.openActiveSessionFromCache(activity);
		if (session == null) {
			if (p_SavedInstanceState != null) {
				session = Session.restoreSession(activity, null, statusCallback, p_SavedInstanceState);
			}
			if (session == null) {
				session = new Session(activity);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				callbackRegistered = true;
				session.addCallback(statusCallback);
				session.openForRead(new Session.OpenRequest(activity).setPermissions(Arrays.asList(READ_PERMISSIONS)).setCallback(statusCallback));
			}
		}
	}
	/**
	 * Reports the state of whichever session is currently active.
	 */
	public static boolean fbIsLogin () { return Session.getActiveSession().isOpened(); }

	public static void fbLogin      ()                                         { Main.fb.sendMessage(MSG_LOGIN       , null); }
	public static void fbLogout     ()                                         { Main.fb.sendMessage(MSG_LOGOUT      , null); }
	public static void fbFindMe     ()                                         { Main.fb.sendMessage(MSG_FIND_ME     , null); }
	public static void fbFindFriends(final int    p_Count                     ) { Main.fb.sendMessage(MSG_FIND_FRIENDS   , "" + p_Count); }
	
	/**
	 * Nulls become empty strings. The list order (name, caption, description, link, picture) must
	 * match the indexes `showFeedDialog` reads.
	 */
	public static void fbPublish    (String p_Name ,    String p_Caption  , String p_Description,
									 String p_Link ,    String p_Picture                              )
	{ 
		final ArrayList<String> l_Data = new ArrayList<String>();
		p_Name        = p_Name        == null ? "" : p_Name;
		p_Caption     = p_Caption     == null ? "" : p_Caption;
		p_Description = p_Description == null ? "" : p_Description;
		p_Link        = p_Link        == null ? "" : p_Link;
		p_Picture     = p_Picture     == null ? "" : p_Picture;
		l_Data.add(p_Name       );
		l_Data.add(p_Caption    );
		l_Data.add(p_Description);
		l_Data.add(p_Link       );
		l_Data.add(p_Picture    );
		Main.fb.sendMessage(MSG_PUBLISH       , l_Data);
	}

	/**
	 * The order (title, message, user list) must match `showRequestsDialog`; an empty user list
	 * makes the dialog target `app_non_users`.
	 */
	public static void fbInviteFriends(String p_Title    ,
									   String p_Message  ,
									   String p_InviteOnlyUsers                                  )
	{
		final ArrayList<String> l_Data = new ArrayList<String>();
		p_Title            = p_Title          == null ? "" : p_Title         ;
		p_Message          = p_Message        == null ? "" : p_Message       ;
		p_InviteOnlyUsers  = p_InviteOnlyUsers== null ? "" : p_InviteOnlyUsers;
		l_Data.add(p_Title            );
		l_Data.add(p_Message          );
		l_Data.add(p_InviteOnlyUsers  );
		Main.fb.sendMessage(MSG_INVITE_FRIENDS, l_Data);
	}

	/**
	 * Paired with `resumeSession`; the flag keeps repeated calls from detaching or attaching the
	 * callback again.
	 */
	public void pauseSession    () { if (callbackRegistered) { callbackRegistered = false; Session.getActiveSession().removeCallback(statusCallback); }}
	public void resumeSession   () { if (!callbackRegistered) { callbackRegistered = true; Session.getActiveSession().addCallback(statusCallback); }}
	public void saveSession     (final Bundle p_OutState) { Session.saveSession(Session.getActiveSession(), p_OutState); }	
	/**
	 * The activity must forward its results here, or a login started in another activity never
	 * completes.
	 */
	public void onActivityResult(final int p_RequestCode, final int p_ResultCode, final Intent p_Data)
	{ Session.getActiveSession().onActivityResult(activity, p_RequestCode, p_ResultCode, p_Data); }
	
	// 메세지 큐에 쌓기
	public void sendMessage(int what, Object data)
	{ final Message msg = new Message(); msg.what = what; msg.obj = data; handler.sendMessage(msg); }
	
	/**
	 * Runs on FBHandler's thread; unknown codes are ignored.
	 */
	public void handleMessage(Message p_Msg) {
		switch (p_Msg.what) {	
		case MSG_LOGIN             : openSession        (             ); break; 
		case MSG_FIND_ME           : loadMe            (             ); break;
		case MSG_LOGOUT            : closeSession           (             ); break; 
		case MSG_FIND_FRIENDS           : loadFriends           (p_Msg.obj    ); break; 
		case MSG_INVITE_FRIENDS         : showRequestsDialog    (p_Msg.obj    ); break;
		case MSG_PUBLISH           : publishFeed       (p_Msg.obj    ); break;
		}
	}

	/**
	 * Accepts every user.
	 */
	boolean acceptUser(int p_UserIndex, GraphUser p_User) { return true; }

	/**
	 * Returns the property's bytes in the platform default charset, with fallbacks when it is
	 * missing. A missing `first_name` falls back to `name`, and a missing `name` to `first_name`;
	 * if both are missing, the result is "none". A missing `email` gives "none", and any other
	 * missing property gives null. For example, a user with only name "A B" asked for `first_name`
	 * yields "A B".
	 */
	byte[] getUserPropertyBytes(GraphUser p_User, String p_Name) {
		byte[] userData = null;
		String userDataStr = (String)p_User.getProperty(p_Name);
		if (userDataStr != null) {
			userData = userDataStr.getBytes();
		}
		if (p_Name.equalsIgnoreCase("first_name") && userDataStr == null) {
			userDataStr = (String)p_User.getProperty("name");
			if (userDataStr != null) {
				userData = userDataStr.getBytes();
			}
			else {
				userData = "none".getBytes();
			}
		}
		else if (p_Name.equalsIgnoreCase("name") && userDataStr == null) {
			userDataStr = (String)p_User.getProperty("first_name");
			if (userDataStr != null) {
				userData = userDataStr.getBytes();
			}
			else {
				userData = "none".getBytes();
			}
		}
		else if (p_Name.equalsIgnoreCase("email") && userDataStr == null) {
			userData = "none".getBytes();
		}
		return userData;
	}
	/**
	 * A session that is neither open nor closed is opened in place with read permissions. An open
	 * or closed one is replaced via `openActiveSession`, which may show the login UI.
	 */
	void openSession() {
		Session session = Session.getActiveSession();
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(activity)
			.setPermissions(Arrays.asList(READ_PERMISSIONS))
			.setCallback(statusCallback));
		} 
		else {
			Session.openActiveSession(activity, true, statusCallback);
		}
	}
	
	void loadMe() {
		Session session = Session.getActiveSession();
		if (!session.isOpened())
		{
			// When not logged in, native code still gets a callback, with all three values null.
			Native.nativeFBFindMeCB(null, null, null);
		}
		else {
			Request request = Request.newMeRequest(session, new FBMeListener (this));
			Bundle params = new Bundle();
			params.putString("fields", "id, name, email, first_name");
			request.setParameters(params);
			request.executeAsync();
		}
	}
	
	void loadFriends(Object p_Data) {
		Session session = Session.getActiveSession();
		// When the session is not open, no request is made and no callback follows.
		if (session.isOpened()) {
			final Request l_Request = Request.newMyFriendsRequest(session, new FBFriendsListener(this));

			putUniqueParam(l_Request, "fields" , new String[] { "id", "name", "first_name" });
			l_Request.executeAsync();
		}
	}

	/**
	 * Clears the cached token too, so the constructor will not reopen the session on the next
	 * launch.
	 */
	void closeSession() {
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * Reads the three strings in the order `fbInviteFriends` packed them; "frictionless" is always
	 * set to "1".
	 */
	void showRequestsDialog(final Object p_Data) {
		ArrayList<String> l_Data = (ArrayList<String>)p_Data;
		String l_Title           = l_Data.get(0);
		String l_Message         = l_Data.get(1);
		String l_InviteOnlyUsers = l_Data.get(2);

		final Bundle l_Params = new Bundle();
		l_Params.putString("title", l_Title);
		l_Params.putString("message", l_Message);

		if (l_InviteOnlyUsers.length() > 0) {
			l_Params.putString("to", l_InviteOnlyUsers);
		}
		else {
			l_Params.putString("filters", "app_non_users");			
		}
		l_Params.putString("frictionless", "1");
		final WebDialog requestsDialog =
				(new WebDialog.RequestsDialogBuilder(activity,
						Session.getActiveSession(),
						l_Params))
						.setOnCompleteListener(new FBInviteListener(this))
						.build();
		Window l_Window = requestsDialog.getWindow();
		// Makes the dialog window fullscreen before showing it.
		l_Window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestsDialog.show();
	}

	void publishFeed(final Object p_Data) {
		showFeedDialog(p_Data);
	}
	
	void showFeedDialog(final Object p_Data) {
		ArrayList<String> l_Data = (ArrayList<String>)p_Data;
		String l_Name              = l_Data.get(0);
		String l_Caption           = l_Data.get(1);
		String l_Description       = l_Data.get(2);
		String l_Link              = l_Data.get(3);
		String l_Picture           = l_Data.get(4);
		
		Bundle params = new Bundle();
		params.putString("name"       , l_Name         );
		params.putString("caption"    , l_Caption      );
		params.putString("description", l_Description  );
		params.putString("link"       , l_Link         );
		params.putString("picture"    , l_Picture      );

		WebDialog feedDialog = (
	            new WebDialog.FeedDialogBuilder(activity,
	            		Session.getActiveSession(),
	                params))
	            .setOnCompleteListener(new FBPublishListener(this))
	            .build();

		Window l_Window = feedDialog.getWindow();
		l_Window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    feedDialog.show();
	}

	@Deprecated
	String[] splitList(final String p_ListToSplit, final String p_Separator) {
		if (p_ListToSplit != null && p_Separator != null) {
			ArrayList<String> l_Data = new ArrayList<String>();
			int l_Length = l_Data.size();
			String[] l_Result = new String[l_Length];
			for (int i =0; i < l_Length; i++) {
				l_Result[i] = l_Data.get(i);
			}
			return l_Result;
		}
		else {
			return null;
		}
	}

	@Deprecated
	void putCommaSeparatedParam(final Request p_Request, final String p_ParamName, final String p_ParamData) {
		putUniqueParam(p_Request, p_ParamName, splitList(p_ParamData, ","));
	}

	/**
	 * Deduplicates through a HashSet, so the joined order is not kept: {"id","name","id"} becomes
	 * two comma-joined entries. The result replaces any same-named parameter already in the
	 * request.
	 */
	void putUniqueParam(Request p_Request, String p_ParamName, String[] p_ParamData) {
		Set<String> l_DataSet = new HashSet<String>();
		l_DataSet.addAll(Arrays.asList(p_ParamData));
		final Bundle bundle = p_Request.getParameters();
		bundle.putString(p_ParamName, TextUtils.join(",", l_DataSet));
		p_Request.setParameters(bundle);
	}
	
}
