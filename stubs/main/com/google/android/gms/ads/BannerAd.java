package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner (the SDK is not here): a plain view that shows the ad unit it
 * loaded.
 */
public class BannerAd extends TextView {
	/** The ad unit of the ad shown, or null before the first load. */
	public String adUnitId;
	public boolean paused;

	public BannerAd(Context p_Context) {
		super(p_Context);
	}

	public void load(String p_AdUnitId) {
		adUnitId = p_AdUnitId;
		setText("ad " + p_AdUnitId);
	}

	public void setPaused(boolean p_Paused) {
		paused = p_Paused;
	}

	/** Takes the banner off the screen for good. */
	public void destroy() {
		if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
	}
}
