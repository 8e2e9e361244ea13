/*
 * Three game phases, each storing a numeric value from 1 to 3.
 */
package com.IxraRex.game.basic;

public enum GameState {
	GameStart(1), GameOngoing(2), GameEnd(3);
	
	private int value;
	
	private GameState(int v) {
		value = v;
	}
}
