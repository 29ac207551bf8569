/*
 * Searches hotels from Home with an optional town and establishment type, waits for the download
 * dialog to close, and returns the results list. names() reads each row's shown name by building
 * its view, so the tests can check filtering, both sort buttons, row reuse, the map's markers, the
 * detail fields, offer prices and share.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lorrero.munip.clases.DataMapa;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J19-J21: hotels found by town and type, their order, detail and map. */
public class HotelsTest extends AppHost {

	/** Searches hotels from Home with the given town and type (null: none) and returns the list. */
	private ListView search(String town, String type) {
		launch(true);
		click(R.id.cmdmenu_ondormir);
		// A null town or type skips that picker, so the search has no filter for it.
		if (town != null)
			pick(R.id.cmdbuscar_municipi, town);
		if (type != null)
			pick(R.id.cmdbuscar_tipoestablecimiento, type);
		click(R.id.cmdbuscar);
		// The list is read only after the download dialog has closed; before that it may still be
		// empty.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return view(R.id.resultados_onmejar_list);
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(text(list.getAdapter().getView(i, null, list), R.id.ondormir_list_nom));
		return names;
	}

	@Test
	public void aTypeInATownListsOnlyThoseHotels() {
		ListView list = search("Banyoles", "Campsite");
		assertEquals(List.of("Càmping del Llac"), names(list));
		// The Campsite type is sent as its code, CAM, right after the town id.
		assertTrue(lastRequest().contains("idmunicipio=2&tipoestablecimiento=CAM&"));
	}

	@Test
	public void hotelsSortByPriceWithOffersAndByType() {
		ListView list = search(null, null);
		click(R.id.cmdordenprecio_ondormir);
		// The expected orders apply to the full list found with no town and no type.
		assertEquals(List.of("Mas de la Plana", "Càmping del Llac", "Mas de l'Estany", "Hotel Catedral", "Hotel Plaça Major"), names(list));
		click(R.id.cmdordentipo_ondormir);
		assertEquals(List.of("Hotel Catedral", "Hotel Plaça Major", "Mas de la Plana", "Mas de l'Estany", "Càmping del Llac"), names(list));
	}

	/** A row that showed a hotel without a price shows the next one's price when reused. */
	@Test
	public void aReusedRowShowsThePriceAgain() {
		ListView list = search("Vic", null);
		View row = list.getAdapter().getView(names(list).indexOf("Mas de la Plana"), null, list);
		// Passing the previous row as the view to reuse makes the adapter rebind a row that last
		// showed a hotel without a price.
		row = list.getAdapter().getView(names(list).indexOf("Hotel Plaça Major"), row, list);
		assertEquals(View.VISIBLE, find(row, R.id.ondormir_list_precio).getVisibility());
		// Both the price and its label must be made visible again, not just left as the previous
		// hotel set them.
		assertEquals(View.VISIBLE, find(row, R.id.ondormir_list_lblprecio).getVisibility());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void hotelDetailShowsItsFieldsAndTheListsMapHotelMarkers() {
		search("Banyoles", null);
		click(R.id.cmdmapa_ondormir);
		// The map screen receives its markers in the "datamapa" extra of its intent.
		List<DataMapa> markers = (List<DataMapa>) screen().getIntent().getSerializableExtra("datamapa");
		// Banyoles has two hotels, and each marker must use the hotel drawable.
		assertEquals(2, markers.size());
		for (DataMapa marker : markers)
			assertEquals(R.drawable.marker_ondormir, marker.imagenId);

		click(titleLeft());
		ListView list = view(R.id.resultados_onmejar_list);
		clickRow(list, names(list).indexOf("Mas de l'Estany"));
		// The detail is requested by the hotel's id with tipo=hotel.
		assertTrue(lastRequest().contains("id=402&tipo=hotel&"));
		assertEquals("Mas de l'Estany", text(shown(), R.id.detalle_nombre));
		assertEquals("972000402", text(shown(), R.id.detalle_txt1));
		// txt3 is the price field, here 70.
		assertEquals("70", text(shown(), R.id.detalle_txt3));
		assertEquals("Country house", text(shown(), R.id.detalle_txt4));
	}

	/** Hotel Catedral's promotion is on: its row and its detail show the offer price. */
	@Test
	public void anActiveOfferShowsItsPrice() {
		ListView list = search("Girona", null);
		// Row 0 shows 76, the promotion's offer price, and the detail's price field must agree.
		assertEquals("76", text(list.getAdapter().getView(0, null, list), R.id.ondormir_list_precio));
		clickRow(list, 0);
		assertEquals("76", text(shown(), R.id.detalle_txt3));
	}

	/** Back cancels the detail's download dialog; share then waits for its answer. */
	@Test
	public void shareWaitsForTheDetailsAnswer() {
		ListView list = search("Banyoles", null);
		// performItemClick without idling leaves the detail's download dialog open, so it can be
		// cancelled before the answer arrives.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowDialog.getLatestDialog().cancel();
		click(R.id.cmdcompartir);
		// Share started nothing, because the detail has no answer to share.
		assertNull(started());
	}
}
