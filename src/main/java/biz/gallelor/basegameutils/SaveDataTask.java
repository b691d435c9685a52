package biz.gallelor.basegameutils;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.snapshot.c;

/**
 * Writes data to the snapshot named activity.snapshotName, made when missing, and commits it, off
 * the main thread.
 */
class SaveDataTask extends AsyncTask<Void, Void, Void> {
	GamecenterActivity activity;
	byte[] data;

	SaveDataTask(GamecenterActivity activity, byte[] data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	protected Void doInBackground(Void... params) {
		c result = com.google.android.gms.games.d.t.a(activity.mGoogleApiClient, activity.snapshotName, true).b();
		if (result.a() != 0) {
			Log.e("SaveDataTask", "snapshot " + activity.snapshotName + " not opened: " + result.a());
			return null;
		}
		result.b().a(data);
		com.google.android.gms.games.d.t.b(activity.mGoogleApiClient, result.b());
		return null;
	}
}
