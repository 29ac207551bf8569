/*
 * Tests the search pickers: each button opens a dialog whose dialog_lista list holds the choices,
 * downloaded from the web service on first use and read from a local SQLite copy afterwards.
 * Counting requests() tells a download from a read of that copy. Utils.setUltimaFechaActualizacion
 * ages a table's last sync, so the fifteen-day refresh rule is checked on both sides of the limit.
 * Towns are checked per comarca, and the things-to-do and shop types are checked to keep separate
 * tables.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.lorrero.munip.clases.Utils;

import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P1-P4: the search pickers, their SQLite cache and its freshness. */
public class PickersTest extends AppHost {

	private ListView openPicker(int buttonId) {
		click(buttonId);
		// The picker is a dialog, so its list lives under the latest dialog's decor view, not the
		// activity's.
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_lista);
	}

	@Test
	public void townPickerListsTheServicesTownsFiltersIsThenReadFromSqliteAndCancelClears() {
		launch(true);
		click(R.id.cmdmenu_onmenjar);
		ListView list = openPicker(R.id.cmdbuscar_municipi);
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(requests().get(0).contains("metodo=municipios"));

		EditText box = find(list.getRootView(), R.id.dialog_txtbusca);
		box.setText("Ban");
		// The filter applies after the text change, so the test waits until one row is left ("Ban"
		// matches only Banyoles) instead of checking at once.
		waitFor(() -> list.getAdapter().getCount() == 1);
		clickRow(list, 0);
		assertEquals("Banyoles", text(R.id.cmdbuscar_municipi));

		ListView again = openPicker(R.id.cmdbuscar_municipi);
		assertEquals(5, again.getAdapter().getCount());
		// Still one request after reopening: the second list of five was read from SQLite.
		assertEquals(1, requests().size());
		click(find(again.getRootView(), R.id.dialog_cmdcancel));
		// Cancel puts the current-location label back instead of keeping Banyoles.
		assertEquals(main.getString(R.string.ubicacionactual), text(R.id.cmdbuscar_municipi));
	}

	@Test
	public void comarcaPickerKeepsOnlyTheChosenProvincesComarcas() {
		launch(true);
		click(R.id.cmdmenu_activitats);
		pick(R.id.cmdbuscar_provincia, "Girona");
		ListView list = openPicker(R.id.cmdbuscar_comarca);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(rowOf(list, "Gironès") >= 0 && rowOf(list, "Pla de l'Estany") >= 0);
	}

	@Test
	public void townsDownloadedForOneComarcaAreAllKeptAndEachFormListsItsOwn() {
		launch(true);
		click(R.id.cmdmenu_activitats);
		pick(R.id.cmdbuscar_comarca, "Gironès");
		assertEquals(2, openPicker(R.id.cmdbuscar_municipi).getAdapter().getCount());
		// Waits until the town download flag clears, so the next form reads the stored towns
		// rather than a table still being written.
		waitFor(() -> !AppMunip.actualizandoMunicipios);
		click(titleLeft());
		click(R.id.cmdmenu_onmenjar);
		// The restaurants form, with no comarca, still lists all five towns.
		assertEquals(5, openPicker(R.id.cmdbuscar_municipi).getAdapter().getCount());
		click(titleLeft());
		click(R.id.cmdmenu_activitats);
		pick(R.id.cmdbuscar_comarca, "Osona");
		ListView list = openPicker(R.id.cmdbuscar_municipi);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(rowOf(list, "Vic") >= 0);
		// Across all three town pickers only one municipios request is made, so Osona's Vic also
		// came from that single stored download.
		assertEquals(1, requests().stream().filter(url -> url.contains("metodo=municipios")).count());
	}

	@Test
	public void aTableIsAskedForAgainOnlyWhenOlderThanFifteenDays() {
		launch(true);
		click(R.id.cmdmenu_onmenjar);
		openPicker(R.id.cmdbuscar_tipococina);
		// At 14 days the table is still within fifteen days, so the reopen reads SQLite and the
		// count stays 1; at 16 days it is stale and a second request goes out.
		setLastSync("TipoCocina", 14);
		openPicker(R.id.cmdbuscar_tipococina);
		assertEquals(1, requests().size());
		setLastSync("TipoCocina", 16);
		openPicker(R.id.cmdbuscar_tipococina);
		assertEquals(2, requests().size());
	}

	@Test
	public void thingsToDoAndShopTypesKeepTheirOwnTables() {
		launch(true);
		click(R.id.cmdmenu_quefer);
		openPicker(R.id.cmdbuscar_tipoquefer);
		click(titleLeft());
		click(R.id.cmdmenu_oncomprar);
		openPicker(R.id.cmdbuscar_tipooncomprar);
		click(titleLeft());
		click(R.id.cmdmenu_quefer);
		ListView list = openPicker(R.id.cmdbuscar_tipoquefer);
		// Two requests, one per type table; the third opening reads the things-to-do table again
		// and still gets its own three rows, not the shop types.
		assertEquals(2, requests().size());
		assertEquals(3, list.getAdapter().getCount());
		// Either language's label is accepted.
		assertTrue(rowOf(list, "Museus") >= 0 || rowOf(list, "Museums") >= 0);
	}

	private static void setLastSync(String table, int daysAgo) {
		// The 24L makes the product long arithmetic; 16 days gives 16 × 86,400,000 = 1,382,400,000
		// ms before now.
		Utils.setUltimaFechaActualizacion(RuntimeEnvironment.getApplication(),
				new Date(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000), table);
	}
}
