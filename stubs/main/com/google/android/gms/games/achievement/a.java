// Stand-in for Play Games services' achievements API under its shrunk name (the SDK and its
// servers are not here): it keeps the steps and unlocks sent.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.u_2;
import com.google.android.gms.games.d;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class a {
	/** The achievements screen's action. */
	public static final String SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	/** Achievement id to the steps added so far. */
	public final Map<String, Integer> steps = new ConcurrentHashMap<String, Integer>();
	/** Ids of the unlocked achievements. */
	public final Set<String> unlocked = ConcurrentHashMap.newKeySet();

	/** Adds p_Steps to p_Id. */
	public void a(u_2 p_Client, String p_Id, int p_Steps) {
		d.a(p_Client);
		steps.merge(p_Id, p_Steps, Integer::sum);
	}

	/** Unlocks p_Id. */
	public void c(u_2 p_Client, String p_Id) {
		d.a(p_Client);
		unlocked.add(p_Id);
	}

	/** The achievements screen. */
	public Intent a(u_2 p_Client) {
		d.a(p_Client);
		return new Intent(SHOW);
	}
}
