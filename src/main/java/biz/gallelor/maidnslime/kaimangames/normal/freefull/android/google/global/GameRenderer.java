package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import android.content.Context;
import android.opengl.GLSurfaceView;

import biz.gallelor.game.Native;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL surface's events to native, which draws each frame; touches reach native once it
 * knows the surface size.
 */
class GameRenderer implements GLSurfaceView.Renderer {
	final Context context;

	GameRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Native.nativeSurfaceCreated();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Native.nativeSurfaceChanged(width, height);
		if (Main.main != null) Main.main.glView.touchEnabled = true;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Native.nativeDrawFrame();
	}
}
