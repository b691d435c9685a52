/*
 * Checks FB's login state, user and friend lookups, publish and invite dialogs and session restore
 * against com.facebook.Session and WebDialog. Engine callbacks are posted to the main looper, so
 * last idles it before reading the latest call. dialog idles it before taking the newest dialog to
 * confirm or cancel.
 */
package biz.gallelor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import biz.gallelor.host.Host;
import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FBTest {
	static Object[] last(String p_Name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowNative.last(p_Name);
	}

	static WebDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (WebDialog) ShadowDialog.getLatestDialog();
	}

	@Test public void loginLogoutAndLoginAgain() throws Exception {
		Host.launch();
		FB.fbLogin();
		assertEquals(1, last("nativeFBLoginCB")[0]);
		assertTrue(FB.fbIsLogin());
		FB.fbLogout();
		assertEquals(0, last("nativeFBLoginCB")[0]);
		assertFalse(FB.fbIsLogin());
		FB.fbLogin();
		assertEquals(1, last("nativeFBLoginCB")[0]);
		assertTrue(FB.fbIsLogin());
	}

	@Test public void meNullsWhenLoggedOutElseUserWithFallbacks() throws Exception {
		Host.launch();
		// A Map's get method serves as the user, so absent fields read as null. While logged out,
		// fbFindMe gives three nulls.
		Session.user = Map.of("id", "7", "name", "Ann Lee")::get;
		FB.fbFindMe();
		assertArrayEquals(new Object[] { null, null, null }, last("nativeFBFindMeCB"));
		FB.fbLogin();
		FB.fbFindMe();
		// Idles the looper so fbFindMe's answer is in; the third field, absent from the user,
		// falls back to "none".
		last("nativeFBLoginCB");
		assertEquals("[\"7\", \"Ann Lee\", \"none\"]", ShadowNative.show(ShadowNative.last("nativeFBFindMeCB")));
	}

	@Test public void friendsAfterAFailedRequest() throws Exception {
		Host.launch();
		FB.fbLogin();
		// Asked before Session.friends is set, the request gives the engine no callback. The later
		// request passes ids and names, using first_name where name is missing.
		FB.fbFindFriends(5);
		last("nativeFBLoginCB");
		assertTrue(ShadowNative.calls("nativeFBFindFriendsCB").isEmpty());
		Session.friends = Arrays.<GraphUser>asList(Map.of("id", "1", "name", "Bo")::get, Map.of("id", "2", "first_name", "Cy")::get);
		FB.fbFindFriends(5);
		assertEquals("[[\"1\", \"2\"], [\"Bo\", \"Cy\"]]", ShadowNative.show(last("nativeFBFindFriendsCB")));
	}

	@Test public void publishConfirmedOrCancelled() throws Exception {
		Host.launch();
		// A null second argument is accepted; confirming reports 1 and cancelling reports 0.
		FB.fbPublish("n", null, "d", "l", "p");
		dialog().confirm();
		assertEquals(1, last("nativeFBPublishCB")[0]);
		FB.fbPublish("n", "c", "d", "l", "p");
		dialog().cancel();
		assertEquals(0, last("nativeFBPublishCB")[0]);
	}

	@Test public void inviteToUsersOrNonUsers() throws Exception {
		Host.launch();
		// Ids go in the "to" parameter; with none, the dialog filters to app_non_users and sets no
		// "to".
		FB.fbInviteFriends("t", "m", "1,2");
		WebDialog l_Dialog = dialog();
		assertEquals("1,2", l_Dialog.params.getString("to"));
		l_Dialog.confirm();
		assertEquals(1, last("nativeFBInviteCB")[0]);
		FB.fbInviteFriends("t", "m", null);
		l_Dialog = dialog();
		assertEquals("app_non_users", l_Dialog.params.getString("filters"));
		assertNull(l_Dialog.params.getString("to"));
		l_Dialog.cancel();
		assertEquals(0, last("nativeFBInviteCB")[0]);
	}

	@Test public void sessionKeptAcrossSavedState() throws Exception {
		ActivityController<Main> l_Main = Host.create(Host.CONFIG).start();
		FB.fbLogin();
		last("nativeFBLoginCB");
		Bundle l_State = new Bundle();
		// Recreating Main from the saved state restores the login, which the engine hears as a
		// second nativeFBLoginCB.
		l_Main.saveInstanceState(l_State);
		Session.setActiveSession(null); // the process ends, its saved state stays
		Robolectric.buildActivity(Main.class).create(l_State);
		assertTrue(FB.fbIsLogin());
		assertEquals(2, ShadowNative.calls("nativeFBLoginCB").size());
	}
}
