/*
 * Bridges the game's static entry points and the Android UI. Static helpers post a Message through
 * AppHandler, so `handleMessage` runs later on the thread whose looper the handler was bound to.
 * That thread is the one that constructed App. All static helpers go through the single instance
 * in `app`, so an App must be constructed before any of them is called. The class drives a hidden
 * text field with the soft keyboard, an optional ad controller, a lazily made progress dialog, and
 * store search and purchase calls into Main. It also answers device queries and offers AES/Base64
 * string helpers.
 */
package biz.gallelor.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;
import biz.gallelor.maidnslime.pj.R;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class App
{
	/**
	 * Message codes stored in `msg.what`; each must stay distinct and match a case in
	 * `handleMessage`, or the message is silently ignored.
	 */
	public static final int		HANDLER_OPEN_IME_KEYBOARD = 2;
	public static final int		HANDLER_REOPEN_IME_KEYBOARD = 3;
	public static final int		HANDLER_CLOSE_IME_KEYBOARD = 4;
	public static final int		HANDLER_IAP_SEARCH = 5;
	public static final int		HANDLER_IAP_PURCHASE = 6;
	public final static int		HANDLER_ACTIVITYINDICATOR = 7;
	public final static int		HANDLER_KILLACTIVITY = 8;
	public static final int		HANDLER_ADMOB = 13;
	/**
	 * Set by the constructor and read by every static helper; before an App exists, those helpers
	 * throw NullPointerException on `app`.
	 */
	static App				app;	
	/**
	 * Shared IV for both AES helpers; a string only decodes if it was encoded with the same bytes
	 * here, so changing it breaks round trips of earlier output.
	 */
	public static byte	ivBytes[] = new byte[16];
	/**
	 * AppHandler calls Handler's default constructor, which binds it to the looper of the thread
	 * creating this App.
	 */
	AppHandler aHandler = new AppHandler(this);										// 폼 핸들러
	Main main;																					// 메인 액티비티
	/**
	 * True from an open-keyboard message until a close-keyboard message; reopening does not change
	 * it.
	 */
	public boolean keyboard = false;
	RelativeLayout adLayout; 
	ImeEditText edit;
	AdController admob;							
	ProgressDialog progressDialog=null;
	
	/**
	 * `main` must be assigned before `setEditText` and `loadAdMob`, because both read it (the text
	 * field is built with `main`, and ad setup checks `main.admobCPA`).
	 */
	public App(Main p_Main, RelativeLayout p_MainLayout)
	{
		p_Main.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		app = this;
		main = p_Main;
		setEditText(p_MainLayout);	
		loadAdMob(p_MainLayout);
	}

	/**
	 * Does nothing when ads were never created because either ad setting was "N".
	 */
	public void freeAdMob() {
		if (admob != null) {
			admob.destroy();
		}
	}

	/**
	 * Payloads arrive in `msg.obj`; numbers are carried as decimal strings (from `adMob` and
	 * `showActivityIndicator`) and parsed back here, so a non-numeric string throws
	 * NumberFormatException.
	 */
	public void handleMessage(Message msg)
	{
		String		str;
		int			n;
		switch(msg.what)
		{
		case HANDLER_ADMOB:
			str = (String)msg.obj;
			app.admob.loadAd(Integer.parseInt(str));
			break;
		case HANDLER_ACTIVITYINDICATOR:
			n = Integer.parseInt((String)msg.obj);
			app._showActivityIndicator(n);
			break;
		case HANDLER_KILLACTIVITY:
			main.killActivity();
			break;
		// The typed text is handed to native code first, and only then is the field hidden and the
		// keyboard dismissed.
		case HANDLER_CLOSE_IME_KEYBOARD:
			str = (String)msg.obj;
			Native.nativeTextFieldCB(str.getBytes());
			edit.setVisibility(View.GONE);
			((InputMethodManager) main.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit.getWindowToken(), 0);
			keyboard = false;
			break;
		case HANDLER_REOPEN_IME_KEYBOARD:
			edit.requestFocus();
			((InputMethodManager) main.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit,InputMethodManager.SHOW_FORCED);	
			break;
		case HANDLER_OPEN_IME_KEYBOARD:
			str = (String)msg.obj;
			// Clears the previous entry and uses the payload as the hint, so each opening starts
			// empty.
			edit.setText("");
			edit.setHint(str);
			edit.setVisibility(View.VISIBLE);
			edit.requestFocus();
			((InputMethodManager) main.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit,InputMethodManager.SHOW_FORCED);	
			keyboard = true;
			break;
		case HANDLER_IAP_SEARCH:
			str = (String)msg.obj;
			main.storeSearch(str);
			break;
		case HANDLER_IAP_PURCHASE:
			str = (String)msg.obj;
			main.popPurchaseDlg(str);
			break;
		}
	}

	/**
	 * An AdController is made only when both `admobCPA` and `admobCPC` differ from "N". Otherwise
	 * `admob` stays null, and `adMob`, `pauseAdMob` and `freeAdMob` do nothing.
	 */
	void loadAdMob(RelativeLayout p_adLayout) {
		adLayout	= p_adLayout; 
		admob		= null;
		if (!main.admobCPA.equals("N")
		&& !main.admobCPC.equals("N"))
			admob	= new AdController(this);
	}

	public void pauseAdMob(boolean p_onOff) {
		if (admob != null) {
			admob.setPaused(p_onOff);
		}
	}

	/**
	 * May be called from any thread; messages are handled in queue order on the handler's thread.
	 */
	public void sendMessage(int p_Type, Object p_Data)
	{
		Message msg = new Message();
		msg.what = p_Type;
		msg.obj = p_Data;
		aHandler.sendMessage(msg);
	}
	
	/**
	 * The dialog is created once, on first use, and reused; 0 dismisses it and any other value
	 * shows it.
	 */
	private void _showActivityIndicator(int bOn)
	{
		if( progressDialog == null ) {
			progressDialog = new ProgressDialog(this, main);
		}
		if (bOn != 0) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}

	/**
	 * Reverses AES_Encode: Base64-decode, then AES-CBC with PKCS5 padding and the shared IV. The
	 * key's UTF-8 bytes are the AES key as-is, so they must be 16, 24 or 32 bytes long, or `init`
	 * throws InvalidKeyException. Wrong keys or corrupted data usually end in BadPaddingException.
	 */
	public static String AES_Decode(	String p_Data, String p_Key)
			throws java.io.UnsupportedEncodingException,
			java.security.InvalidAlgorithmParameterException,
			java.security.InvalidKeyException,
			java.security.NoSuchAlgorithmException,
			javax.crypto.BadPaddingException,
			javax.crypto.IllegalBlockSizeException,
			javax.crypto.NoSuchPaddingException {
		byte[] l_DataArray = android.util.Base64.decode(p_Data,
				android.util.Base64.DEFAULT);

		IvParameterSpec l_IVParameterSpec = new IvParameterSpec(
				App.ivBytes);

		SecretKeySpec l_Key = new SecretKeySpec(p_Key.getBytes("UTF-8"), "AES");
		Cipher l_Cipher;

		l_Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		l_Cipher.init(Cipher.DECRYPT_MODE, l_Key, l_IVParameterSpec);
		return new String(l_Cipher.doFinal(l_DataArray), "UTF-8");
	}

	/**
	 * Encrypts the UTF-8 bytes and Base64-encodes the result. PKCS5 padding rounds up to whole
	 * 16-byte blocks: a 5-byte input gives one 16-byte block, which is 24 Base64 characters.
	 * DEFAULT flags add line breaks, and AES_Decode with the same flags accepts them.
	 */
	public static String AES_Encode(	String p_Data, String p_Key)
			throws java.io.UnsupportedEncodingException,
			java.security.InvalidAlgorithmParameterException,
			java.security.InvalidKeyException,
			java.security.NoSuchAlgorithmException,
			javax.crypto.BadPaddingException,
			javax.crypto.IllegalBlockSizeException,
			javax.crypto.NoSuchPaddingException {
		byte[] l_DataArray = p_Data.getBytes("UTF-8");
		IvParameterSpec l_IVParameterSpec = new IvParameterSpec(
				App.ivBytes);
		SecretKeySpec l_Key = new SecretKeySpec(p_Key.getBytes("UTF-8"), "AES");
		Cipher l_Cipher;

		l_Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		l_Cipher.init(Cipher.ENCRYPT_MODE, l_Key, l_IVParameterSpec);

		return android.util.Base64.encodeToString(l_Cipher.doFinal(l_DataArray),
				android.util.Base64.DEFAULT);
	}
	
	/**
	 * With true, `p_Data` becomes the field's hint; with false, it is the text passed to
	 * `nativeTextFieldCB` when the field closes.
	 */
	static void showEditText(boolean p_IsVisible, String p_Data)
	{
		int msgID = p_IsVisible? HANDLER_OPEN_IME_KEYBOARD :HANDLER_CLOSE_IME_KEYBOARD;
		app.sendMessage(msgID, p_Data);
	}

	/**
	 * Any failure to start the activity is swallowed, so the caller gets no sign that nothing
	 * opened.
	 */
	public static void startActivity(final Activity p_Activity, final Intent p_Intent)
	{
		try{
			p_Activity.startActivity(p_Intent);					
		}
		catch(final Exception p_Ex){
		}
	}
	
	static void storePurchase(String p_Data)
	{
		app.sendMessage(HANDLER_IAP_PURCHASE, p_Data);
	}
	
	static void storeSearch(String p_Data)
	{
		app.sendMessage(HANDLER_IAP_SEARCH, p_Data);
	}
	
	public static String getMin() 
	{
		// Returned whenever any step throws. This includes a null line number, which makes
		// `AES_Encode` throw NullPointerException.
		String mdn = "None";
		try {
			String plainData;
			TelephonyManager TM = (TelephonyManager) app.main.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			plainData = TM.getLine1Number();
			mdn = AES_Encode(plainData, "PLACEHOLDER_KEY0");

		} catch (Exception e) {}
		return mdn;
	}
	
	public static void adMob(int type) 
	{
		if (app.admob != null) {
			// The ad type travels as a decimal string, parsed back in `handleMessage`; nothing is
			// sent when ads are disabled.
			app.sendMessage(HANDLER_ADMOB, "" + type);
		}
	}
	
	/**
	 * Builds a launcher intent for the main activity's class, then broadcasts the install-shortcut
	 * action with the app name and icon from resources. The "duplicate" extra is false.
	 */
	private void addShortcut(Context c)
	{
		// 인텐트
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClassName(c, app.main.getClass().getName());
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// 인텐트에 엑스트라 담기
		Intent installShortcutIntent = new Intent();
		installShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
		installShortcutIntent.putExtra("android.intent.extra.shortcut.NAME", c.getResources().getString(R.string.app_name));
		installShortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(c, R.drawable.icon));
		installShortcutIntent.putExtra("duplicate", false);
		
		installShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		main.sendBroadcast(installShortcutIntent);
	}
	
	public static void addShortcut()
	{ app.addShortcut(app.main.getApplicationContext()); }
	
	public static String getGVersion()
	{
		Context c = app.main.getApplicationContext();
		// Returned when the package lookup throws NameNotFoundException.
		String version = "0.0.0";
		try { version = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName; } catch (PackageManager.NameNotFoundException e) {}
		return version;
	}

	public static int getLanguage()
	{
		String langCode = app.main.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
		// Maps "ko" to 1, "ja" to 2 and every other language to 0.
		return langCode.equals("ko")? 1 : langCode.equals("ja")? 2 : 0;
	}

	public static String getRegion() 
	{ return app.main.getApplicationContext().getResources().getConfiguration().locale.getCountry(); }

	public static String getModel() { return android.os.Build.MODEL; }
	
	public static String getVersion() {return android.os.Build.VERSION.SDK;}

	/**
	 * Reads only the first line of /proc/meminfo and keeps its last run of digits, so "MemTotal:
	 * 3825688 kB" yields 3825688, in the file's kB unit. It returns 0 when reading fails with an
	 * IOException.
	 */
	public static int getRam() {
        double aSize = 0;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // Each match overwrites `value`, so only the last number on the line is kept.
            while (m.find()) {
                value = m.group(1);
            }

            reader.close();
            aSize = Double.parseDouble(value);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return (int)aSize;
	}
	
	static public void showActivityIndicator(int bOn) {
		// Any nonzero value collapses to "1".
		app.sendMessage(HANDLER_ACTIVITYINDICATOR, bOn==0 ? "0" : "1");
	}
	
	static public void killActivity() {
		app.sendMessage(HANDLER_KILLACTIVITY, null);
	}
	

	/**
	 * Creates the input field hidden, full width and bottom-centered. The Done action goes to
	 * EditorActionListener, and every edit goes to TextChangeWatcher. Filters apply in array
	 * order: EditTextFilter first, then a 14-character limit.
	 */
	void setEditText(RelativeLayout p_MainLayout)
	{
        edit = new ImeEditText(this, main);
        edit.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        LayoutParams vp = new LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        edit.setLayoutParams(vp);
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_ACTION_DONE);
        edit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);    		
        edit.setOnEditorActionListener(new EditorActionListener(this));
        edit.addTextChangedListener(new TextChangeWatcher(this));
        InputFilter [] filters = new InputFilter[2];
        filters[0] = new EditTextFilter(this);
        filters[1] = new InputFilter.LengthFilter(14);
        edit.setFilters(filters);
        p_MainLayout.addView(edit);
        edit.setVisibility(View.GONE);
	}
}
