/*
 * Draws the background bitmap at a fixed offset. Once the scene is marked finished, it also
 * overlays a second bitmap whose y position comes from the activity's remainingDistance field.
 * Both bitmaps come from BitmapCache, so they are shared with any other user of the same resource
 * ids.
 */
package com.IxraRex.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.IxraRex.game.ScratchMe.GameActivity;
import com.IxraRex.game.ScratchMe.GameScene;
import com.IxraRex.game.ScratchMe.R;

public final class BackgroundLayer implements Layer {

	private Bitmap background;
	private Bitmap hongbuBitmap;

	private Resources resources;
	private GameActivity activity;
	private GameScene gameScene;

	private int offsetX = 0;
	private int offsetY = 0;

	int[] scratchDrawables = { R.drawable.scratches1, R.drawable.scratches2,
			R.drawable.scratches3, R.drawable.scratches4, R.drawable.scratches5 };

	private Paint paint;
	private int hongbuX = 0;

	public BackgroundLayer(Resources r, GameScene gameScene,
			GameActivity activity) {
		this.resources = r;
		this.paint = new Paint();
		this.gameScene = gameScene;
		this.activity = activity;
		background = BitmapCache.loadBitmap(resources, R.drawable.background);
		hongbuBitmap = BitmapCache.loadBitmap(resources, R.drawable.hongbu);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(background, offsetX, offsetY, paint);
		
		if(gameScene.isFinished()) {
			// y is read from activity.remainingDistance on every draw, so a change to that field
			// moves the overlay on the next frame.
			canvas.drawBitmap(hongbuBitmap, hongbuX, activity.remainingDistance, paint);
		}
	}
	
}
