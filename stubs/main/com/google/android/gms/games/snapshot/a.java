// Stand-in for Play Games services' opened snapshot under its shrunk name (the SDK is not here).
package com.google.android.gms.games.snapshot;

/** An opened snapshot: its name and the bytes it holds until committed. */
public class a {
	final String a;
	byte[] b;

	a(String p_Name, byte[] p_Data) {
		a = p_Name;
		b = p_Data;
	}

	/** Replaces the contents. */
	public void a(byte[] p_Data) {
		b = p_Data.clone();
	}

	/** The contents. */
	public byte[] b() {
		return b.clone();
	}
}
