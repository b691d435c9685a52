/*
 * Hosts the game: onCreate builds a full-screen layout around the GL view, reads product and ad
 * settings from native code, and the activity forwards lifecycle, key, focus and activity results
 * to native code, the ad helpers and the Facebook wrapper. Purchases run as a chain: storeSearch
 * creates a billing helper, SetupListener queries inventory, PurchaseQueryListener reports prices,
 * then popPurchaseDlg launches a buy whose result reaches PurchaseListener. The static main and fb
 * fields expose the live activity to other classes. setupNativeID must run before any store call,
 * since the PID arrays it fills are read throughout the chain.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import biz.gallelor.basegameutils.GamecenterActivity;
import biz.gallelor.game.App;
import biz.gallelor.game.FB;
import biz.gallelor.game.Native;

public class Main extends GamecenterActivity {
	/**
	 * Set near the end of onCreate, so it is still null while the view and billing setup run.
	 */
	public static Main main;
	public GameGLView glView;
	/**
	 * Null until storeSearch and again after setupIAPWithDRM(false); popPurchaseDlg and the
	 * listeners use it without a null check, so storeSearch must come first.
	 */
	biz.gallelor.util.IabHelper mHelper;
	/**** Preference setup ****/
	String AppID;
	/**
	 * PID, PID_PRICE, PID_CONSUME and PID_HAVE are parallel arrays indexed by product position,
	 * all sized by setupNativeID; prices start as "0" and ownership as false until an inventory
	 * query fills them.
	 */
	String[] PID, PID_PRICE;
	boolean[] PID_CONSUME, PID_HAVE;
	/**
	 * Index of the product from the latest popPurchaseDlg; PurchaseListener reads it to name the
	 * product, so it must not change while a purchase is running.
	 */
	int nPID;
	/**
	 * Filled from the last eight lines of the native ID string, except linkPID, which is the
	 * second line.
	 */
	public String admobCPA, admobCPC, Vungle_APPID, Heyzap_PublisherID, AdColony_APPID, AdColony_ZONEID, tapjoyID, tapjoyKEY, linkPID;
	/**
	 * Created before super.onCreate, and told of destroy, pause and resume ahead of the superclass
	 * each time.
	 */
	private com.google.android.gms.ads.game.i adHelper;
	/**
	 * Static, so it outlives the activity; each onCreate replaces it.
	 */
	public static FB fb;
	App app;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		adHelper = new com.google.android.gms.ads.game.i(this, true, com.google.android.gms.ads.game.a_2.b1);
		super.onCreate(savedInstanceState);
		// Built from savedInstanceState, which onSaveInstanceState fills through saveSession.
		fb = new FB(savedInstanceState, this);
		// nativeのセットアップ
		setupIAPWithDRM(true);
		RelativeLayout layout = new RelativeLayout(getApplicationContext());
		layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		glView = new GameGLView(getApplicationContext());
		layout.addView(glView);
		setContentView(layout);
		main = this;
		// App receives the same layout that holds the GL view.
		app = new App(this, layout);
	}

	@Override
	protected void onDestroy() {
		adHelper.onDestroy();
		super.onDestroy();
		// Disposes and clears the billing helper only after the superclass has run.
		setupIAPWithDRM(false);
		app.freeAdMob();
		// Clears backgrounds and images across the whole window tree before a collection is
		// requested.
		this.recursiveRecycle(getWindow().getDecorView());
		System.gc();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		fb.saveSession(outState);
	}

	@Override
	public boolean onKeyDown(int k, KeyEvent e) {
		// Returning true for every key means no key, back included, reaches default handling; back
		// goes only to native code, and the volume keys adjust music volume with the system volume
		// UI.
		if (k == KeyEvent.KEYCODE_BACK) {
			Native.nativeBackKey();
		} else if (k == KeyEvent.KEYCODE_VOLUME_UP) {
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (k == KeyEvent.KEYCODE_VOLUME_DOWN) {
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}
		return true;
	}

	@Override
	protected void onPause() {
		adHelper.onPause();
		super.onPause();
		app.pauseAdMob(true);
		Native.nativePause();
	}

	@Override
	protected void onResume() {
		adHelper.onResume();
		super.onResume();
		app.pauseAdMob(false);
		Native.nativeResume();
		// If App still flags the keyboard, a message asks for it to be reopened on resume.
		if (app.keyboard) app.sendMessage(App.HANDLER_REOPEN_IME_KEYBOARD, null);
	}

	@Override
	public void onStart() {
		super.onStart();
		fb.resumeSession();
	}

	@Override
	public void onStop() {
		super.onStop();
		fb.pauseSession();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ヘルパーを使用する場合は、まず IABUtilに処理を任せてみて、
		// 処理されなければ通常処理させる
		if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.e("iap", "onActivityResult handled by IABUtil.");
		} else {
			// Results the billing helper does not claim, or any result when no helper exists, go
			// to the superclass and then to the Facebook wrapper.
			super.onActivityResult(requestCode, resultCode, data);
			fb.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Native code receives 1 or 0 rather than a boolean.
		Native.nativeWindowFocusChanged(hasFocus ? 1 : 0);
	}

	/**** google billing IAP ****/
	void setupIAPWithDRM(boolean enable) {
		if (enable) {
			setupNativeID();
		} else {
			if (mHelper != null) mHelper.dispose();
			mHelper = null;
		}
	}

	void setupNativeID() {
		// The native ID is one newline-separated string: AppID, linkPID, then one product id and
		// consume flag pair per product, then eight ad settings.
		String str = new String(Native.nativeID());
		// At most 30 lines fit; a longer string overflows parts with
		// ArrayIndexOutOfBoundsException.
		int len = 30;// preferenceの(ID数)最大値を決めておく
		String parts[] = new String[len];
		int p = 0;
		for (;;) {
			int index = str.indexOf('\n');
			if (index != -1) {
				parts[p] = str.substring(0, index);
				p++;
				str = str.substring(index + 1);
			} else {
				// Text after the last newline becomes the final part even when empty, so a
				// trailing newline adds one empty entry and shifts the tail.
				parts[p] = str;
				p++;
				break;
			}
		}
		AppID = parts[0];
		// link_to
		linkPID = parts[1];
		/**** ID ****/
		int count = (p - 2 - 8) / 2;
		// count is (p - 10) / 2: 14 lines give 2 products, with pairs at parts 2-3 and 4-5 and ad
		// settings at parts 6 to 13. At least 10 lines are needed.
		PID = new String[count];
		PID_CONSUME = new boolean[count];
		PID_PRICE = new String[count];
		PID_HAVE = new boolean[count];
		for (int i = 0; i < count; ++i) {
			PID[i] = parts[2 + i * 2 + 0];
			// Any nonzero integer marks a consumable; a non-numeric flag throws
			// NumberFormatException.
			PID_CONSUME[i] = Integer.parseInt(parts[2 + i * 2 + 1]) != 0;
			PID_PRICE[i] = "0";
			PID_HAVE[i] = false; // 現在持っているインベントリ情報
		}
		/**** admob ****/
		admobCPA = parts[p - 8];
		admobCPC = parts[p - 7];
		/**** vungle ****/
		Vungle_APPID = parts[p - 6];
		/**** Heyzap ****/
		Heyzap_PublisherID = parts[p - 5];
		/**** AdColony ****/
		AdColony_APPID = parts[p - 4];
		AdColony_ZONEID = parts[p - 3];
		/**** tapjoy ****/
		tapjoyID = parts[p - 2];
		tapjoyKEY = parts[p - 1];
	}

	/**** 再帰的に全ViewのbackgroundをNULLにしてGCに渡す ****/
	public void recursiveRecycle(View root) {
		if (root == null) return;
		// Children are cleared before their parent is emptied, so every descendant is visited
		// while still attached.
		root.setBackgroundDrawable(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			int count = group.getChildCount();
			for (int i = 0; i < count; ++i) {
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView rejects removeAllViews with UnsupportedOperationException, so its
			// children stay in place.
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}

	/**** native commands ****/
	public void killActivity() {
		// Native state is freed first, then one frame is requested and the thread waits about 100
		// ms before the activity finishes and System.exit ends the process, so onDestroy may not
		// get to run.
		Native.nativeFree();
		glView.requestRender();
		// An interrupted sleep is ignored and shutdown continues.
		try {
			Thread.sleep(100);
		} catch (Exception e) {
		}
		finish();
		System.exit(0);
	}

	/**** native purchase commands ****/
	public void storeSearch(String pid) {
		// ヘルパー準備
		if (mHelper != null) mHelper.dispose();
		// A fresh helper for each search; any previous one is disposed first so only one is live.
		mHelper = new biz.gallelor.util.IabHelper(this, AppID);
		mHelper.enableDebugLogging(false); // debug log
		// Setup finishes asynchronously in SetupListener, which starts the inventory query that
		// fills prices and ownership.
		mHelper.startSetup(new SetupListener(this));
	}

	public void popPurchaseDlg(String pid) {
		// ユーザに購入するかどうか確認する
		for (int i = 0; i < PID.length; ++i) {
			// Linear search over PID; with no match nPID keeps its prior value, 0 before any
			// purchase.
			if (pid.equals(PID[i])) {
				nPID = i;
				break;
			}
		}
		// Buys when the product is consumable or not yet owned; an owned non-consumable is
		// answered at once with -1 and no purchase. Ownership is only known after an inventory
		// query, so before one every product counts as not owned.
		if (PID_CONSUME[nPID] || !PID_HAVE[nPID]) {
			// 10001 is the request code that mHelper later matches in handleActivityResult; the
			// last argument comes from native code for this product and AppID.
			mHelper.launchPurchaseFlow(this, PID[nPID], 10001, mPurchaseFinishedListener, Native.nativePurchaseCheck(PID[nPID], AppID));
		} else {
			Native.nativePurchaseCB(-1, pid, AppID, null);
		}
	}

	/**** utilDRM ****/
	biz.gallelor.util.ConsumeFinishedListener mConsumeFinishedListener = new ConsumeListener(this);

	// 状況を調べ終わるとonQueryInventoryFinishedが発行される
	biz.gallelor.util.QueryInventoryFinishedListener mQueryFinishedListener = new PurchaseQueryListener(this);

	// 購入が終了するとこの関数が発行される
	biz.gallelor.util.PurchaseFinishedListener mPurchaseFinishedListener = new PurchaseListener(this);

	/**** IAB consume multi listener ****/
	biz.gallelor.util.ConsumeMultiFinishedListener mConsumeMultiFinishedListener = new ConsumeMultiListener(this);
}
