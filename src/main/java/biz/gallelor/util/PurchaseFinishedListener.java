package biz.gallelor.util;

/**
 * Told by IabHelper when a purchase flow has finished; the purchase is null when none was read.
 */
public interface PurchaseFinishedListener {
	void onPurchaseFinished(IabResult p_Result, Purchase p_Purchase);
}
