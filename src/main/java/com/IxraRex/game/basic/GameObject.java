/*
 * Gives scenes the resources and handler passed to the constructor, a current GameState and timing
 * fields. reset stamps the current time as both the last tick and the state start and zeroes the
 * counters; start only calls reset. setState switches state only when the new state differs,
 * restarting the state clock, and reports whether it switched.
 */
package com.IxraRex.game.basic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;

public abstract class GameObject implements Scene {
	protected Resources resources;
	protected Handler handler;

	protected GameState state;
	private Paint paint;

	// ///////////////////////////////////////////////////////////////////////////////
	// State machine & timing
	// ///////////////////////////////////////////////////////////////////////////////
	private long stateTime; // ms since last state transition
	private long stateStartTime; // last transition time
	private long nextEventTime = Long.MAX_VALUE;
	private long elapsedTime; // ms since last reset
	private long lastTickTime;

	// ///////////////////////////////////////////////////////////////////////////////
	// public interface
	// ///////////////////////////////////////////////////////////////////////////////

	public GameObject(Context context, Handler handler) {

		resources = context.getResources();
		this.handler = handler;

		paint = new Paint();

	}

	public void reset() {
		lastTickTime = stateStartTime = System.currentTimeMillis();
		stateTime = 0L;
		elapsedTime = 0L;
	}

	/** Restarts the object. */
	public void start() {
		reset();
	}

	/**
	 * The state starts as null, so the first call always switches; a repeat of the current state
	 * returns false and leaves the timing untouched.
	 */
	protected boolean setState(GameState newState) {
		if (state != newState) {
			state = newState;
			stateTime = 0L;
			stateStartTime = System.currentTimeMillis();
			return true;
		} else
			return false;
	}

}
