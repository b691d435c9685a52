package biz.gallelor.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.api.u_2;

/**
 * Resolves a failed Play Games connection for GamecenterActivity.onConnectionFailed.
 */
public class ConnectionResolver {

	/**
	 * Starts the result's resolution (e.g. the sign-in screen) for requestCode and answers true.
	 * When the resolution can't be started the client connects again; when there is none, message
	 * is shown in a dialog. Both answer false.
	 */
	public static boolean resolve(Activity activity, u_2 client, com.google.android.gms.common.b result, int requestCode, String message) {
		if (result.a()) {
			try {
				result.a(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution's intent is gone: try connecting again.
				client.b();
				return false;
			}
		}
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
		return false;
	}
}
