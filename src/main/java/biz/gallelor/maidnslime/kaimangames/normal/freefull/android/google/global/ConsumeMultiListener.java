/*
 * Receives the outcome of the batch consume started after an inventory query; its handler takes no
 * action on either list, so nothing reaches native code from it.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import biz.gallelor.util.Purchase;

import java.util.List;

class ConsumeMultiListener implements biz.gallelor.util.ConsumeMultiFinishedListener {
	final Main activity;

	ConsumeMultiListener(Main activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeMultiFinished(List<Purchase> purchases, List<biz.gallelor.util.IabResult> results) {
	}
}
