package biz.gallelor.util;

import java.util.List;

/**
 * Told by IabHelper on the main thread when a list of purchases has been consumed, with one
 * result for each purchase, in the same order.
 */
public interface ConsumeMultiFinishedListener {
	void onConsumeMultiFinished(List<Purchase> p_Purchases, List<IabResult> p_Results);
}
