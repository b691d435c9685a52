package biz.gallelor.host;

import biz.gallelor.game.ShadowNative;
import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;

import com.android.vending.billing.PlayStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Android host's part, played here by Robolectric: it gives the engine stand-in its config,
 * binds the Play Store's billing stand-in as the device would, and creates Main.
 */
public class Host {
	/** AppID, link id, two products (the first consumable), then the 8 ad ids, one a line. */
	public static final String CONFIG = "APP_PUBLIC_KEY\nlink_pid\ngem_100\n1\nno_ads\n0\nad_unit_cpa\nad_unit_cpc\nN\nN\nN\nN\nN\nN";

	/** Main created from p_Config, not yet started. */
	public static ActivityController<Main> create(String p_Config) {
		ShadowNative.reset(p_Config);
		// stand-ins' state, cleared for each start
		com.google.android.gms.games.d.clear();
		com.facebook.Session.clear();
		PlayStore.install(RuntimeEnvironment.getApplication(), "gem_100", "$0.99", "no_ads", "$1.99");
		return Robolectric.buildActivity(Main.class).create();
	}

	/** Main created from CONFIG, started and resumed, with its window shown. */
	public static Main launch() {
		return create(CONFIG).start().postCreate(null).resume().visible().windowFocusChanged(true).get();
	}
}
