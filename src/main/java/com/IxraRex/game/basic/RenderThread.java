/*
 * Runs a loop that sleeps briefly, then locks the surface canvas, scales it from a 320x480 base
 * when the scene asks, has the scene draw, and posts the result. setSize must receive the surface
 * size before scaling is correct, since width and height start at 0. The loop exits when a sleep
 * is interrupted.
 */
package com.IxraRex.game.basic;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public final class RenderThread extends Thread {
	private SurfaceHolder surfaceHolder;
	private Scene scene;
	private int width;
	private int height;

	private Drawer drawer = new Drawer() {
		public void draw(Canvas canvas) {
			scene.draw(canvas);
		}
	};

	private interface Drawer {
		void draw(Canvas canvas);
	}

	public RenderThread(SurfaceHolder surfaceHolder, Scene scene) {
		this.scene = scene;
		this.surfaceHolder = surfaceHolder;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	private long lastFrameTime;

	@Override
	public void run() {
		for (;;) {
			try {
				long frameTime = System.currentTimeMillis();
				// What remains of a 50 ms budget since the previous frame is computed, and half of
				// it is slept; for example, 20 ms elapsed leaves 30, so the thread sleeps 15. At 6
				// or less it sleeps 3 ms.
				long sleepMs = 50 - (frameTime - lastFrameTime);

				if (sleepMs > 6) {
					sleep(sleepMs / 2);
				} else {
					sleep(3);
				}
				lastFrameTime = frameTime;

				Canvas canvas = null;
				try {
					canvas = surfaceHolder.lockCanvas(null);
					synchronized (surfaceHolder) {
						if (canvas != null) {
							if (scene.needsScaling(width, height)) {
								// For example, a 480x800 surface scales by 1.5 horizontally and
								// about 1.667 vertically.
								canvas.scale(width / 320.0f, height / 480.0f);
							}

							drawer.draw(canvas);
						}
					}
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (canvas != null) {
						// Posting in finally releases the locked canvas even when drawing throws.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
