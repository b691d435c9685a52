/*
 * Receives the outcome of one consume started after a purchase; its handler takes no action on the
 * purchase or the result.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import biz.gallelor.util.Purchase;

class ConsumeListener implements biz.gallelor.util.ConsumeFinishedListener {
	final Main activity;

	ConsumeListener(Main activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, biz.gallelor.util.IabResult result) {
	}
}
