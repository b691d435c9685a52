/*
 * Declares a final class with no members, so there is nothing in it to call.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

public final class EmptyUtils {
}
