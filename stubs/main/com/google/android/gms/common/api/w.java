// Stand-in for Play services' connection callbacks under their shrunk name (the SDK is not here).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface w {
	void onConnected(Bundle p_ConnectionHint);
	void onConnectionSuspended(int p_Cause);
}
