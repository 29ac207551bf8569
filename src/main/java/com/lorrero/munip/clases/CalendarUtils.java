package com.lorrero.munip.clases;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import com.lorrero.munip.clases.models.Alerta;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads and writes the phone calendar through the calendar provider; the app's events are those
 * whose title starts with "MUNIP.- ".
 */
public class CalendarUtils {
	private ContentResolver mResolver;

	public CalendarUtils(Context context) {
		this.mResolver = context.getContentResolver();
	}

	/**
	 * Ids of the calendars shown in the calendar app.
	 */
	public ArrayList<Integer> ListVisibleCalendars() {
		return listCalendars(Calendars.VISIBLE);
	}

	/**
	 * Ids of the selected calendars; the column exists only before Android 4.0, so this throws on
	 * later devices.
	 */
	public ArrayList<Integer> ListSelectedCalendars() {
		return listCalendars("selected");
	}

	private ArrayList<Integer> listCalendars(String column) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Only calendars whose column equals 1 are returned; the value is bound as an argument.
		Cursor c = mResolver.query(Calendars.CONTENT_URI, new String[] { Calendars._ID },
				column + " = ?", new String[] { "1" }, null);
		while (c.moveToNext())
			ids.add(c.getInt(0));
		// The ids come from column 0, which is Calendars._ID.
		c.close();
		return ids;
	}

	/**
	 * The app's events in that calendar, with their start and end in epoch milliseconds.
	 */
	public ArrayList<Alerta> ListAllCalendarEntriesMUNIP(int calID) {
		ArrayList<Alerta> alertas = new ArrayList<Alerta>();
		// SQLite LIKE ignores ASCII case, so titles starting with "munip.- " match too; the dot is
		// matched literally.
		Cursor c = mResolver.query(Events.CONTENT_URI,
				new String[] { Events._ID, Events.TITLE, Events.DTSTART, Events.DTEND },
				Events.CALENDAR_ID + " = ? AND " + Events.TITLE + " LIKE ?",
				new String[] { String.valueOf(calID), "MUNIP.- %" }, null);
		while (c.moveToNext()) {
			Alerta alerta = new Alerta();
			alerta.setId(c.getString(0));
			alerta.setNombre(c.getString(1));
			// getString gives null where the column is null, as DTEND is for recurring events.
			alerta.setFecini(c.getString(2));
			alerta.setFecfin(c.getString(3));
			alertas.add(alerta);
		}
		c.close();
		return alertas;
	}

	/**
	 * Adds an event to that calendar, in the device's time zone.
	 */
	public void MakeNewCalendarEntry(int calId, String title, String description, String location, Date start, Date end) {
		ContentValues values = new ContentValues();
		values.put(Events.CALENDAR_ID, calId);
		values.put(Events.TITLE, title);
		values.put(Events.DESCRIPTION, description);
		values.put(Events.EVENT_LOCATION, location);
		// Start and end are stored as epoch milliseconds, an instant that does not depend on the
		// time zone.
		values.put(Events.DTSTART, start.getTime());
		values.put(Events.DTEND, end.getTime());
		// The provider refuses an event insert without EVENT_TIMEZONE; the device zone is used as
		// given.
		values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// The returned uri of the new event is discarded, so its id is not known here.
		mResolver.insert(Events.CONTENT_URI, values);
	}

	public void DeleteCalendarEntry(int entryId) {
		// An id with no matching event deletes nothing.
		mResolver.delete(Events.CONTENT_URI, Events._ID + " = ?", new String[] { String.valueOf(entryId) });
	}
}
