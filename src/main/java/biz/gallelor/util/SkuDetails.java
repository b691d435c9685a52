package biz.gallelor.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the billing service lists them: its id and its price, formatted for
 * the user's store.
 */
public class SkuDetails {
	String mSku;
	String mPrice;

	/**
	 * @param p_Json one entry of the service's DETAILS_LIST
	 * @throws JSONException when the entry is not a JSON object
	 */
	public SkuDetails(String p_Json) throws JSONException {
		JSONObject l_Object = new JSONObject(p_Json);
		mSku = l_Object.optString("productId");
		mPrice = l_Object.optString("price");
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}
}
