// Stand-in for Play Games services' saved games API under its shrunk name (the SDK and its
// servers are not here): committed snapshots are kept by name.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.u_2;
import com.google.android.gms.common.api.y;
import com.google.android.gms.games.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
	/** Snapshot name to the bytes last committed. */
	public final Map<String, byte[]> saved = new ConcurrentHashMap<String, byte[]>();

	/** Opens p_Name; a missing one is made empty when p_Create is set, else the open fails. */
	public y<c> a(u_2 p_Client, String p_Name, boolean p_Create) {
		d.a(p_Client);
		byte[] l_Data = saved.get(p_Name);
		if (l_Data == null && !p_Create) return new y<c>(new c(c.NOT_FOUND, null));
		return new y<c>(new c(0, new a(p_Name, l_Data == null ? new byte[0] : l_Data.clone())));
	}

	/** Keeps p_Snapshot's contents under its name and closes it. */
	public void b(u_2 p_Client, a p_Snapshot) {
		d.a(p_Client);
		saved.put(p_Snapshot.a, p_Snapshot.b.clone());
	}
}
