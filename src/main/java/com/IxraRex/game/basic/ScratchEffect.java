/*
 * A scratch mark layer that picks one of five scratch bitmaps at random and draws it at a fixed
 * corner, fading a little on each draw.
 */
package com.IxraRex.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.IxraRex.game.ScratchMe.R;

public final class ScratchEffect implements Layer {
	private Bitmap bitmap;
	private Paint paint;
	private Resources resources;

	int[] scratchIds = { R.drawable.scratches1, R.drawable.scratches2,
			R.drawable.scratches3, R.drawable.scratches4, R.drawable.scratches5 };	

	int x;
	int y;

	int frame = 0;

	int alpha = 255;

	public int variant;	

	public ScratchEffect(Resources r, int x, int y) {
		this.resources = r;
		this.paint = new Paint();		
		
		// Math.random is below 1, so the index is always 0 to 4.
		variant = (int)(Math.random() * scratchIds.length);
		bitmap = BitmapCache.loadBitmap(resources, scratchIds[variant]);
		this.x = x;
		this.y = y;

		alpha = 255; 
	}
	

	public void draw(Canvas canvas) {
		// Alpha drops by 2 before each paint, so the first draw uses 253 and the fading stops at 3
		// after 126 draws, leaving the mark faintly visible.
		if (alpha > 4) {
			alpha -= 2;
		}
		paint.setAlpha(alpha);
		canvas.drawBitmap(bitmap, x, y, paint);

	}
}
