package biz.gallelor.basegameutils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Passes each message to GamecenterActivity.handleMessage on the main thread, holding the activity
 * weakly so a pending message does not keep it alive.
 */
class MessageHandler extends Handler
{
	WeakReference<GamecenterActivity> activityRef;

	MessageHandler(GamecenterActivity activity)
	{
		activityRef = new WeakReference<GamecenterActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		GamecenterActivity activity = activityRef.get();

		if(activity != null) {
			activity.handleMessage(msg);
		}
	}

}
