package com.lorrero.munip;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.providers.calendar.CalendarProvider;
import com.lorrero.munip.clases.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as the phone does: MainActivity from the launcher intent, with its real tabs and
 * activity groups, the calendar stand-in registered, and the web service's stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	protected MainActivity main;

	@Before
	public void setUpHost() {
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		// Downloads run at once, so a click has its answer once the main looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the app; installedBefore says whether this is a later run than the first. */
	protected MainActivity launch(boolean installedBefore) {
		Context app = RuntimeEnvironment.getApplication();
		Utils.setIsInstalled(app, installedBefore);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return main;
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view of the screen the current tab shows. */
	protected View shown() {
		return main.getTabHost().getCurrentView();
	}

	protected <T extends View> T view(int id) {
		return find(shown(), id);
	}

	/** Unlike findViewById, it also looks inside the windows of the screens a group shows. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T find(View v, int id) {
		if (v.getId() == id)
			return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), id);
				if (found != null)
					return (T) found;
			}
		return null;
	}

	/** The screen on top of the current tab's group. */
	protected android.app.Activity screen() {
		CustomActivityGroup group = (CustomActivityGroup) main.getCurrentActivity();
		if (group.stack.isEmpty())
			return group;
		return ((ActivityGroup) group).getLocalActivityManager().getActivity(group.stack.get(group.stack.size() - 1));
	}

	protected void click(int id) {
		click(view(id));
	}

	protected void click(View v) {
		v.performClick();
		idle();
	}

	/** A finger's tap: touch listeners see it before the click. */
	protected void tap(View v) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	protected void tapTab(int index) {
		tap(main.getTabWidget().getChildTabViewAt(index));
	}

	protected View titleLeft() {
		return main.findViewById(R.id.titlebar_cmdActionLeft);
	}
}
