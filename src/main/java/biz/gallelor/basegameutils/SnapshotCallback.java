package biz.gallelor.basegameutils;

import biz.gallelor.game.Native;

import com.google.android.gms.common.api.z;
import com.google.android.gms.games.snapshot.c;

/**
 * Takes the snapshot that GamecenterActivity.callData opened and gives its bytes to the engine,
 * or null when the load failed or nothing was saved.
 */
class SnapshotCallback implements z<c> {
	GamecenterActivity activity;

	SnapshotCallback(GamecenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(c result) {
		byte[] data = null;
		if (result.a() == 0 && result.b() != null) data = result.b().b();
		Native.nativeCallDataCB(data);
	}
}
