/*
 * Drives the activity search through the real app screens the way a user would. search() goes from
 * Home through the town picker, the date dialog and the search button, and openFair() builds on it
 * to open one activity's detail. The tests then check which activity ids are listed, the month and
 * day strips, the detail pager, and the intents that share and the calendar button start. Every
 * path begins with launch(true), so no test depends on another's state.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import com.lorrero.munip.clases.DiaMesAny;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J4-J8: finding activities, their days, their detail pages, sharing and the calendar. */
public class ActivitiesTest extends AgendaHost {

	/** Home, the activity search for a town on a date set in the date picker. */
	private void search(String town, Calendar date) {
		// The app starts as on a later run than the first.
		launch(true);
		click(R.id.cmdmenu_activitats);
		pick(R.id.cmdbuscar_municipi, town);
		click(R.id.cmdbuscar_fecha);
		// The date dialog is not in the tab's view tree, so it is found as the latest dialog and
		// searched from its own decor view.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((DatePicker) find(dialog, R.id.datePicker1)).updateDate(date.get(Calendar.YEAR),
				date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		// button1 confirms the chosen date before the search button sends the request.
		click(find(dialog, R.id.button1));
		click(R.id.cmdbuscar);
	}

	/** Girona today, then the fair's detail (activity 102 with its sub-activity 103). */
	private void openFair() {
		search("Girona", day(0));
		// assertListed also waits for the answer to be parsed, so the row clicked next already
		// exists.
		assertListed("101", "102");
		ListView list = view(R.id.resultados_activitats_list);
		// Row 1 is activity 102, the second id listed.
		clickRow(list, 1);
	}

	@Test
	public void aSearchListsThatDaysActivitiesOfThatTown() {
		search("Girona", day(1));
		assertListed("101", "102");
		// The trailing "&" makes the match exact: "idmunicipio=1&" does not match a request for
		// town 10 or 12.
		assertTrue(lastRequest().contains("idmunicipio=1&"));
	}

	@Test
	public void anotherDayListsItsOwn() {
		search("Banyoles", day(0));
		assertListed("104");
		// The strip must hold all twelve months before chooseDay can find day(3)'s month in it.
		assertTwelveMonths();
		chooseDay(day(3));
		assertListed("105");
	}

	/** The current month, chosen after a search on a later month, starts its days at today. */
	@Test
	public void theCurrentMonthAfterALaterOneStartsAtToday() {
		Calendar later = day(0);
		later.add(Calendar.MONTH, 1);
		// The later date is the 1st of next month, or the 2nd when today is the 1st, so its day
		// number always differs from today's.
		later.set(Calendar.DAY_OF_MONTH, day(0).get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
		search("Girona", later);
		// Passing false matches the month button by month and year only.
		click(strip(R.id.resultados_activitats_fechas_meses, day(0), false));
		ViewGroup days = view(R.id.resultados_activitats_fechas_dias);
		// Child 1's tag must carry today's day number, not the day kept from the later search.
		assertEquals(day(0).get(Calendar.DAY_OF_MONTH), ((DiaMesAny) days.getChildAt(1).getTag()).dia);
		assertListed("101", "102");
	}

	@Test
	public void anActivityWithASubActivityShowsTwoPages() {
		openFair();
		ViewPager pager = view(R.id.viewPager);
		// One page for activity 102 and one for its sub-activity 103; the page control has one
		// child per page.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) view(R.id.pagecontrol)).getChildCount());
		assertEquals(View.VISIBLE, view(R.id.imageright).getVisibility());
	}

	/** Vic in two days: 109 leaves its sub-activity count empty; 110 counts three, lists 111 and 112, and only 111 is served. */
	@Test
	public void theDetailsPagesComeWhateverTheSubActivityCount() {
		search("Vic", day(2));
		assertListed("109", "110");
		clickRow(view(R.id.resultados_activitats_list), 0);
		// Activity 109, with an empty sub-activity count, still gets its own page.
		assertEquals(1, ((ViewPager) view(R.id.viewPager)).getAdapter().getCount());
		click(titleLeft());
		clickRow(view(R.id.resultados_activitats_list), 1);
		// Activity 110 counts three sub-activities but gets two pages: its own and the one for
		// 111, the only sub-activity served.
		assertEquals(2, ((ViewPager) view(R.id.viewPager)).getAdapter().getCount());
	}

	/** Back cancels the detail's download dialog; share, alert and promotions then wait for its answer. */
	@Test
	public void theDetailsButtonsWaitForItsAnswer() {
		search("Girona", day(0));
		assertListed("101", "102");
		ListView list = view(R.id.resultados_activitats_list);
		// performItemClick is called directly rather than through clickRow, so the looper is not
		// idled and the download dialog is still open to be cancelled.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		ShadowDialog.getLatestDialog().cancel();
		view(R.id.cmdcompartir).performClick();
		view(R.id.cmdalerta).performClick();
		view(R.id.cmdresultado_promociones).performClick();
		// No activity was started and the detail screen is still on top.
		assertNull(started());
		assertEquals(DetalleResultadoActivity.class, screen().getClass());
	}

	@Test
	public void shareSendsNameTextAndTheCachedPhoto() {
		openFair();
		click(R.id.cmdcompartir);
		// The started intent wraps the send intent in its EXTRA_INTENT extra, as a chooser does.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Girona Fair", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Three days of fair in the Devesa park.",
				send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
		// The attached stream is the activity's cached photo file.
		assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("act102a.png"));
	}

	@Test
	public void alertOpensTheCalendarWithTitleDatesAndPlace() throws Exception {
		openFair();
		click(R.id.cmdalerta);
		Intent edit = started();
		// Dates are compared at day precision: formatting to dd/MM/yyyy and parsing back drops the
		// time, so day(0) at 15:30 becomes today at midnight.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		// The "MUNIP.- " prefix is what the Alerts tab uses to tell the app's events from others.
		assertEquals("MUNIP.- Girona Fair", edit.getStringExtra("title"));
		assertEquals(f.parse(f.format(day(0).getTime())).getTime(), edit.getLongExtra("beginTime", 0));
		assertEquals(f.parse(f.format(day(2).getTime())).getTime(), edit.getLongExtra("endTime", 0));
		assertEquals("Girona", edit.getStringExtra("eventLocation"));
	}

	@Test
	public void resultsBottomBarAndTownInfoKeepTheTown() {
		search("Girona", day(0));
		click(R.id.cmdresultado_onmenjar);
		assertEquals(ResultadosOnMenjarActivity.class, screen().getClass());
		// The results' bottom bar opens the restaurant search for the same town, id 1.
		assertTrue(lastRequest().contains("metodo=restaurantes&idmunicipio=1&"));
		click(titleLeft());
		click(R.id.detalle_cmdInfoMunicipi);
		assertEquals(DetalleMunicipioActivity.class, screen().getClass());
		click(titleLeft());
		click(R.id.cmdresultado_promociones);
		// The promotions request keeps town 1 as well.
		assertTrue(lastRequest().contains("metodo=promociones&idmunicipio=1&"));
	}
}
