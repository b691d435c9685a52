package biz.gallelor.game;

import com.facebook.Request;
import com.facebook.model.GraphUser;

/**
 * Gives the engine the user's id, first name and email; no user gives nulls.
 */
class FBMeListener implements Request.UserCallback {
	final FB fb;

	FBMeListener(FB fb) {
		this.fb = fb;
	}

	@Override
	public void onUser(GraphUser user) {
		if (user == null) {
			Native.nativeFBFindMeCB(null, null, null);
		} else {
			Native.nativeFBFindMeCB(fb.getUserPropertyBytes(user, "id"), fb.getUserPropertyBytes(user, "first_name"), fb.getUserPropertyBytes(user, "email"));
		}
	}
}
