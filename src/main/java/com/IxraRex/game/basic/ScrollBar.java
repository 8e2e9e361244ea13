/*
 * Draws a scroll bar bitmap that slides left by 0.8 pixels per draw until its x reaches about
 * -500, adding one to the shared GameActivity.timeScore on each moving frame. It posts a game-over
 * message through the handler whenever GameActivity.gameState is 2, and once when timeScore equals
 * exactly 500.
 */
package com.IxraRex.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;

import com.IxraRex.game.ScratchMe.GameActivity;
import com.IxraRex.game.ScratchMe.R;

public final class ScrollBar implements Layer {

	private Bitmap bitmap;
	private Paint paint;
	private Resources resources;
	private Handler handler;

	private int offsetY = 0;
	private double offsetX = 0;

	public ScrollBar(Resources r, Handler handler) {
		this.resources = r;
		this.paint = new Paint();
		this.handler = handler;

		bitmap = BitmapCache.loadBitmap(resources, R.drawable.scrollbar);
	}

	public void draw(Canvas canvas) {
		// Starting from 0, the bar keeps moving for about 625 draws before it stops.
		if (offsetX > -500) {
			offsetX = offsetX - 0.8;
			GameActivity.timeScore ++;
		}
		
		if(GameActivity.gameState == 2) {
			handler.sendMessage(handler.obtainMessage(R.id.msg_game_over));
			GameActivity.timeScore ++;
		}

		if (GameActivity.timeScore == 500) {
			handler.sendMessage(handler.obtainMessage(R.id.msg_game_over));
			// This increment moves timeScore past 500, so the exact-match check fires only once.
			GameActivity.timeScore ++;
		}

		canvas.drawBitmap(bitmap, (int) offsetX, offsetY, paint);

	}
}
