package biz.gallelor.game;

import android.os.Bundle;

import com.facebook.widget.WebDialog;

/**
 * Tells the engine whether the requests dialog sent its requests (an id came back): 1, else 0.
 */
class FBInviteListener implements WebDialog.OnCompleteListener {
	final FB fb;

	FBInviteListener(FB fb) {
		this.fb = fb;
	}

	@Override
	public void onComplete(Bundle values, Exception error) {
		Native.nativeFBInviteCB(values != null && values.getString("id") != null ? 1 : 0);
	}
}
