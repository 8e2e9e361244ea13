/*
 * What RenderThread needs from a scene: draw one frame, and say whether to scale for a given
 * surface size.
 */
package com.IxraRex.game.basic;

import android.graphics.Canvas;

public interface Scene {
	public void draw(Canvas canvas);
	public boolean needsScaling(int width, int height);
}
