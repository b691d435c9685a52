// Stand-in for Facebook's SDK, which is not rebuilt here: the states a Session goes through.
package com.facebook;

/**
 * State of a Session: made, made with a token restored, open, or closed.
 */
public enum SessionState {
	CREATED,
	CREATED_TOKEN_LOADED,
	OPENED,
	CLOSED
}
