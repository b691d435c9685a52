// Stand-in for Play services' connection failure listener under its shrunk name (the SDK is not here).
package com.google.android.gms.common.api;

public interface x {
	void onConnectionFailed(com.google.android.gms.common.b p_Result);
}
