// Stand-in for the Play services client under its shrunk name (the SDK and its sign-in service are
// not here). It connects on the main looper as the account in games.d.player, or fails with the
// sign-in screen as resolution when no account is signed in.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class u_2 {
	/** The sign-in screen's action, started as the resolution of a failed connection. */
	public static final String SIGN_IN = "com.google.android.gms.games.SIGN_IN";
	/** Connection result code: the user must sign in. */
	public static final int SIGN_IN_REQUIRED = 4;

	final Context a;
	final w b;
	final x c;
	/** 0 disconnected, 1 connecting, 2 connected. */
	int e;

	u_2(Context p_Context, w p_Callbacks, x p_Listener) {
		a = p_Context;
		b = p_Callbacks;
		c = p_Listener;
	}

	/** Connects; nothing when already connecting or connected. */
	public void b() {
		if (e != 0) return;
		e = 1;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (e != 1) return;
			if (com.google.android.gms.games.d.player == null) {
				e = 0;
				PendingIntent l_SignIn = PendingIntent.getActivity(a, 0, new Intent(SIGN_IN), PendingIntent.FLAG_IMMUTABLE);
				c.onConnectionFailed(new com.google.android.gms.common.b(SIGN_IN_REQUIRED, l_SignIn));
			} else {
				e = 2;
				b.onConnected(null);
			}
		});
	}

	/** Disconnects, also dropping a connection under way. */
	public void d() {
		e = 0;
	}

	public boolean g() {
		return e == 2;
	}
}
