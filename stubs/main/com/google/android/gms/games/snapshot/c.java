// Stand-in for Play Games services' snapshot open result under its shrunk name (the SDK is not here).
package com.google.android.gms.games.snapshot;

public class c {
	/** Status code: 0 success, NOT_FOUND when no snapshot has the name. */
	public static final int NOT_FOUND = 4000;

	final int a;
	final a b;

	c(int p_Status, a p_Snapshot) {
		a = p_Status;
		b = p_Snapshot;
	}

	public int a() {
		return a;
	}

	/** The opened snapshot, null when the open failed. */
	public a b() {
		return b;
	}
}
