/*
 * Covers the Favorites tab and the agenda it feeds. saveFavorites() checks towns in the order
 * given and saves with the title bar's right button. Saving then leaves the agenda on screen,
 * which uses the same month strip, day strip and activity list as the activity results, so the
 * AgendaHost helpers apply to it.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.lorrero.munip.clases.Utils;
import com.lorrero.munip.clases.models.Municipi;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/** J32-J33: choosing the favourite towns and their agenda. */
public class FavoritesTest extends AgendaHost {

	/** The Favorites tab, checking the towns in that order and saving with "Fet". */
	private void saveFavorites(String... towns) {
		launch(true);
		tapTab(2);
		ListView list = view(R.id.favorites_list);
		for (String town : towns)
			clickRow(list, rowOf(list, town));
		click(titleRight());
	}

	@Test
	public void atMostThreeTownsAreSavedAndComeBackOnReopening() {
		saveFavorites("Banyoles", "Girona", "Salt", "Vic");
		// Only the first three checks are kept, in check order: Banyoles 2, Girona 1, Salt 5; Vic,
		// the fourth, is dropped.
		assertEquals(Arrays.asList("2", "1", "5"), Utils.restoreFavorites(main));
		tapTab(0);
		tapTab(2);
		// Opening the editor again must show the saved towns as selected and checked.
		click(titleRight());
		assertEquals(3, ((ViewGroup) view(R.id.favorites_selected)).getChildCount());
		ListView list = view(R.id.favorites_list);
		assertTrue(((Municipi) list.getAdapter().getItem(rowOf(list, "Salt"))).isChecked());
		assertFalse(((Municipi) list.getAdapter().getItem(rowOf(list, "Vic"))).isChecked());
	}

	@Test
	public void agendaListsTheSavedTownsActivitiesOfTheChosenDay() {
		saveFavorites("Banyoles", "Girona", "Salt");
		// Activities come town by town in favourite order: Banyoles' 104, then Girona's 101 and
		// 102.
		assertListed("104", "101", "102");
		// The agenda hides the restaurants bottom bar that the search results show.
		assertFalse(view(R.id.cmdresultado_onmenjar).isShown());
		assertTwelveMonths();
		chooseDay(day(3));
		assertListed("101", "105");
		clickRow(view(R.id.resultados_activitats_list), 1);
		assertEquals(DetalleResultadoActivity.class, screen().getClass());
		// Row 1 is 105, so its detail is requested by that id.
		assertTrue(lastRequest().contains("id=105&tipo=actividad"));
	}

	/** S19: the current month's strip starts at today, and today is what it selects. */
	@Test
	public void backOnTheCurrentMonthTodayLoadsAgain() {
		saveFavorites("Banyoles", "Girona", "Salt");
		Calendar next = day(0);
		next.add(Calendar.MONTH, 1);
		// Moving to next month first means coming back to the current month must reload today's
		// activities.
		click(strip(R.id.resultados_activitats_fechas_meses, next, false));
		click(strip(R.id.resultados_activitats_fechas_meses, day(0), false));
		assertListed("104", "101", "102");
	}
}
