package biz.gallelor.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase as the billing service reports it: the product, the token that consumes
 * it and the payload that was given when it was bought, read from the purchase data's JSON.
 */
public class Purchase {
	String mSku;
	String mToken;
	String mDeveloperPayload;
	String mOriginalJson;

	/**
	 * @param p_Json the purchase data (INAPP_PURCHASE_DATA) as the service sent it
	 * @throws JSONException when the data is not a JSON object
	 */
	public Purchase(String p_Json) throws JSONException {
		JSONObject l_Object = new JSONObject(p_Json);
		mSku = l_Object.optString("productId");
		mToken = l_Object.optString("purchaseToken");
		mDeveloperPayload = l_Object.optString("developerPayload");
		mOriginalJson = p_Json;
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase(" + mSku + "): " + mOriginalJson;
	}
}
