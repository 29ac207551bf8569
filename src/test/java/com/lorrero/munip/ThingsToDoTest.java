/*
 * Tests the things-to-do search: results waits for the list to fill, and gironaResults searches
 * Girona with no type chosen. The tests cover filtering by town and type, a search around a
 * simulated GPS fix, a reused row view, the detail's fields and photos, an active offer's price,
 * and share after a cancelled detail download.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorrero.munip.clases.models.QueFer;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J14-J15: finding things to do and a thing to do's detail. */
public class ThingsToDoTest extends AppHost {

	private ListView results() {
		ListView list = view(R.id.resultados_quefer_list);
		// Results arrive after the search returns, so any non-empty list counts as loaded.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void aSearchByTownAndTypeListsOnlyThoseThingsToDo() {
		launch(true);
		click(R.id.cmdmenu_quefer);
		pick(R.id.cmdbuscar_municipi, "Girona");
		pick(R.id.cmdbuscar_tipoquefer, "Museums");
		click(R.id.cmdbuscar);
		assertEquals(List.of("201"), ids(results(), QueFer::getId));
	}

	@Test
	public void theCurrentLocationWithARadiusListsOnlyTheNearOnes() {
		launch(true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(41.9794);
		here.setLongitude(2.8214);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The fix is fed through the LocationManager shadow, and idle() runs the queued callbacks,
		// so the app holds the location before the form opens with the current-location label.
		shadowOf(manager).simulateLocation(here);
		idle();
		click(R.id.cmdmenu_quefer);
		assertEquals(main.getString(R.string.ubicacionactual), text(R.id.cmdbuscar_municipi));
		click(R.id.cmdbuscar);
		List<String> near = ids(results(), QueFer::getId);
		// Sorted so that only which ids came back is compared, not their order.
		near.sort(null);
		assertEquals(List.of("201", "202"), near);
	}

	/** A row that showed a thing to do without a price shows the next one's price when reused. */
	@Test
	public void aReusedRowShowsThePriceAgain() {
		launch(true);
		click(R.id.cmdmenu_quefer);
		// No town is picked, so the search runs on the form's default choice.
		click(R.id.cmdbuscar);
		ListView list = results();
		List<String> ids = ids(list, QueFer::getId);
		// 205 is bound first into a new row, then 201 reuses that view; the price and its label
		// must be visible again.
		View row = list.getAdapter().getView(ids.indexOf("205"), null, list);
		row = list.getAdapter().getView(ids.indexOf("201"), row, list);
		assertEquals(View.VISIBLE, find(row, R.id.quefer_list_precio).getVisibility());
		assertEquals(View.VISIBLE, find(row, R.id.quefer_list_labelPrecio).getVisibility());
	}

	private ListView gironaResults() {
		launch(true);
		click(R.id.cmdmenu_quefer);
		pick(R.id.cmdbuscar_municipi, "Girona");
		click(R.id.cmdbuscar);
		return results();
	}

	@Test
	public void theDetailShowsTheChosenItemsFieldsAndPhotos() {
		ListView list = gironaResults();
		clickRow(list, ids(list, QueFer::getId).indexOf("201"));
		assertTrue(screen() instanceof DetalleResultadoQueFerActivity);
		assertEquals("Museu d'Història de Girona", text(R.id.detalle_nombre));
		assertEquals("972000201", text(R.id.detalle_txt1));
		assertEquals("www.museuhistoria.example", text(R.id.detalle_txt2));
		// The price is shown as given, "4.50", with a dot.
		assertEquals("4.50", text(R.id.detalle_txt3));
		assertEquals("10-30", text(R.id.detalle_txt4));
		assertEquals("Dilluns", text(R.id.detalle_txt5));
		assertEquals("Carrer de la Força, 27", text(R.id.detalle_txt6));
		Gallery gallery = view(R.id.detalle_gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// The gallery's items are image URL strings; the second ends in q201b.png.
		assertTrue(((String) gallery.getAdapter().getItem(1)).endsWith("/q201b.png"));
		ImageView photo = (ImageView) gallery.getAdapter().getView(1, null, gallery);
		// A BitmapDrawable on the view shows the second photo was loaded into it.
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
	}

	/** The Onyar walk's promotion is on: its row and its detail show the offer price. */
	@Test
	public void anActiveOfferShowsItsPrice() {
		ListView list = gironaResults();
		int row = ids(list, QueFer::getId).indexOf("202");
		// Thing 202's row and detail both show 8, the offer price of its active promotion.
		assertEquals("8", text(list.getAdapter().getView(row, null, list), R.id.quefer_list_precio));
		clickRow(list, row);
		assertEquals("8", text(R.id.detalle_txt3));
	}

	/** Back cancels the detail's download dialog; share then waits for its answer. */
	@Test
	public void shareWaitsForTheDetailsAnswer() {
		ListView list = gironaResults();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().cancel();
		click(R.id.cmdcompartir);
		assertNull(started());
	}
}
