// Stand-in for Play services' pending result under its shrunk name (the SDK is not here).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A call's result, delivered to a callback on the main thread or awaited. */
public class y<R> {
	final R a;

	public y(R p_Result) {
		a = p_Result;
	}

	/** Gives the result to p_Callback on the main looper. */
	public void a(final z<R> p_Callback) {
		new Handler(Looper.getMainLooper()).post(() -> p_Callback.a(a));
	}

	/** The result, for a thread that may wait. */
	public R b() {
		return a;
	}
}
