// Stand-in for Play Games services' entry point under its shrunk name (the SDK and its servers are
// not here). It keeps the device's signed-in account, and its parts keep what is sent to them.
package com.google.android.gms.games;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.u_2;

public final class d {
	/** The games API and its scope, for the client builder. */
	public static final a d = new a("games");
	public static final a c = new a("games scope");
	public static final e p = new e();
	public static final com.google.android.gms.games.leaderboard.a k = new com.google.android.gms.games.leaderboard.a();
	public static final com.google.android.gms.games.achievement.a h = new com.google.android.gms.games.achievement.a();
	public static final com.google.android.gms.games.snapshot.b t = new com.google.android.gms.games.snapshot.b();

	/** Display name of the account signed in on the device, null when none; the start or a test sets it. */
	public static volatile String player = "Player";

	/** Signs the player out: the next connection needs the sign-in screen. */
	public static void f(u_2 p_Client) {
		a(p_Client);
		player = null;
	}

	/** Checks that p_Client may make calls, as the services require. */
	public static void a(u_2 p_Client) {
		if (p_Client == null || !p_Client.g()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	/** Back to a signed-in "Player" with nothing sent or saved. */
	public static void clear() {
		player = "Player";
		k.scores.clear();
		h.steps.clear();
		h.unlocked.clear();
		t.saved.clear();
	}
}
