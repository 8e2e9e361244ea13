/*
 * Wires a button in an activity's current layout so that a click starts the given activity class
 * with an explicit intent.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ClickBinder {

	public static void bindClickToActivity(final Activity activity,
			int buttonId, final Class targetActivity) {
		// buttonId must exist in the activity's content view, because a null view makes the next
		// call throw.
		View button = activity.findViewById(buttonId);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, targetActivity));
			}
		});

	}
}
