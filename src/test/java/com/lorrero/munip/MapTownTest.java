/*
 * Drives the app from Home to a town's restaurant results and checks the screens reached from
 * there: the map with its markers and info window, the town page with its description and today's
 * activities, the bottom bar's jump to the same town's hotels, and the add-data web page. Each
 * test builds its own session with launch(true), directly or through restaurantsOf, before any
 * click. The assertions read the map intent's extras, the request URLs and what the web views were
 * given to load.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorrero.munip.clases.DataMapa;

import java.util.List;

import org.junit.Test;

/** J9-J13 and J27: the map, the town's page, the bottom bar and the add-data page. */
public class MapTownTest extends AppHost {

	/** Home, restaurants of the given town. */
	private void restaurantsOf(String town) {
		launch(true);
		click(R.id.cmdmenu_onmenjar);
		pick(R.id.cmdbuscar_municipi, town);
		click(R.id.cmdbuscar);
	}

	/** The info window the map shows: mapview's view, the stand-in's frame, its first child. */
	private View popup() {
		ViewGroup map = view(R.id.mapview);
		// The window sits two levels down: the mapview's first child is a frame that holds only
		// the window GoogleMap put there, so a different nesting would break these casts.
		return ((ViewGroup) map.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void restaurantMapHasAMarkerPerRestaurantAndShowsTheFirstPopup() {
		restaurantsOf("Girona");
		click(R.id.cmdmapa_quemenjar);
		@SuppressWarnings("unchecked")
		List<DataMapa> data = (List<DataMapa>) screen().getIntent().getSerializableExtra("datamapa");
		assertEquals(2, data.size());
		assertEquals("Trattoria del Pont", data.get(1).titulo);
		View popup = popup();
		// The shown window belongs to the first entry, "El Celler del Riu", while index 1 is the
		// Trattoria, so the first marker's window is the one opened.
		assertEquals("El Celler del Riu", text(popup, R.id.title));
		assertEquals("Carrer Ballesteries, 12", text(popup, R.id.snippet));
		click(titleLeft());
		assertNotNull(view(R.id.cmdmapa_quemenjar));
	}

	@Test
	public void tappingThePopupOpensThePlaceInMaps() {
		restaurantsOf("Girona");
		click(R.id.cmdmapa_quemenjar);
		click(popup());
		Intent maps = started();
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		// Address and town are URL-encoded into a maps query: each space becomes %20 and each
		// comma %2C, giving "Carrer Ballesteries, 12 , Girona" in this form.
		assertEquals("http://maps.google.com/maps?q=Carrer%20Ballesteries%2C%2012%20%2C%20Girona", maps.getData().toString());
	}

	@Test
	public void townPageShowsItsDescriptionThenTodaysActivities() {
		restaurantsOf("Girona");
		click(R.id.detalle_cmdInfoMunicipi);
		String last = lastRequest();
		// The request URL itself is the failure message, so a mismatch shows what was sent instead
		// of town 1's municipio page.
		assertTrue(last, last.contains("idmunicipio=1&tipo=municipio"));
		WebView des = view(R.id.txt_des_municipio);
		// The description reaches the WebView through loadDataWithBaseURL, so the shadow's last
		// such call is checked rather than a loaded URL.
		assertTrue(shadowOf(des).getLastLoadDataWithBaseURL().data.contains("City of the river Onyar"));

		click(R.id.cmdbusca_actividades);
		assertTrue(screen() instanceof ResultadosActivitatsActivity);
		ListView list = view(R.id.resultados_activitats_list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void bottomBarOpensTheSameTownsHotels() {
		restaurantsOf("Banyoles");
		click(R.id.cmdresultado_ondormir);
		assertTrue(screen() instanceof ResultadosOnDormirActivity);
		ListView list = view(R.id.resultados_onmejar_list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void addDataOpensItsPageAndBackReturnsHome() {
		launch(true);
		click(R.id.cmdmenu_addDato);
		// The add-data page's WebView has no id of its own; it is the container's first child.
		WebView page = (WebView) ((ViewGroup) view(R.id.webbrowser_container)).getChildAt(0);
		assertEquals(AppMunip.URL_ADD_DADES, shadowOf(page).getLastLoadedUrl());
		click(R.id.cmdwebbrowser_volver);
		assertNotNull(view(R.id.cmdmenu_addDato));
	}
}
