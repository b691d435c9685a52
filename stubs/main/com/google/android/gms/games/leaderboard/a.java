// Stand-in for Play Games services' leaderboards API under its shrunk name (the SDK and its
// servers are not here): it keeps the last score sent to each leaderboard.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.u_2;
import com.google.android.gms.games.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a {
	/** The leaderboards screen's action; a single board's id is in the extra "id". */
	public static final String SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	/** Leaderboard id to the score sent. */
	public final Map<String, Long> scores = new ConcurrentHashMap<String, Long>();

	/** Submits p_Score to p_Id. */
	public void a(u_2 p_Client, String p_Id, long p_Score) {
		d.a(p_Client);
		scores.put(p_Id, p_Score);
	}

	/** The screen of every leaderboard. */
	public Intent a(u_2 p_Client) {
		d.a(p_Client);
		return new Intent(SHOW);
	}

	/** The screen of one leaderboard. */
	public Intent a(u_2 p_Client, String p_Id) {
		return a(p_Client).putExtra("id", p_Id);
	}
}
