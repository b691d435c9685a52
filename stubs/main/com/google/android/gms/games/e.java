// Stand-in for Play Games services' players API under its shrunk name (the SDK is not here).
package com.google.android.gms.games;

import com.google.android.gms.common.api.u_2;

public class e {
	/** The signed-in player. */
	public Player b(u_2 p_Client) {
		d.a(p_Client);
		String l_Name = d.player;
		return l_Name == null ? null : new Player(l_Name);
	}
}
