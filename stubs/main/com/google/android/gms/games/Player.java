// Stand-in for Play Games services' player under its shrunk names (the SDK is not here).
package com.google.android.gms.games;

public class Player {
	final String a;

	public Player(String p_Name) {
		a = p_Name;
	}

	/** Display name. */
	public String b() {
		return a;
	}
}
