package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's full-screen ad (the SDK is not here): a full-screen dialog that shows
 * the ad unit it loaded until the player closes it.
 */
public class FullScreenAd {
	/** The ad unit loaded, or null before the first load. */
	public String adUnitId;
	public final Dialog dialog;

	public FullScreenAd(Activity p_Activity) {
		dialog = new Dialog(p_Activity, android.R.style.Theme_NoTitleBar_Fullscreen);
	}

	public void load(String p_AdUnitId) {
		adUnitId = p_AdUnitId;
	}

	public void show() {
		TextView l_Text = new TextView(dialog.getContext());
		l_Text.setText("ad " + adUnitId);
		dialog.setContentView(l_Text);
		dialog.show();
	}

	public void destroy() {
		dialog.dismiss();
	}
}
