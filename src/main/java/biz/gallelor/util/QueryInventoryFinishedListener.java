package biz.gallelor.util;

/**
 * Told by IabHelper on the main thread when an inventory query has finished; the inventory is null on failure.
 */
public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult p_Result, Inventory p_Inventory);
}
