// Stand-in for Facebook's SDK, which is not rebuilt here: a Graph user is its properties by name.
package com.facebook.model;

/**
 * A Graph user: each property by name, null when it has none.
 */
public interface GraphUser {
	Object getProperty(String p_Name);
}
