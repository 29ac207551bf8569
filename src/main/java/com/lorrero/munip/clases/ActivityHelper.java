package com.lorrero.munip.clases;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Common set-up called first in every onCreate.
 */
public class ActivityHelper {

	/**
	 * Locks the screen to portrait. It does not touch the window content, so window features can
	 * still be requested afterwards.
	 */
	public static void initialize(Activity activity) {
		// Every screen requests portrait again each time it is created.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

}
