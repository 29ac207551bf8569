/*
 * Runs a first launch and prints the current tab's tag, then every visible, non-empty TextView in
 * the window's view tree, depth first, as a text picture of the start screen.
 */
package com.lorrero.munip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The app's start (README): its first run, as the phone launches it, printed as text. */
public class StartApp extends AppHost {

	@Test
	public void start() {
		launch(false);
		System.out.println("Munip, tab " + main.getTabHost().getCurrentTabTag() + ":");
		print(main.getWindow().getDecorView());
	}

	private static void print(View v) {
		// A hidden view returns before its children are visited, so nothing inside a hidden group
		// is printed.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
