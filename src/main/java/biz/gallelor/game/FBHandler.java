/*
 * Passes each message to FB.handleMessage, holding FB only weakly so a queued message never keeps
 * it alive.
 */
package biz.gallelor.game;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FBHandler extends Handler
{
	WeakReference<FB> fbRef;

	FBHandler(FB fb)
	{
		fbRef = new WeakReference<FB>(fb);
	}

	@Override
	public void handleMessage(Message msg) {
		FB fb = fbRef.get();

		if(fb != null) {
			fb.handleMessage(msg);
		}
	}

}
