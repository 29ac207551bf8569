package com.lorrero.munip;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * First screen of a tab that keeps its own stack of screens, started in the group's
 * LocalActivityManager and shown in its place, so the tab bar stays visible.
 */
public abstract class CustomActivityGroup extends ActivityGroup {

	/**
	 * Keys of the pushed screens, oldest first; the tab's first screen is not in it.
	 */
	protected ArrayList<String> stack = new ArrayList<String>();

	/**
	 * Starts the screen and shows it. The depth is added to the key, because a screen may push
	 * another one under its own id, and a key already started would bring back the old screen
	 * without the new extras.
	 */
	public void push(String id, Intent intent) {
		// The depth makes each key unique within the stack: pushing "list" at depth 0 gives
		// "list0", pushing "list" again from there gives "list1".
		String key = id + stack.size();
		Window window = getLocalActivityManager().startActivity(key, intent);
		// The key is added only after startActivity, so stack.size() above is the depth before
		// this push.
		stack.add(key);
		setContentView(window.getDecorView());
	}

	/**
	 * Closes the shown screen and resumes the one below it; at the tab's first screen LastStack
	 * shows it again.
	 */
	public void pop() {
		LocalActivityManager manager = getLocalActivityManager();
		if (stack.size() > 0)
			manager.destroyActivity(stack.remove(stack.size() - 1), true);

		if (stack.size() > 0) {
			String key = stack.get(stack.size() - 1);
			// Starting the existing key again with its own intent brings back the same instance,
			// with its state, rather than a new one.
			setContentView(manager.startActivity(key, manager.getActivity(key).getIntent()).getDecorView());
		} else
			LastStack();
	}

	/**
	 * Entering the tab again (a tab change, or MainActivity's reload of Home) brings back its
	 * first screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// With nothing pushed, the first screen is already showing, so LastStack is not called.
		if (stack.size() > 0) {
			while (stack.size() > 0)
				getLocalActivityManager().destroyActivity(stack.remove(stack.size() - 1), true);
			LastStack();
		}
	}

	/** Shows the tab's first screen again when the stack is empty. */
	protected abstract void LastStack();
}
