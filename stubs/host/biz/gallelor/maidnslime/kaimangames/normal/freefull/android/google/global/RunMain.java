package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import biz.gallelor.host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android's part, played by Robolectric. Main is created from Host.CONFIG and walked
 * through its lifecycle; the engine stand-in prints each call it hears. Its name matches none of
 * surefire's test patterns, so it runs only when named: mvn -q test -Dtest=RunMain
 */
@RunWith(RobolectricTestRunner.class)
public class RunMain {
	@Test
	public void start() {
		step("create");
		ActivityController<Main> l_Controller = Host.create(Host.CONFIG);
		Main l_Main = l_Controller.get();
		System.out.println("Main created from the engine's config: AppID " + l_Main.AppID + ", link " + l_Main.linkPID
				+ ", products " + Arrays.toString(l_Main.PID) + ", consumable " + Arrays.toString(l_Main.PID_CONSUME)
				+ ", ad ids " + Arrays.asList(l_Main.admobCPA, l_Main.admobCPC, l_Main.Vungle_APPID, l_Main.Heyzap_PublisherID,
						l_Main.AdColony_APPID, l_Main.AdColony_ZONEID, l_Main.tapjoyID, l_Main.tapjoyKEY));
		step("start");
		l_Controller.start().postCreate(null);
		step("resume");
		l_Controller.resume().visible();
		step("window focus");
		l_Controller.windowFocusChanged(true);
		step("pause");
		l_Controller.pause();
		step("stop");
		l_Controller.stop();
		step("destroy");
		l_Controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void step(String p_Name) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("-- " + p_Name);
	}
}
