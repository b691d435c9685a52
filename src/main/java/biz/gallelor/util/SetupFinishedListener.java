package biz.gallelor.util;

/**
 * Told by IabHelper when setup has finished, successfully or not.
 */
public interface SetupFinishedListener {
	void onSetupFinished(IabResult p_Result);
}
