/*
 * Renders the game through GameRenderer on an RGBA8888 surface and turns touches into native
 * calls. While touchEnabled is set, each touch event is sent twice: once as a single point from
 * the first pointer, then as a list of up to 20 active pointers with their ids and positions. The
 * three parallel arrays are reused across events rather than reallocated.
 */
package biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import biz.gallelor.game.Native;

class GameGLView extends GLSurfaceView {
	int touchIds[] = new int[20];
	float touchXs[] = new float[20], touchYs[] = new float[20];
	/**
	 * Stays false until set from outside; while false, touches are swallowed without reaching
	 * native code.
	 */
	public boolean touchEnabled = false;

	public GameGLView(Context context) {
		super(context);
		// Eight bits for each color channel and alpha, with no depth or stencil buffer.
		setEGLConfigChooser(8, 8, 8, 8, 0, 0);
		getHolder().setFormat(PixelFormat.RGBA_8888);
		setRenderer(new GameRenderer(context));
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if (touchEnabled) {
			int action = 0;
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				action = 0;
				break;
			case MotionEvent.ACTION_UP:
				action = 2;
				break;
			case MotionEvent.ACTION_MOVE:
				action = 1;
				break;
			default:
				// Other actions pass through raw, pointer index bits included; a second finger
				// going down gives POINTER_DOWN plus 1 << 8, that is 261.
				action = event.getAction();
				break;
			}
			// The single-point call uses pointer 0's position with the mapped action: 0 for down,
			// 1 for move, 2 for up.
			Native.nativeKey(action, event.getX(), event.getY());
			int j = 0;
			// 離された指のインデックス (255 = なし)
			int deleteNo = 255;
			int pointerCount = event.getPointerCount();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
				// On UP and CANCEL the index bits are 0, so pointer 0 is dropped; when a second
				// finger lifts, raw action 262 gives index 1, so only pointer 0 is sent with a
				// count of 1.
				deleteNo = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				break;
			}
			for (int i = 0; i < pointerCount; ++i) {
				if (i == deleteNo) continue;
				touchIds[j] = event.getPointerId(i);
				touchXs[j] = event.getX(i);
				touchYs[j] = event.getY(i);
				j++;
				// Caps the list at the 20 array slots; any further pointers are not sent.
				if (j == 20) break;
			}
			// Only the first j entries are current; slots past j keep values from earlier events.
			Native.nativeMultiKey(action, j, touchIds, touchXs, touchYs);
		}
		// Touches are consumed even while touchEnabled is false, so they never pass on to parent
		// views.
		return true;
	}
}
