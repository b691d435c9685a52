/*
 * Exercises the App entry points the engine calls, under Robolectric: the text field and soft
 * keyboard, banner and full-screen ads, the progress indicator, AES helpers, language codes and
 * the launcher shortcut. Most calls post their work to the main looper, so the tests idle it
 * before asserting. What the engine hears is read back through ShadowNative.
 */
package biz.gallelor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import biz.gallelor.host.Host;
import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;
import biz.gallelor.maidnslime.pj.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Runs queued main-looper work so posted UI changes are done.
	 */
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/**
	 * The latest call's first argument as text.
	 */
	static String last(String p_Name) throws Exception { return ShadowNative.text(ShadowNative.last(p_Name)[0]); }

	/**
	 * Creates Main from the shared test config and takes it through start, postCreate, resume,
	 * visible and window focus, so the activity is resumed and focused.
	 */
	static ActivityController<Main> start() {
		return Host.create(Host.CONFIG).start().postCreate(null).resume().visible().windowFocusChanged(true);
	}

	@Test
	public void textEntryShowsTheHintPassesTypingAndEndsOnDoneOrBack() throws Exception {
		ActivityController<Main> l_Main = start();
		InputMethodManager l_Imm = (InputMethodManager) l_Main.get().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		ShadowInputMethodManager l_Ime = shadowOf(l_Imm);
		ImeEditText l_Edit = App.app.edit;
		App.showEditText(true, "name?");
		idle();
		assertEquals(View.VISIBLE, l_Edit.getVisibility());
		assertEquals("name?", l_Edit.getHint().toString());
		// Hiding the keyboard, then pausing and resuming while the field is open, shows the
		// keyboard again.
		l_Imm.hideSoftInputFromWindow(l_Edit.getWindowToken(), 0);
		l_Main.pause().resume();
		idle();
		assertTrue(l_Ime.isSoftInputVisible());
		// Each edit goes at once through nativeTextChangedCB. IME_ACTION_DONE submits the text
		// through nativeTextFieldCB, hides the field and the keyboard, and clears
		// App.app.keyboard.
		l_Edit.append("Bob1");
		assertEquals("Bob1", last("nativeTextChangedCB"));
		l_Edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertEquals("Bob1", last("nativeTextFieldCB"));
		assertEquals(View.GONE, l_Edit.getVisibility());
		assertFalse(l_Ime.isSoftInputVisible() || App.app.keyboard);
		App.showEditText(true, "again");
		idle();
		l_Edit.append("Al");
		// The back key is consumed before the IME (the call returns true) and submits "Al" the
		// same way as done.
		assertTrue(l_Edit.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		idle();
		assertEquals("Al", last("nativeTextFieldCB"));
		assertEquals(View.GONE, l_Edit.getVisibility());
	}

	@Test
	public void theFieldKeepsLettersDigitsAndHangulUpTo14() {
		Host.launch();
		ImeEditText l_Edit = App.app.edit;
		// Spaces, '!', '-', '_' and '.' are dropped, while letters including é, digits and Hangul
		// stay, giving "Ab1가나é".
		l_Edit.setText("Ab 1!가-나_é.");
		assertEquals("Ab1가나é", l_Edit.getText().toString());
		// Twenty characters are cut to the first 14.
		l_Edit.setText("abcdefghij0123456789");
		assertEquals("abcdefghij0123", l_Edit.getText().toString());
	}

	@Test
	public void adTypesDriveBannerAndFullScreenAdsThroughTheLifecycle() {
		ActivityController<Main> l_Main = start();
		AdController l_Ads = App.app.admob;
		// The banner sits in adLayout from the start. Type 1 shows it with the cpc unit, 0 hides
		// it, and 2 shows the full-screen dialog with the cpa unit.
		assertSame(App.app.adLayout, l_Ads.banner.getParent());
		App.adMob(1);
		idle();
		assertEquals(View.VISIBLE, l_Ads.banner.getVisibility());
		assertEquals("ad_unit_cpc", l_Ads.banner.adUnitId);
		App.adMob(0);
		idle();
		assertEquals(View.GONE, l_Ads.banner.getVisibility());
		App.adMob(2);
		idle();
		assertTrue(l_Ads.fullScreen.dialog.isShowing());
		assertEquals("ad_unit_cpa", l_Ads.fullScreen.adUnitId);
		// Banner pausing follows the activity. Destroy takes the banner out of its layout and
		// dismisses the dialog.
		l_Main.pause();
		assertTrue(l_Ads.banner.paused);
		l_Main.resume();
		assertFalse(l_Ads.banner.paused);
		l_Main.pause().stop().destroy();
		assertNull(l_Ads.banner.getParent());
		assertFalse(l_Ads.fullScreen.dialog.isShowing());
	}

	@Test
	public void noAdsWhenAnAdIdIsN() {
		// With the cpc id set to "N", no AdController is made, and adMob must still run without
		// throwing.
		Host.create(Host.CONFIG.replace("ad_unit_cpc", "N"));
		assertNull(App.app.admob);
		App.adMob(1);
		idle();
	}

	@Test
	public void indicatorShowsAndHides() {
		Host.launch();
		App.showActivityIndicator(1);
		idle();
		assertTrue(App.app.progressDialog.isShowing());
		App.showActivityIndicator(0);
		idle();
		assertFalse(App.app.progressDialog.isShowing());
	}

	@Test
	public void aesRoundTripsAndTheLineNumberComesEncoded() throws Exception {
		Main l_Main = Host.launch();
		// Encoding changes the text, and decoding with the same key restores it, Korean included.
		// getMin gives the device's line number encoded with that key.
		String l_Code = App.AES_Encode("hello 안녕", "PLACEHOLDER_KEY0");
		assertNotEquals("hello 안녕", l_Code);
		assertEquals("hello 안녕", App.AES_Decode(l_Code, "PLACEHOLDER_KEY0"));
		shadowOf((TelephonyManager) l_Main.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
		assertEquals("01012345678", App.AES_Decode(App.getMin(), "PLACEHOLDER_KEY0"));
	}

	@Test
	public void languageCodes() {
		Host.launch();
		// Language codes are 0 by default, 1 for Korean and 2 for Japanese.
		assertEquals(0, App.getLanguage());
		RuntimeEnvironment.setQualifiers("ko");
		assertEquals(1, App.getLanguage());
		RuntimeEnvironment.setQualifiers("ja");
		assertEquals(2, App.getLanguage());
	}

	@Test
	public void shortcutBroadcastCarriesNameIconAndMain() {
		Main l_Main = Host.launch();
		App.addShortcut();
		List<Intent> l_Sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked: an INSTALL_SHORTCUT carrying the app name, the icon
		// resource and an intent that starts Main.
		Intent l_Install = l_Sent.get(l_Sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", l_Install.getAction());
		assertEquals(l_Main.getString(R.string.app_name), l_Install.getStringExtra("android.intent.extra.shortcut.NAME"));
		Intent.ShortcutIconResource l_Icon = l_Install.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
		assertEquals(l_Main.getResources().getResourceName(R.drawable.icon), l_Icon.resourceName);
		Intent l_Start = l_Install.getParcelableExtra("android.intent.extra.shortcut.INTENT");
		assertEquals(Main.class.getName(), l_Start.getComponent().getClassName());
	}
}
