// Stand-in for Play services' result callback under its shrunk name (the SDK is not here).
package com.google.android.gms.common.api;

public interface z<R> {
	/** Takes the result on the main thread. */
	void a(R p_Result);
}
