package biz.gallelor.game;

import biz.gallelor.util.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native engine, which is not rebuilt here: under Robolectric it takes the
 * place of the JNI library behind Native. It answers nativeID() with the config that the start or
 * a test gives, records and prints every call with its arguments, and answers the calls that
 * return a value plainly.
 */
@Implements(Native.class)
public class ShadowNative {
	/** AppID, link id, product id / consumable pairs, then the 8 ad ids, one a line. */
	public static volatile String config = "";
	/** Each call as {name, arguments...}, in the order the engine heard them. */
	public static final List<Object[]> calls = new ArrayList<Object[]>();

	public static void reset(String p_Config) {
		config = p_Config;
		synchronized (calls) { calls.clear(); }
	}

	/** The arguments of every call of that name so far. */
	public static List<Object[]> calls(String p_Name) {
		List<Object[]> l_Found = new ArrayList<Object[]>();
		synchronized (calls) {
			for (Object[] l_Call : calls) {
				if (l_Call[0].equals(p_Name)) l_Found.add(Arrays.copyOfRange(l_Call, 1, l_Call.length));
			}
		}
		return l_Found;
	}

	/** The arguments of the last call of that name, waiting up to five seconds for another thread's call. */
	public static Object[] last(String p_Name) throws InterruptedException {
		for (int i = 0; i < 500; ++i) {
			List<Object[]> l_Found = calls(p_Name);
			if (!l_Found.isEmpty()) return l_Found.get(l_Found.size() - 1);
			Thread.sleep(10);
		}
		return null;
	}

	/** Bytes as the text they hold, or null. */
	public static String text(Object p_Bytes) {
		return p_Bytes == null ? null : new String((byte[]) p_Bytes);
	}

	static void record(String p_Name, Object... p_Args) {
		Object[] l_Call = new Object[p_Args.length + 1];
		l_Call[0] = p_Name;
		System.arraycopy(p_Args, 0, l_Call, 1, p_Args.length);
		synchronized (calls) { calls.add(l_Call); }
		StringBuilder l_Line = new StringBuilder("engine <- ").append(p_Name).append('(');
		for (int i = 0; i < p_Args.length; ++i) {
			if (i > 0) l_Line.append(", ");
			l_Line.append(show(p_Args[i]));
		}
		System.out.println(l_Line.append(')'));
	}

	/** An argument as the engine stand-in prints it. */
	public static String show(Object p_Arg) {
		if (p_Arg instanceof byte[]) return '"' + new String((byte[]) p_Arg) + '"';
		if (p_Arg instanceof Object[]) {
			List<String> l_Items = new ArrayList<String>();
			for (Object l_Item : (Object[]) p_Arg) l_Items.add(show(l_Item));
			return l_Items.toString();
		}
		if (p_Arg instanceof int[]) return Arrays.toString((int[]) p_Arg);
		if (p_Arg instanceof float[]) return Arrays.toString((float[]) p_Arg);
		return String.valueOf(p_Arg);
	}

	@Implementation protected static void __staticInitializer__() {}

	@Implementation protected static byte[] nativeID() { record("nativeID"); return config.getBytes(); }
	@Implementation protected static void nativePause() { record("nativePause"); }
	@Implementation protected static void nativeResume() { record("nativeResume"); }
	@Implementation protected static void nativeWindowFocusChanged(int p_HasFocus) { record("nativeWindowFocusChanged", p_HasFocus); }
	@Implementation protected static void nativeBackKey() { record("nativeBackKey"); }
	@Implementation protected static void nativeFree() { record("nativeFree"); }

	@Implementation protected static void nativeSurfaceCreated() { record("nativeSurfaceCreated"); }
	@Implementation protected static void nativeSurfaceChanged(int p_Width, int p_Height) { record("nativeSurfaceChanged", p_Width, p_Height); }
	@Implementation protected static void nativeDrawFrame() { record("nativeDrawFrame"); }
	@Implementation protected static void nativeKey(int p_Action, float p_X, float p_Y) { record("nativeKey", p_Action, p_X, p_Y); }
	@Implementation protected static void nativeMultiKey(int p_Action, int p_Count, int[] p_Ids, float[] p_Xs, float[] p_Ys) {
		record("nativeMultiKey", p_Action, p_Count, Arrays.copyOf(p_Ids, p_Count), Arrays.copyOf(p_Xs, p_Count), Arrays.copyOf(p_Ys, p_Count));
	}

	@Implementation protected static void nativeTextFieldCB(byte[] p_Text) { record("nativeTextFieldCB", (Object) p_Text); }
	@Implementation protected static void nativeTextChangedCB(byte[] p_Text) { record("nativeTextChangedCB", (Object) p_Text); }

	@Implementation protected static String nativePurchaseCheck(String p_Pid, String p_AppID) {
		record("nativePurchaseCheck", p_Pid, p_AppID);
		return "payload:" + p_Pid + ":" + Integer.toHexString(String.valueOf(p_AppID).hashCode());
	}
	@Implementation protected static boolean nativePurchaseCB(int p_Result, String p_Pid, String p_AppID, Purchase p_Purchase) {
		record("nativePurchaseCB", p_Result, p_Pid, p_AppID, p_Purchase);
		return p_Result == 1;
	}
	@Implementation protected static void nativeSearchCB(byte[] p_Prices, Purchase[] p_Consumes) { record("nativeSearchCB", p_Prices, p_Consumes); }

	@Implementation protected static void nativeFBLoginCB(int p_IsOpened) { record("nativeFBLoginCB", p_IsOpened); }
	@Implementation protected static void nativeFBFindMeCB(byte[] p_Id, byte[] p_Name, byte[] p_Email) { record("nativeFBFindMeCB", p_Id, p_Name, p_Email); }
	@Implementation protected static void nativeFBFindFriendsCB(byte[][] p_Ids, byte[][] p_Names) { record("nativeFBFindFriendsCB", p_Ids, p_Names); }
	@Implementation protected static void nativeFBInviteCB(int p_Result) { record("nativeFBInviteCB", p_Result); }
	@Implementation protected static void nativeFBPublishCB(int p_Result) { record("nativeFBPublishCB", p_Result); }

	@Implementation protected static void nativeNetCB(byte[] p_Data) { record("nativeNetCB", (Object) p_Data); }
	@Implementation protected static void nativeXMLParserCB(int p_Event, byte[] p_Tag, byte[] p_Text) { record("nativeXMLParserCB", p_Event, p_Tag, p_Text); }

	@Implementation protected static void nativeSigninCB(int p_Result) { record("nativeSigninCB", p_Result); }
	@Implementation protected static void nativeCallDataCB(byte[] p_Data) { record("nativeCallDataCB", (Object) p_Data); }
}
