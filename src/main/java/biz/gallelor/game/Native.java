/*
 * Declares the Java side of every call into the engine: the app calls the lifecycle, rendering,
 * touch and text entries, while the listeners, threads and tasks call the callback entries to hand
 * back billing, Facebook, network, XML and Play Games results.
 */
package biz.gallelor.game;

import biz.gallelor.util.Purchase;

/**
 * JNI bridge to the game's native engine: the engine's library is loaded once, and every call
 * below runs in it.
 */
public class Native {
	static {
		// Runs when the class is first initialized, so the library is linked before any native
		// method here can be called; without it that first use fails.
		System.loadLibrary("game");
	}

	/**** config and lifecycle ****/
	public static native byte[] nativeID();
	public static native void nativePause();
	public static native void nativeResume();
	public static native void nativeWindowFocusChanged(int p_HasFocus);
	public static native void nativeBackKey();
	public static native void nativeFree();

	/**** rendering and touch ****/
	public static native void nativeSurfaceCreated();
	public static native void nativeSurfaceChanged(int p_Width, int p_Height);
	public static native void nativeDrawFrame();
	public static native void nativeKey(int p_Action, float p_X, float p_Y);
	public static native void nativeMultiKey(int p_Action, int p_Count, int[] p_Ids, float[] p_Xs, float[] p_Ys);

	/**** text entry ****/
	public static native void nativeTextFieldCB(byte[] p_Text);
	/**
	 * Called after each change of the field's text with the bytes in the platform's default
	 * charset.
	 */
	public static native void nativeTextChangedCB(byte[] p_Text);

	/**** billing ****/
	public static native String nativePurchaseCheck(String p_Pid, String p_AppID);
	public static native boolean nativePurchaseCB(int p_Result, String p_Pid, String p_AppID, Purchase p_Purchase);
	public static native void nativeSearchCB(byte[] p_Prices, Purchase[] p_Consumes);

	/**** Facebook ****/
	public static native void nativeFBLoginCB(int p_IsOpened);
	public static native void nativeFBFindMeCB(byte[] p_Id, byte[] p_Name, byte[] p_Email);
	/**
	 * Both arrays come from one pass over the friends list, so the same index is the same friend.
	 */
	public static native void nativeFBFindFriendsCB(byte[][] p_Ids, byte[][] p_Names);
	public static native void nativeFBInviteCB(int p_Result);
	public static native void nativeFBPublishCB(int p_Result);

	/**** network and XML ****/
	public static native void nativeNetCB(byte[] p_Data);
	public static native void nativeXMLParserCB(int p_Event, byte[] p_Tag, byte[] p_Text);

	/**** Play Games ****/
	public static native void nativeSigninCB(int p_Result);
	/**
	 * Gets null when the snapshot failed to load or holds no data.
	 */
	public static native void nativeCallDataCB(byte[] p_Data);
}
