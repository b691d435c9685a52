// Stand-in for Play services' API / scope key under its shrunk name (the SDK is not here).
package com.google.android.gms.common.api;

/** An API or scope that a client is built with. */
public class a {
	final String a;

	public a(String p_Name) {
		a = p_Name;
	}
}
