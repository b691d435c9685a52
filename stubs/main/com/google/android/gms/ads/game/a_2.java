package com.google.android.gms.ads.game;

/**
 * Stand-in for the game ad SDK's mode constants under their shrunk names (the SDK is not here).
 */
public enum a_2 {
	b1
}
