/*
 * A single-method contract for anything the scene paints onto a canvas.
 */
package com.IxraRex.game.basic;

import android.graphics.Canvas;

public interface Layer {
	public void draw(Canvas canvas);
}
