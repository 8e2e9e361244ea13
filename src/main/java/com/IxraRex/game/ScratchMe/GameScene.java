/*
 * Holds the scratch game scene: a layer list that starts with the background, plus menu icons and
 * a scroll bar drawn on top. Touch coordinates arrive through setTouchX and setTouchY, and
 * requestRedraw flags that the next draw should add a fading scratch mark at that point. draw
 * paints layers in insertion order, so later scratches cover earlier ones. A static sound id read
 * by SoundPlayer selects the effect, and markFinished makes the background layer show its overlay.
 */
package com.IxraRex.game.ScratchMe;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;

import com.IxraRex.game.basic.BackgroundLayer;
import com.IxraRex.game.basic.GameObject;
import com.IxraRex.game.basic.GameState;
import com.IxraRex.game.basic.Layer;
import com.IxraRex.game.basic.MenuButtons;
import com.IxraRex.game.basic.ScrollBar;
import com.IxraRex.game.basic.ScratchEffect;

import java.util.ArrayList;

public final class GameScene extends GameObject {

	/**
	 * The sound id is static and shared by every scene; SoundPlayer reads it to pick a sound.
	 */
	private static int soundId = 0;

	private boolean needsRedraw = false;
	public boolean enabled = false;

	private boolean finished = false;

	// ArrayList of layers of the scene.
	private ArrayList<Layer> layers;

	private int touchX = 0;
	private int touchY = 0;
	private GameActivity activity;

	int drawX = 0, drawY = 0;
	private MenuButtons buttons;
	private ScrollBar scrollBar;

	public GameScene(GameActivity host, Handler handler) {
		super(host, handler);

		final Resources resources = host.getResources();
		activity = host;
		layers = new ArrayList<Layer>(10000);

		layers.add(new BackgroundLayer(resources, this, activity));

		buttons = new MenuButtons(resources);
		scrollBar = new ScrollBar(resources, handler);

	}

	// /////////////////////////////////////////////////////////////////////////
	// public interface
	// /////////////////////////////////////////////////////////////////////////

	// 设置音效编号
	public static void setSoundId(int s) {
		GameScene.soundId = s;
	}

	// 返回音效编号
	public static int getSoundId() {
		return soundId;
	}

	@Override
	public synchronized void reset() {
		super.reset();
		// super.reset restarts timing first, and setState then enters GameStart, restarting the
		// state clock only if the state actually changes.
		setState(GameState.GameStart);
	}

	// 画出所有层
	public void draw(Canvas canvas) {
		if (needsRedraw) {
			// add a scratch effect centred on the last touch point
			drawX = touchX;
			drawY = touchY;
			// The mark's top-left corner sits 25 pixels up and left of the touch; for example, a
			// touch at (100, 200) draws from (75, 175).
			layers.add(new ScratchEffect(activity.getResources(), drawX - 25, drawY - 25));

			needsRedraw = false;
		}

		for (int i = 0; i < layers.size(); i++) {
			Layer l = layers.get(i);
			l.draw(canvas);
		}

		buttons.draw(canvas);
		scrollBar.draw(canvas);
	}

	public void requestRedraw(boolean isDraging) {
		needsRedraw = true;
	}

	@Override
	public boolean needsScaling(int w, int h) {
		// Only an exact 320x480 surface skips scaling; RenderThread scales every other size from
		// that base.
		return (h != 480 || w != 320);
	}

	@Override
	public synchronized boolean setState(GameState newState) {
		return super.setState(newState);
	}

	public void markFinished() {
		finished = true;
	}

	public void setTouchX(int touchX) {
		this.touchX = touchX;
	}

	public void setTouchY(int touchY) {
		this.touchY = touchY;
	}

	public boolean isFinished() {
		return finished;
	}

}
