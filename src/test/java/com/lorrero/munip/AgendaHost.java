package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.lorrero.munip.clases.DiaMesAny;
import com.lorrero.munip.clases.models.Activitat;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The month and day strips and the activity list that the results and the favourites' agenda share. */
public abstract class AgendaHost extends AppHost {

	/** Today plus the given days. */
	protected static Calendar day(int offset) {
		// Local time zone, and the current time of day is kept.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	/** The strip's button for the date's day, or for its month when day is false; null if not shown. */
	protected View strip(int stripId, Calendar c, boolean day) {
		ViewGroup g = view(stripId);
		for (int i = 0; i < g.getChildCount(); i++) {
			DiaMesAny t = (DiaMesAny) g.getChildAt(i).getTag();
			// Children without a tag are skipped; the year is compared too, so the same month of
			// the next year does not match.
			if (t != null && t.mes == c.get(Calendar.MONTH) && t.any == c.get(Calendar.YEAR)
					&& (!day || t.dia == c.get(Calendar.DAY_OF_MONTH)))
				return g.getChildAt(i);
		}
		return null;
	}

	/** The month strip shows this month and the eleven after it, each in its own year. */
	protected void assertTwelveMonths() {
		Calendar month = day(0);
		// Adding months rolls the year over. For example, starting in November checks November
		// through to the following October.
		for (int i = 0; i < 12; i++, month.add(Calendar.MONTH, 1))
			assertNotNull(strip(R.id.resultados_activitats_fechas_meses, month, false));
	}

	/** Taps the date's month, then its day. */
	protected void chooseDay(Calendar c) {
		click(strip(R.id.resultados_activitats_fechas_meses, c, false));
		click(strip(R.id.resultados_activitats_fechas_dias, c, true));
	}

	protected List<String> listed() {
		return ids(view(R.id.resultados_activitats_list), Activitat::getId);
	}

	/** The list shows these activities, once its answer is parsed (ResultadosActivitats parses off the main thread). */
	protected void assertListed(String... ids) {
		List<String> want = Arrays.asList(ids);
		// Polls for up to 5 seconds in 10 ms steps; the final assertEquals reports the difference
		// if the list never matches.
		long end = System.currentTimeMillis() + 5000;
		while (!listed().equals(want) && System.currentTimeMillis() < end) {
			SystemClock.sleep(10);
			idle();
		}
		assertEquals(want, listed());
	}
}
