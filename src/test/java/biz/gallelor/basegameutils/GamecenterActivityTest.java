/*
 * Drives GamecenterActivity through its message handler under Robolectric. It checks three things:
 * what reaches the engine through ShadowNative, which activities and intent-sender requests the
 * shadow activity records, and the fields left in the imported class d. JUnit makes a new instance
 * for each test, so every test gets a fresh activity from Host.launch. send posts one message and
 * idles the main looper, so the handler has run before the assertions. Results of started
 * activities are fed back with callOnActivityResult.
 */
package biz.gallelor.basegameutils;

import static biz.gallelor.basegameutils.GamecenterActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import biz.gallelor.game.ShadowNative;
import biz.gallelor.host.Host;

import com.google.android.gms.games.d;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GamecenterActivityTest {
	/**
	 * The tests start from the state Host.launch leaves; in the scores test the first score and
	 * steps land before any sign-in message, so that state counts as signed in.
	 */
	GamecenterActivity main = Host.launch();
	ShadowActivity shadow = shadowOf(main);

	/**
	 * Posts the message, then runs the main looper until idle, so the handler and any callbacks it
	 * posts are done before the caller asserts.
	 */
	void send(int p_What, String p_Obj) {
		main.sendMessage(p_What, p_Obj);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * First argument of the latest nativeSigninCB; these tests expect 1 after a sign-in and 0
	 * after a cancelled one.
	 */
	Object signin() throws Exception {
		return ShadowNative.last("nativeSigninCB")[0];
	}

	@Test
	public void signInReplaysShowAskedWhileSignedOut() throws Exception {
		send(HANDLER_SIGN, "1");
		assertEquals(1, signin());
		send(HANDLER_SIGN, "0");
		// Asking for a leaderboard while signed out does not show it; it starts an intent-sender
		// request with code 9001.
		send(HANDLER_SHOW_LEADERBOARD, "lb1");
		assertEquals(9001, shadow.getLastIntentSenderRequest().requestCode);
		d.player = "Ann";
		// Answering 9001 with RESULT_OK signs in. After idling, the leaderboard asked for earlier
		// is started with code 5001 and its id as the "id" extra.
		shadow.callOnActivityResult(9001, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ann", main.getPlayerName());
		ShadowActivity.IntentForResult l_Shown = shadow.getNextStartedActivityForResult();
		assertEquals(5001, l_Shown.requestCode);
		assertEquals("lb1", l_Shown.intent.getStringExtra("id"));
	}

	@Test
	public void failedSignInIsResolvedOrCancelled() throws Exception {
		send(HANDLER_SIGN, "0");
		// While the intent sender throws, a sign-in records no request. Once it works again,
		// cancelling the 9001 result reports 0.
		shadow.setThrowIntentSenderException(true);
		send(HANDLER_SIGN, "1");
		assertNull(shadow.getLastIntentSenderRequest());
		shadow.setThrowIntentSenderException(false);
		send(HANDLER_SIGN, "1");
		assertEquals(9001, shadow.getLastIntentSenderRequest().requestCode);
		shadow.callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(0, signin());
	}

	@Test
	public void scoresAndAchievementsLandOnlyWhileSignedIn() {
		// Messages carry "id/value": "lb1/1500" posts a score, "a1/5" sets steps, and "a2/-1"
		// unlocks a2 without recording steps.
		send(HANDLER_SEND_LEADERBOARD, "lb1/1500");
		send(HANDLER_SEND_ACHIEVEMENT, "a1/5");
		send(HANDLER_SEND_ACHIEVEMENT, "a2/-1");
		send(HANDLER_SHOW_ACHIEVEMENT, "none");
		assertEquals(1500L, (long) d.k.scores.get("lb1"));
		assertEquals(5, (int) d.h.steps.get("a1"));
		assertTrue(d.h.unlocked.contains("a2") && !d.h.steps.containsKey("a2"));
		assertEquals(5001, shadow.getNextStartedActivityForResult().requestCode);
		// After signing out, the same kinds of message leave the recorded score and steps as they
		// were.
		send(HANDLER_SIGN, "0");
		send(HANDLER_SEND_LEADERBOARD, "lb1/7");
		send(HANDLER_SEND_ACHIEVEMENT, "a1/1");
		assertEquals(1500L, (long) d.k.scores.get("lb1"));
		assertEquals(5, (int) d.h.steps.get("a1"));
	}

	@Test
	public void saveThenLoadGivesTheEngineTheBytes() throws Exception {
		// A load before anything is saved gives the engine null.
		main.sendMessage(HANDLER_CALL_DATA, (byte[]) null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowNative.last("nativeCallDataCB")[0]);
		main.sendMessage(HANDLER_SAVE_DATA, "level 7".getBytes());
		shadowOf(Looper.getMainLooper()).idle();
		// The save is not yet recorded when the looper is idle, so this polls up to 500 times 10
		// ms before loading.
		for (int i = 0; i < 500 && d.t.saved.isEmpty(); ++i) Thread.sleep(10);
		main.sendMessage(HANDLER_CALL_DATA, (byte[]) null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("level 7", ShadowNative.text(ShadowNative.last("nativeCallDataCB")[0]));
	}

	@Test
	public void signOutWhileDisconnectedAndLoadBeforeSignInDoNotCrash() throws Exception {
		// A 5001 result with result code 10001, sign-outs while already signed out and a load
		// before sign-in must run without throwing; the load gives null and no player is left.
		send(HANDLER_SHOW_ACHIEVEMENT, "none");
		shadow.callOnActivityResult(5001, 10001, null);
		send(HANDLER_SIGN, "0");
		main.sendMessage(HANDLER_CALL_DATA, (byte[]) null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowNative.last("nativeCallDataCB")[0]);
		send(HANDLER_SIGN, "0");
		send(HANDLER_SIGN, "0");
		assertNull(d.player);
	}

	@Test
	public void shareGoesToTheMatchingAppOrAChooser() throws Exception {
		ResolveInfo l_App = new ResolveInfo();
		l_App.activityInfo = new ActivityInfo();
		l_App.activityInfo.packageName = "com.twitter.android";
		l_App.activityInfo.name = "com.twitter.android.Composer";
		// Registers one app for ACTION_SEND of text/plain. A share whose first '@'-separated field
		// is "twitter" is sent straight to that component, with the third field as EXTRA_TEXT.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), l_App);
		send(HANDLER_SHARE, "twitter@null@hi");
		ShadowActivity.IntentForResult l_Share = shadow.getNextStartedActivityForResult();
		assertEquals("com.twitter.android.Composer", l_Share.intent.getComponent().getClassName());
		assertEquals("hi", l_Share.intent.getStringExtra(Intent.EXTRA_TEXT));
		// No registered app matches "line", so a chooser is started instead.
		send(HANDLER_SHARE, "line@null@hi");
		assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivityForResult().intent.getAction());
		// Answering request 2005 with RESULT_OK reports 1 through nativeFBPublishCB.
		shadow.callOnActivityResult(2005, Activity.RESULT_OK, null);
		assertEquals(1, ShadowNative.last("nativeFBPublishCB")[0]);
	}

	@Test
	public void saveDataImageWritesAPng() throws Exception {
		main.saveDataImage(new int[] {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff}, 2, 2, 2, "shot.png");
		File l_File = new File(Environment.getExternalStorageDirectory(), "shot.png");
		byte[] l_Head = new byte[8];
		try (FileInputStream l_In = new FileInputStream(l_File)) {
			l_In.read(l_Head);
		}
		// The first eight bytes must be the PNG file signature.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, l_Head);
		java.awt.image.BufferedImage l_Image = javax.imageio.ImageIO.read(l_File);
		// The second pixel lands at x 1, y 0 and the third at x 0, y 1, so the array is read row
		// by row.
		assertEquals(0xff00ff00, l_Image.getRGB(1, 0));
		assertEquals(0xff0000ff, l_Image.getRGB(0, 1));
	}
}
