package biz.gallelor.util;

import java.util.HashMap;
import java.util.Map;

/**
 * What an inventory query found: the details of the products asked for and the purchases the
 * user owns, each by product id.
 */
public class Inventory {
	Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	/** The product's details, or null when the store did not list it. */
	public SkuDetails getSkuDetails(String p_Sku) {
		return mSkuMap.get(p_Sku);
	}

	/** The owned purchase of the product, or null. */
	public Purchase getPurchase(String p_Sku) {
		return mPurchaseMap.get(p_Sku);
	}

	public boolean hasPurchase(String p_Sku) {
		return mPurchaseMap.containsKey(p_Sku);
	}

	void addSkuDetails(SkuDetails p_Details) {
		mSkuMap.put(p_Details.getSku(), p_Details);
	}

	void addPurchase(Purchase p_Purchase) {
		mPurchaseMap.put(p_Purchase.getSku(), p_Purchase);
	}
}
