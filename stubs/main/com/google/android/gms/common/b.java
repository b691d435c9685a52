// Stand-in for Play services' connection result under its shrunk name (the SDK is not here).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/** Why a connection failed, and the screen that resolves it, if any. */
public class b {
	final int a;
	final PendingIntent b;

	public b(int p_Code, PendingIntent p_Resolution) {
		a = p_Code;
		b = p_Resolution;
	}

	/** Whether a resolution can be started. */
	public boolean a() {
		return b != null;
	}

	/** Starts the resolution; its result comes to the activity's onActivityResult with p_RequestCode. */
	public void a(Activity p_Activity, int p_RequestCode) throws IntentSender.SendIntentException {
		p_Activity.startIntentSenderForResult(b.getIntentSender(), p_RequestCode, null, 0, 0, 0);
	}
}
