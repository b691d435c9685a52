package com.google.android.gms.ads.game;

import android.app.Activity;

/**
 * Stand-in for the game ad SDK's activity helper under its shrunk name (the SDK is not here): it
 * takes the activity's lifecycle calls that Main passes on and shows nothing.
 */
public class i {
	public i(Activity p_Activity, boolean p_Enabled, a_2 p_Mode) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
