/*
 * Handles the end of the purchase flow launched by popPurchaseDlg: it reports success as 1 or
 * failure as 0 to native code, naming the product at activity.nPID, and consumes the purchase only
 * when native code returns true.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import biz.gallelor.game.Native;
import biz.gallelor.util.Purchase;

class PurchaseListener implements biz.gallelor.util.PurchaseFinishedListener {
	final Main activity;

	PurchaseListener(Main activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(biz.gallelor.util.IabResult result, Purchase purchase) {
		// nativeでOKが帰って来たら消化する
		if (Native.nativePurchaseCB(result.isSuccess() ? 1 : 0, activity.PID[activity.nPID], activity.AppID, purchase)) {
			// The consume result goes to ConsumeListener, which takes no further action.
			activity.mHelper.consumeAsync(purchase, activity.mConsumeFinishedListener);
		}
	}
}
