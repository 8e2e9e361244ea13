/*
 * Loads four setting icons through BitmapCache and paints them at fixed positions on each draw.
 * GameScene draws them on a canvas that RenderThread has scaled from a 320x480 base, so the
 * positions keep their relative place on other screen sizes.
 */
package com.IxraRex.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.IxraRex.game.ScratchMe.R;

public final class MenuButtons implements Layer {

	private Bitmap settingIcon1;
	private Bitmap settingIcon2;
	private Bitmap settingIcon3;
	private Bitmap settingIcon4;

	private Paint paint;
	private Resources resources;

	/**
	 * Each pair is a top-left corner in that base space; for example, icon4 at x 288 leaves 32
	 * pixels to the right edge of the 320-wide base.
	 */
	private int icon1X = 0, icon1Y = 0;
	private int icon2X = 220, icon2Y = 5;
	private int icon3X = 0, icon3Y = 240;
	private int icon4X = 288, icon4Y = 220;

	public MenuButtons(Resources r) {
		this.resources = r;

		this.paint = new Paint();

		settingIcon1 = BitmapCache.loadBitmap(resources, R.drawable.setting1);
		settingIcon2 = BitmapCache.loadBitmap(resources, R.drawable.setting2);
		settingIcon3 = BitmapCache.loadBitmap(resources, R.drawable.setting3);
		settingIcon4 = BitmapCache.loadBitmap(resources, R.drawable.setting4);
	}

	public void draw(Canvas canvas) {
		// 画出四个设置图标
		canvas.drawBitmap(settingIcon1, icon1X, icon1Y, paint);
		canvas.drawBitmap(settingIcon2, icon2X, icon2Y, paint);
		canvas.drawBitmap(settingIcon3, icon3X, icon3Y, paint);
		canvas.drawBitmap(settingIcon4, icon4X, icon4Y, paint);
	}

}
