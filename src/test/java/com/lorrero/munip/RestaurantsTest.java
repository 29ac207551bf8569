/*
 * Tests the restaurant search: search opens the restaurants form from Home, picks a town and a
 * cuisine when given (null leaves the form's default), searches and waits for an exact row count.
 * Row ids are read through ids() with OnMenjar::getId to check filtering and both sort buttons.
 * The other tests cover a reused row view, the detail's fields and dial intent, an advertiser's
 * row that opens its site in the in-app browser, and share after the detail's download was
 * cancelled.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorrero.munip.clases.models.OnMenjar;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J16-J18 and J26: finding restaurants, sorting them, a restaurant's detail and an advertiser's site. */
public class RestaurantsTest extends AppHost {

	private ListView search(String town, String cuisine, int rows) {
		launch(true);
		click(R.id.cmdmenu_onmenjar);
		if (town != null)
			pick(R.id.cmdbuscar_municipi, town);
		if (cuisine != null)
			pick(R.id.cmdbuscar_tipococina, cuisine);
		click(R.id.cmdbuscar);
		ListView list = view(R.id.resultados_onmejar_list);
		// Waiting for the exact count, not just a non-empty list, keeps an earlier or partial list
		// from passing.
		waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	@Test
	public void aCuisineInATownListsOnlyThoseRestaurants() {
		assertEquals(List.of("302"), ids(search("Girona", "Italian", 1), OnMenjar::getId));
	}

	@Test
	public void priceOrderUsesTheOfferPriceOfPublicitatOneOrTwoAndTypeOrderTheCuisine() {
		// With no town or cuisine all seven restaurants come back.
		ListView list = search(null, null, 7);
		click(R.id.cmdordenprecio_quemenjar);
		// Each order is compared as the full id sequence, so one misplaced row fails the test.
		assertEquals(List.of("307", "305", "304", "302", "306", "303", "301"), ids(list, OnMenjar::getId));
		click(R.id.cmdordentipo_quemenjar);
		assertEquals(List.of("304", "301", "306", "303", "307", "305", "302"), ids(list, OnMenjar::getId));
	}

	/** A row that showed a restaurant without a price shows the next one's price when reused. */
	@Test
	public void aReusedRowShowsThePriceAgain() {
		ListView list = search("Manresa", null, 2);
		List<String> ids = ids(list, OnMenjar::getId);
		// 307 is bound first into a new row, then 306 reuses that view; its price and label must
		// become visible again, not keep 307's hidden state.
		View row = list.getAdapter().getView(ids.indexOf("307"), null, list);
		row = list.getAdapter().getView(ids.indexOf("306"), row, list);
		assertEquals(View.VISIBLE, find(row, R.id.onmenjar_list_precio).getVisibility());
		assertEquals(View.VISIBLE, find(row, R.id.onmenjar_list_lblprecio).getVisibility());
	}

	@Test
	public void theDetailShowsTheRestaurantAndItsPhoneDials() {
		ListView list = search("Girona", "Italian", 1);
		// The row shows price 15 before the detail shows the same value.
		assertEquals("15", text(list.getAdapter().getView(0, null, list), R.id.onmenjar_list_precio));
		clickRow(list, 0);
		assertEquals("Trattoria del Pont", text(R.id.detalle_nombre));
		assertEquals("15", text(R.id.detalle_txt3));
		assertEquals("Pasta fresca", text(R.id.detalle_txt4));
		assertEquals("Rambla de la Llibertat, 5", text(R.id.detalle_txt6));
		click(R.id.detalle_txt1);
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The phone field starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
		// instead of calling.
		assertEquals("tel:972000302", dial.getDataString());
	}

	@Test
	public void theAdvertisersRowOpensItsSiteAndBackReturns() {
		ListView list = search("Girona", null, 2);
		// 301 is the advertiser's row; tapping it opens WebBrowserActivity on its site instead of
		// a detail.
		clickRow(list, ids(list, OnMenjar::getId).indexOf("301"));
		WebBrowserActivity browser = (WebBrowserActivity) screen();
		assertEquals("http://www.cellerdelriu.example", shadowOf(browser.webview).getLastLoadedUrl());
		click(R.id.cmdwebbrowser_volver);
		assertTrue(screen() instanceof ResultadosOnMenjarActivity);
		// Back returns to the same results, still two rows.
		assertEquals(2, ((ListView) view(R.id.resultados_onmejar_list)).getAdapter().getCount());
	}

	/** Back cancels the detail's download dialog; share then waits for its answer. */
	@Test
	public void shareWaitsForTheDetailsAnswer() {
		ListView list = search("Girona", "Italian", 1);
		// performItemClick is called directly so the detail's download dialog can be cancelled at
		// once; share then starts nothing, as started() stays null.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().cancel();
		click(R.id.cmdcompartir);
		assertNull(started());
	}
}
