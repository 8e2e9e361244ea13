package com.IxraRex.game.ScratchMe;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPlayer {

	// sounds resource IDs
	private static final int soundResIds[];

	static {

		// Slot 0 stays empty so that sound ids 1 to 11 index it directly.
		soundResIds = new int[12];

		soundResIds[1] = R.raw.down_more; // down_more
		soundResIds[2] = R.raw.down; // down
		soundResIds[3] = R.raw.left_more; // left_more
		soundResIds[4] = R.raw.left; // left
		soundResIds[5] = R.raw.right_more; // right_more
		soundResIds[6] = R.raw.right; // right
		soundResIds[7] = R.raw.up_more; // up_more
		soundResIds[8] = R.raw.up; // up
		soundResIds[9] = R.raw.bad; // bad
		
		soundResIds[10] = R.raw.hengheng1;
		soundResIds[11] = R.raw.hengheng2;
	}

	private int[] loadedIds;

	private SoundPool soundPool;

	public SoundPlayer(Context context) {
		this.loadedIds = new int[soundResIds.length];
		// One stream at a time, so starting a sound cuts off the one playing.
		this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);

		for (int i = 1; i < soundResIds.length; ++i) {
			this.loadedIds[i] = this.soundPool.load(context, soundResIds[i], 1);
		}
	}

	/**
	 * The current sound id picks the sound: 0 plays nothing, and 1 to 11 are valid.
	 */
	public synchronized void playEffect() {
		int id = GameScene.getSoundId();
		if (id != 0) {
			this.soundPool.play(this.loadedIds[id], 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}
}
