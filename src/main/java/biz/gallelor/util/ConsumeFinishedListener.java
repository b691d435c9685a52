package biz.gallelor.util;

/**
 * Told by IabHelper on the main thread when a purchase has been consumed or refused.
 */
public interface ConsumeFinishedListener {
	void onConsumeFinished(Purchase p_Purchase, IabResult p_Result);
}
