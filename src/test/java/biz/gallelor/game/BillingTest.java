/*
 * Runs App's store search and purchase against PlayStore and checks what reaches the engine.
 * Setup, queries and consumes do not finish within one looper idle, so await alternates idles with
 * 10 ms sleeps. A purchase first checks the payload that was sent, then PlayStore.answer returns
 * the result to Main.main.
 */
package biz.gallelor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import biz.gallelor.host.Host;
import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;

import com.android.vending.billing.PlayStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/** Runs the main looper until the engine hears p_Name, for at most p_Tries tens of ms. */
	static List<Object[]> await(String p_Name, int p_Tries) throws Exception {
		// Stops early once p_Name is heard; with 300 tries that is about 3 s at most. The final
		// idle runs callbacks posted during the last sleep.
		for (int i = 0; i < p_Tries && ShadowNative.calls(p_Name).isEmpty(); ++i) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowNative.calls(p_Name);
	}

	static Object[] search() throws Exception {
		App.storeSearch("");
		List<Object[]> l_Calls = await("nativeSearchCB", 300);
		assertEquals(1, l_Calls.size());
		return l_Calls.get(0);
	}

	static Object[] purchase(String p_Pid) throws Exception {
		App.storePurchase(p_Pid);
		shadowOf(Looper.getMainLooper()).idle();
		// The payload is "payload:", the product id, ':' and the hex hash code of the app key.
		assertEquals("payload:" + p_Pid + ":" + Integer.toHexString("APP_PUBLIC_KEY".hashCode()), PlayStore.buyingPayload);
		PlayStore.answer(Main.main);
		return ShadowNative.last("nativePurchaseCB");
	}

	@Test
	public void searchGivesEveryPriceInPidOrder() throws Exception {
		Host.launch();
		Object[] l_Args = search();
		assertEquals("$0.99\n$1.99", ShadowNative.text(l_Args[0]));
		assertNull(l_Args[1]);
	}

	@Test
	public void aProductTheStoreLacksGivesNull() throws Exception {
		Host.launch();
		PlayStore.install(RuntimeEnvironment.getApplication(), "no_ads", "$1.99");
		// When the store lacks one product, both arguments come back null, not just that product's
		// price.
		assertArrayEquals(new Object[] {null, null}, search());
	}

	@Test
	public void failedSetupGivesTheEngineNothing() throws Exception {
		Host.launch();
		PlayStore.supported = false;
		App.storeSearch("");
		// With billing unsupported, setup fails and the engine hears no search result within about
		// 300 ms.
		assertTrue(await("nativeSearchCB", 30).isEmpty());
	}

	@Test
	public void cancelledPurchaseReachesTheEngineAsZeroWithNothingConsumed() throws Exception {
		Host.launch();
		search();
		Object[] l_Args = purchase("gem_100");
		assertArrayEquals(new Object[] {0, "gem_100", "APP_PUBLIC_KEY", null}, l_Args);
		await("none", 30); // time for a consume on another thread
		assertTrue(PlayStore.consumed.isEmpty());
	}

	@Test
	public void paidPurchaseWhoseSignatureFailsIsReportedAsFailed() throws Exception {
		Host.launch();
		search();
		PlayStore.pay("no_ads");
		Object[] l_Args = purchase("no_ads");
		assertEquals(0, l_Args[0]);
		assertEquals("no_ads", l_Args[1]);
		// A paid purchase still reports 0, but it passes its Purchase as the fourth argument.
		assertEquals("no_ads", ((biz.gallelor.util.Purchase) l_Args[3]).getSku());
	}
}
