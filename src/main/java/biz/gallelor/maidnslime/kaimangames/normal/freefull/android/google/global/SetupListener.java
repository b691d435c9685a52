/*
 * Continues storeSearch once the billing helper is ready: on success it asks for inventory
 * covering every product id in PID, so PurchaseQueryListener can look each one up. On failure the
 * chain stops and native code gets no callback.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import java.util.ArrayList;

class SetupListener implements biz.gallelor.util.SetupFinishedListener {
	final Main activity;

	SetupListener(Main activity) {
		this.activity = activity;
	}

	/**** IAB setup listener ****/
	@Override
	public void onSetupFinished(biz.gallelor.util.IabResult result) {
		if (result.isSuccess()) {
			ArrayList<String> additionalSkuList = new ArrayList<String>();
			for (int i = 0; i < activity.PID.length; ++i) {
				additionalSkuList.add(activity.PID[i]);
			}
			// The list holds every entry of PID in order and is rebuilt on each setup.
			activity.mHelper.queryInventoryAsync(true, additionalSkuList, activity.mQueryFinishedListener);
		}
	}
}
