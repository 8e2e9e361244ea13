package com.IxraRex.game.ScratchMe;

import java.util.List;

public final class TextJoiner {

	/** The parts in order, with the separator between each two. */
	public static String join(String separator, List<String> parts) {
		return String.join(separator, parts);
	}
}
