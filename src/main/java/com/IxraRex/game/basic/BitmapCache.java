/*
 * Decodes each drawable resource once and hands back the same Bitmap for later requests, keyed
 * only by resource id.
 */
package com.IxraRex.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public final class BitmapCache {	
	private static HashMap<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();
	
	public static Bitmap loadBitmap(Resources r, int id) {
		Bitmap bitmap = cache.get(id);
		// A failed decode stores null, so the next call for that id decodes again.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(r, id);
			cache.put(id, bitmap);
		}
		return bitmap;
	}
}
