/*
 * Fills the calendar provider before each test with three events, two titled with the "MUNIP.- "
 * prefix and one without, then opens the Alerts tab. The tests check that only the two prefixed
 * events are listed, with the right dates, that the list is read again each time the tab is shown,
 * and that deleting a row removes the event from both the list and the provider.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J34-J35: the Alerts tab lists the calendar events the app made, and deletes them. */
public class AlertsTest extends AppHost {

	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;
	/**
	 * Events start one day after the test's own start time.
	 */
	private final long start = System.currentTimeMillis() + DAY;

	@Before
	public void fillCalendar() {
		addEvent("MUNIP.- Fira de Girona", start);
		addEvent("Dentist", start);
		addEvent("MUNIP.- Festa major", start + 3 * DAY);
	}

	private static void addEvent(String title, long dtstart) {
		ContentValues values = new ContentValues();
		values.put(Events.CALENDAR_ID, 1);
		values.put(Events.TITLE, title);
		values.put(Events.DTSTART, dtstart);
		// Each event lasts exactly one day, so the end date shown is the start date plus one day.
		values.put(Events.DTEND, dtstart + DAY);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Events.CONTENT_URI, values);
	}

	private static String day(long millis) {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(millis));
	}

	private ListView openAlerts() {
		launch(true);
		tapTab(3);
		return view(R.id.alertas_list);
	}

	@Test
	public void listsTheAppsEventsWithNameAndDates() {
		ListView list = openAlerts();
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 holds the event that starts three days after the others.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("MUNIP.- Festa major", text(row, R.id.alerta_nombre));
		assertEquals(day(start + 3 * DAY), text(row, R.id.alerta_fecini));
		// The end date is start + 3 days + 1 day of duration.
		assertEquals(day(start + 4 * DAY), text(row, R.id.alerta_fecfin));
		// Each showing reads the calendar again.
		tapTab(4);
		addEvent("MUNIP.- Concert", start);
		tapTab(3);
		assertEquals(3, ((ListView) view(R.id.alertas_list)).getAdapter().getCount());
	}

	@Test
	public void deletingAnAlertRemovesItFromTheCalendarAndTheList() {
		ListView list = openAlerts();
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.alerta_cmdeliminar));
		assertEquals(1, list.getAdapter().getCount());
		Cursor c = main.getContentResolver().query(Events.CONTENT_URI, new String[] { Events.TITLE }, null, null, null);
		// Three events were put in and one deleted, leaving two; Dentist, which was never listed,
		// is still among them.
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("Dentist", c.getString(0));
		c.close();
	}
}
