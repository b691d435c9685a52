package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the Play Store's in-app billing service, which is not rebuilt here: bound under
 * Robolectric as the device would bind it, it answers from the product list it is given. Nothing
 * is owned and the buy screen answers cancelled, unless a test itself marks a sku as paid; the stand-in
 * holds no key, so such a purchase comes unsigned and does not verify.
 */
public class PlayStore extends IInAppBillingService.Stub {
	/** Whether the service answers that in-app billing is supported. */
	public static boolean supported;
	/** Price by sku, in the order given. */
	static final Map<String, String> s_Products = new LinkedHashMap<String, String>();
	/** Skus whose buy screen a test has paid for. */
	static final Set<String> s_Paid = new HashSet<String>();
	/** Purchase data of the owned purchases by sku, and their skus by token. */
	static final Map<String, String> s_Owned = new LinkedHashMap<String, String>();
	static final Map<String, String> s_Tokens = new HashMap<String, String>();
	/** Tokens of the purchases consumed. */
	public static final List<String> consumed = new ArrayList<String>();
	/** The sku and payload of the buy screen last opened. */
	public static String buyingSku, buyingPayload;
	static Application s_Application;

	/**
	 * Clears the service's state, gives it the products as sku, price pairs and makes the app's
	 * bindService reach it.
	 */
	public static synchronized void install(Application p_Application, String... p_Products) {
		supported = true;
		s_Products.clear();
		for (int i = 0; i + 1 < p_Products.length; i += 2) s_Products.put(p_Products[i], p_Products[i + 1]);
		s_Paid.clear();
		s_Owned.clear();
		s_Tokens.clear();
		consumed.clear();
		buyingSku = buyingPayload = null;
		s_Application = p_Application;
		shadowOf(p_Application).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", PlayStore.class.getName()), new PlayStore());
	}

	/** The test's own call: the next buy screen for the sku is paid. */
	public static synchronized void pay(String p_Sku) {
		s_Paid.add(p_Sku);
	}

	/**
	 * The buy screen that launchPurchaseFlow opened answers the activity: cancelled, or, when a
	 * test paid for the sku, the purchase with its data and signature.
	 */
	public static synchronized void answer(Activity p_Activity) throws Exception {
		ShadowActivity.IntentSenderRequest l_Request = shadowOf(p_Activity).getLastIntentSenderRequest();
		Intent l_Data = new Intent();
		int l_Result = Activity.RESULT_CANCELED;
		if (s_Paid.remove(buyingSku)) {
			String l_Token = "token." + buyingSku + "." + System.nanoTime();
			String l_Json = new JSONObject().put("packageName", s_Application.getPackageName()).put("productId", buyingSku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", buyingPayload).put("purchaseToken", l_Token).toString();
			s_Owned.put(buyingSku, l_Json);
			s_Tokens.put(l_Token, buyingSku);
			l_Data.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", l_Json).putExtra("INAPP_DATA_SIGNATURE", sign(l_Json));
			l_Result = Activity.RESULT_OK;
		} else {
			l_Data.putExtra("RESPONSE_CODE", 1);
		}
		shadowOf(p_Activity).internalCallDispatchActivityResult(null, l_Request.requestCode, l_Result, l_Data);
	}

	/** The stand-in holds no key of any kind, so the signature it sends is empty and never verifies. */
	static String sign(String p_Data) {
		return "";
	}

	static Bundle response(int p_Code) {
		Bundle l_Bundle = new Bundle();
		l_Bundle.putInt("RESPONSE_CODE", p_Code);
		return l_Bundle;
	}

	@Override
	public int isBillingSupported(int p_ApiVersion, String p_PackageName, String p_Type) {
		return supported && p_ApiVersion >= 3 && "inapp".equals(p_Type) ? 0 : 3;
	}

	@Override
	public Bundle getSkuDetails(int p_ApiVersion, String p_PackageName, String p_Type, Bundle p_SkusBundle) {
		ArrayList<String> l_Details = new ArrayList<String>();
		synchronized (PlayStore.class) {
			for (String l_Sku : p_SkusBundle.getStringArrayList("ITEM_ID_LIST")) {
				if (!s_Products.containsKey(l_Sku)) continue;
				try {
					l_Details.add(new JSONObject().put("productId", l_Sku).put("type", p_Type).put("price", s_Products.get(l_Sku))
							.put("title", l_Sku).put("description", l_Sku).toString());
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		Bundle l_Bundle = response(0);
		l_Bundle.putStringArrayList("DETAILS_LIST", l_Details);
		return l_Bundle;
	}

	@Override
	public Bundle getBuyIntent(int p_ApiVersion, String p_PackageName, String p_Sku, String p_Type, String p_DeveloperPayload) {
		synchronized (PlayStore.class) {
			if (!s_Products.containsKey(p_Sku)) return response(4);
			if (s_Owned.containsKey(p_Sku)) return response(7);
			buyingSku = p_Sku;
			buyingPayload = p_DeveloperPayload;
		}
		Intent l_Screen = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", p_Sku).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle l_Bundle = response(0);
		l_Bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(s_Application, 0, l_Screen, PendingIntent.FLAG_IMMUTABLE));
		return l_Bundle;
	}

	@Override
	public Bundle getPurchases(int p_ApiVersion, String p_PackageName, String p_Type, String p_ContinuationToken) {
		Bundle l_Bundle = response(0);
		ArrayList<String> l_Data = new ArrayList<String>();
		ArrayList<String> l_Signatures = new ArrayList<String>();
		synchronized (PlayStore.class) {
			l_Data.addAll(s_Owned.values());
		}
		for (String l_Json : l_Data) l_Signatures.add(sign(l_Json));
		l_Bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", l_Data);
		l_Bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", l_Signatures);
		return l_Bundle;
	}

	@Override
	public int consumePurchase(int p_ApiVersion, String p_PackageName, String p_PurchaseToken) {
		synchronized (PlayStore.class) {
			String l_Sku = s_Tokens.remove(p_PurchaseToken);
			if (l_Sku == null) return 8;
			s_Owned.remove(l_Sku);
			consumed.add(p_PurchaseToken);
			return 0;
		}
	}
}
