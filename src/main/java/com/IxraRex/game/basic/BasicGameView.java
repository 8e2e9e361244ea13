package com.IxraRex.game.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's surface: a RenderThread draws the scene on it while the surface exists.
 */
public class BasicGameView extends SurfaceView implements SurfaceHolder.Callback {
	private Scene scene;
	private RenderThread renderThread;

	public BasicGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		renderThread = new RenderThread(holder, scene);
		renderThread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		renderThread.setSize(width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Interrupting is the only way the render loop ends.
		renderThread.interrupt();
	}
}
