package biz.gallelor.game;

import android.os.Bundle;

import com.facebook.widget.WebDialog;

/**
 * Tells the engine whether the feed dialog posted the story (an id came back): 1, else 0.
 */
class FBPublishListener implements WebDialog.OnCompleteListener {
	final FB fb;

	FBPublishListener(FB fb) {
		this.fb = fb;
	}

	@Override
	public void onComplete(Bundle values, Exception error) {
		Native.nativeFBPublishCB(values != null && values.getString("id") != null ? 1 : 0);
	}
}
