package biz.gallelor.game;

import com.facebook.Request;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the engine the id and name of each friend that FB.acceptUser accepts. A failed request
 * gives the engine nothing, as loadFriends does when the session is not open.
 */
class FBFriendsListener implements Request.UsersCallback {
	final FB fb;

	FBFriendsListener(FB fb) {
		this.fb = fb;
	}

	@Override
	public void onUsers(List<GraphUser> users) {
		if (users == null) return;
		ArrayList<byte[]> ids = new ArrayList<byte[]>();
		ArrayList<byte[]> names = new ArrayList<byte[]>();
		for (int i = 0; i < users.size(); ++i) {
			GraphUser user = users.get(i);
			if (fb.acceptUser(i, user)) {
				ids.add(fb.getUserPropertyBytes(user, "id"));
				names.add(fb.getUserPropertyBytes(user, "name"));
			}
		}
		Native.nativeFBFindFriendsCB(ids.toArray(new byte[0][]), names.toArray(new byte[0][]));
	}
}
