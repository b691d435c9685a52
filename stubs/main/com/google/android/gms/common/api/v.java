// Stand-in for Play services' client builder under its shrunk name (the SDK is not here).
package com.google.android.gms.common.api;

import android.content.Context;

public class v {
	final Context a;
	w b;
	x c;

	public v(Context p_Context) {
		a = p_Context;
	}

	public v a(w p_Callbacks) {
		b = p_Callbacks;
		return this;
	}

	public v a(x p_Listener) {
		c = p_Listener;
		return this;
	}

	/** Adds an API or scope; every one the code asks for is served. */
	public v a(a p_Api) {
		return this;
	}

	public u_2 c() {
		return new u_2(a, b, c);
	}
}
