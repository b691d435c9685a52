/*
 * Handles the inventory query started by SetupListener: on success it stores each product's price
 * and ownership in the activity's parallel arrays, reports prices and owned consumables to native
 * code, then consumes those purchases in one batch. On a failed query nothing is reported and the
 * arrays keep their values.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import biz.gallelor.game.Native;
import biz.gallelor.util.Purchase;

import java.util.ArrayList;

class PurchaseQueryListener implements biz.gallelor.util.QueryInventoryFinishedListener {
	final Main activity;

	PurchaseQueryListener(Main activity) {
		this.activity = activity;
	}

	/**** IAB query inventory listener ****/
	@Override
	public void onQueryInventoryFinished(biz.gallelor.util.IabResult result, biz.gallelor.util.Inventory inventory) {
		// 所有を調べる
		if (!result.isFailure()) {
			ArrayList<Purchase> consumes = new ArrayList<Purchase>();
			String info = "";
			for (int i = 0; i < activity.PID.length; ++i) {
				biz.gallelor.util.SkuDetails product = inventory.getSkuDetails(activity.PID[i]);
				// A product missing from the inventory aborts the report with a null, null
				// callback; earlier entries keep their updated price and ownership, and nothing is
				// consumed.
				if (product == null) {
					Native.nativeSearchCB(null, null);
					return;
				}
				activity.PID_PRICE[i] = product.getPrice();
				info += activity.PID_PRICE[i];
				// Prices are joined with newlines in PID order with no trailing newline: prices
				// "1.00" and "2.00" give "1.00\n2.00".
				if (i < activity.PID.length - 1) info += "\n";
				activity.PID_HAVE[i] = inventory.hasPurchase(product.getSku());
				// 消化可能アイテムで所持している場合、消化処理を行う
				if (activity.PID_CONSUME[i] && activity.PID_HAVE[i]) {
					consumes.add(inventory.getPurchase(product.getSku()));
				}
			}
			int count = consumes.size();
			Purchase arr[] = null;
			// With no owned consumables native code gets null rather than an empty array.
			if (count > 0) {
				arr = new Purchase[count];
				for (int i = 0; i < count; ++i) {
					arr[i] = consumes.get(i);
				}
			}
			// getBytes encodes with the platform default charset.
			Native.nativeSearchCB(info.getBytes(), arr);
			// Runs even when the list is empty, with results going to ConsumeMultiListener; native
			// code hears of the consumables before they are consumed.
			activity.mHelper.consumeAllAsync(consumes, activity.mConsumeMultiFinishedListener);
		}
	}
}
