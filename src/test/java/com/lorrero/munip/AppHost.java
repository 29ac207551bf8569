package com.lorrero.munip;

import static org.junit.Assert.assertTrue;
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.calendar.CalendarProvider;
import com.lorrero.munip.clases.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as the phone does: MainActivity from the launcher intent, with its real tabs and
 * activity groups, the calendar stand-in registered, and the web service's stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	protected MainActivity main;
	protected ActivityController<MainActivity> controller;

	@Before
	public void setUpHost() {
		// Registered under the calendar authority, so calendar queries and inserts through the
		// content resolver reach this provider.
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		// Downloads run at once, so a click has its answer once the main looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the app; installedBefore says whether this is a later run than the first. */
	protected MainActivity launch(boolean installedBefore) {
		Context app = RuntimeEnvironment.getApplication();
		// Set before the activity is built, so MainActivity sees it while it is created.
		Utils.setIsInstalled(app, installedBefore);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main = controller.get();
		// Lets work posted during start-up finish before the test looks at views.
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
		// Depth-first, and v itself counts; the first match wins, and null means no match.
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
		// An empty stack means the group shows itself.
		if (group.stack.isEmpty())
			return group;
		// The last entry on the stack is the screen on top.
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
		// Down and up at the same point (1, 1), 50 ms apart, so touch listeners see a tap rather
		// than a drag.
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

	protected View titleRight() {
		return main.findViewById(R.id.titlebar_cmdActionRight);
	}

	/** Runs the main looper until the condition holds (list filters answer from their own thread). */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// Fails after 5 seconds instead of hanging the run.
			assertTrue("timed out", System.currentTimeMillis() < end);
			SystemClock.sleep(10);
			idle();
		}
	}

	/** Opens a picker from its button and picks the row that shows the given text. */
	protected void pick(int buttonId, String text) {
		click(buttonId);
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_lista);
		// With no matching row, rowOf gives -1 and clickRow fails with "no such row".
		clickRow(list, rowOf(list, text));
	}

	/** Position of the first row whose item shows the text, or -1. */
	protected static int rowOf(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i).toString().contains(text))
				return i;
		return -1;
	}

	/** The ids of the list's rows, read from each item with the given getter. */
	@SuppressWarnings("unchecked")
	protected static <T> List<String> ids(AdapterView<?> list, Function<T, String> id) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			ids.add(id.apply((T) list.getAdapter().getItem(i)));
		return ids;
	}

	protected void clickRow(AdapterView<?> list, int position) {
		assertTrue("no such row", position >= 0);
		// The position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** The web service requests the app has made since the test began (DownloadJSON logs each). */
	protected static List<String> requests() {
		List<String> urls = new ArrayList<String>();
		// Each message under this tag is one request URL.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GET-MUNIP"))
			urls.add(item.msg);
		return urls;
	}

	protected String text(int id) {
		return text(shown(), id);
	}

	protected static String text(View parent, int id) {
		return ((TextView) find(parent, id)).getText().toString();
	}

	protected static String lastRequest() {
		List<String> urls = requests();
		// Throws if no request was made.
		return urls.get(urls.size() - 1);
	}

	/** The intent of the latest activity the app asked the phone to start, consumed. */
	protected static Intent started() {
		// Taking the intent removes it, so a second call returns the next one or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
