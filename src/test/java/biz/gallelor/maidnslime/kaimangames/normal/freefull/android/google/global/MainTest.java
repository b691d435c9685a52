/*
 * Checks Main's config parsing, lifecycle and key forwarding, the renderer, the owned-product path
 * of popPurchaseDlg and GameGLView's touch events. heard picks ShadowNative's recorded calls by
 * name and formats each as the name followed by its arguments. Each test then compares one ordered
 * list of what the engine heard.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import biz.gallelor.game.ShadowNative;
import biz.gallelor.host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Iterates over a copy of the recorded calls; each entry holds the name at index 0 and the
	 * arguments after it.
	 */
	static List<String> heard(String... p_Names) {
		List<String> l_Heard = new ArrayList<String>();
		for (Object[] l_Call : new ArrayList<Object[]>(ShadowNative.calls)) {
			if (Arrays.asList(p_Names).contains(l_Call[0])) l_Heard.add(l_Call[0] + ShadowNative.show(Arrays.copyOfRange(l_Call, 1, l_Call.length)));
		}
		return l_Heard;
	}

	@Test
	public void startParsesTheConfigAndTheEngineHearsEachStep() {
		ActivityController<Main> l_Controller = Host.create(Host.CONFIG);
		Main l_Main = l_Controller.get();
		// The shared config gives the app key, the link product, two product ids with their
		// consume flags, and the ad and other ids, with "N" where none is set.
		assertEquals("APP_PUBLIC_KEY", l_Main.AppID);
		assertEquals("link_pid", l_Main.linkPID);
		assertArrayEquals(new String[] {"gem_100", "no_ads"}, l_Main.PID);
		assertArrayEquals(new boolean[] {true, false}, l_Main.PID_CONSUME);
		assertEquals(Arrays.asList("ad_unit_cpa", "ad_unit_cpc", "N", "N"), Arrays.asList(l_Main.admobCPA, l_Main.admobCPC, l_Main.Vungle_APPID, l_Main.tapjoyKEY));
		l_Controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
		// Resume, focus, the back key, focus loss and pause each reach the engine in the order
		// they happen.
		l_Main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		l_Controller.windowFocusChanged(false).pause();
		assertEquals(Arrays.asList("nativeResume[]", "nativeWindowFocusChanged[1]", "nativeBackKey[]", "nativeWindowFocusChanged[0]", "nativePause[]"),
				heard("nativeResume", "nativeWindowFocusChanged", "nativeBackKey", "nativePause"));
	}

	@Test
	public void volumeKeysReachTheMusicStream() {
		Main l_Main = Host.launch();
		AudioManager l_Audio = (AudioManager) l_Main.getSystemService(Context.AUDIO_SERVICE);
		// Volume keys step the music stream by one: 5 goes up to 6, then down twice to 4.
		l_Audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		l_Main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
		assertEquals(6, l_Audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		l_Main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
		l_Main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
		assertEquals(4, l_Audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void rendererPassesSurfaceAndFramesAndEnablesTouch() {
		Main l_Main = Host.launch();
		GameRenderer l_Renderer = new GameRenderer(l_Main);
		// Surface size is passed as given, and after these calls touch is enabled on glView.
		l_Renderer.onSurfaceCreated(null, null);
		l_Renderer.onSurfaceChanged(null, 480, 800);
		l_Renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeSurfaceCreated[]", "nativeSurfaceChanged[480, 800]", "nativeDrawFrame[]"),
				heard("nativeSurfaceCreated", "nativeSurfaceChanged", "nativeDrawFrame"));
		assertTrue(l_Main.glView.touchEnabled);
	}

	@Test
	public void ownedNonConsumableGivesMinusOneWithoutABuyScreen() {
		Main l_Main = Host.launch();
		// Index 1 is no_ads in the PID list. With it marked owned, popPurchaseDlg reports -1 at
		// once and no nativePurchaseCheck is heard.
		l_Main.PID_HAVE[1] = true;
		l_Main.popPurchaseDlg("no_ads");
		assertEquals(Arrays.asList("nativePurchaseCB[-1, no_ads, APP_PUBLIC_KEY, null]"), heard("nativePurchaseCB", "nativePurchaseCheck"));
	}

	/**
	 * Pointers get ids 7, 8, … and coordinates (10, 20), (20, 40), …, so each one can be told
	 * apart in the output.
	 */
	static MotionEvent touch(int p_Action, int p_Count) {
		PointerProperties[] l_Properties = new PointerProperties[p_Count];
		PointerCoords[] l_Coords = new PointerCoords[p_Count];
		for (int i = 0; i < p_Count; ++i) {
			l_Properties[i] = new PointerProperties();
			l_Properties[i].id = 7 + i;
			l_Coords[i] = new PointerCoords();
			l_Coords[i].x = 10 * (i + 1);
			l_Coords[i].y = 20 * (i + 1);
		}
		return MotionEvent.obtain(0, 0, p_Action, p_Count, l_Properties, l_Coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchGivesActionCodesAndPointersLeavingOutTheLiftedOne() {
		GameGLView l_View = Host.launch().glView;
		// Touches are ignored until touchEnabled is set.
		l_View.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
		assertEquals(0, heard("nativeKey").size());
		l_View.touchEnabled = true;
		l_View.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2));
		// ACTION_POINTER_UP is 6, and pointer index 1 shifted left by 8 is 256, so the action is
		// 262, which the engine gets as is.
		l_View.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
		l_View.onTouchEvent(touch(MotionEvent.ACTION_UP, 1));
		// Each event gives one nativeKey with the first pointer and one nativeMultiKey with a
		// count and arrays. Move becomes 1 and up becomes 2. The lifted pointer 8 is left out, so
		// pointer-up lists one pointer and up lists none.
		assertEquals(Arrays.asList("nativeKey[1, 10.0, 20.0]", "nativeMultiKey[1, 2, [7, 8], [10.0, 20.0], [20.0, 40.0]]",
				"nativeKey[262, 10.0, 20.0]", "nativeMultiKey[262, 1, [7], [10.0], [20.0]]",
				"nativeKey[2, 10.0, 20.0]", "nativeMultiKey[2, 0, [], [], []]"), heard("nativeKey", "nativeMultiKey"));
	}
}
