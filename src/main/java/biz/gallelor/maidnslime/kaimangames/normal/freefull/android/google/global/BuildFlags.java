/*
 * Holds one compile-time debug switch, fixed to false for this build.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

public final class BuildFlags {
    public static final boolean debug = false;
}
