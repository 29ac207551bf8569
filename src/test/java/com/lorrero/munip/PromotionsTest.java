/*
 * Tests the Promociones tab, tab 1: searchGirona picks Girona and a promotion type, searches and
 * waits for rows. The checks cover the row's struck-through price, offer price, discount and
 * validity date, the request the search sends, the form after back, the jump to the promoted
 * place's own detail, the coupon flow with its email rule, locator toast and calendar event, and a
 * place's badge that opens its promotion. The two bottom-bar buttons are checked to open their
 * categories.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Paint;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrero.munip.clases.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J28-J31 and J25: the Promociones tab, its coupon and a place's promotion badge. */
public class PromotionsTest extends AppHost {

	/** Searches the Promociones tab for Girona's leisure promotions: 604, then 602. */
	private ListView searchGironaLeisure() {
		return searchGirona("Leisure");
	}

	private ListView searchGirona(String type) {
		launch(true);
		tapTab(1);
		pick(R.id.cmdbuscar_municipi, "Girona");
		pick(R.id.cmdbuscar_tipopromocion, type);
		click(R.id.cmdbuscar);
		ListView list = view(R.id.resultados_onmejar_list);
		// Results arrive after the search click returns, so the test waits for a non-empty list.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void aTownAndTypeListOnlyThosePromotionsWithPricesDiscountAndValidity() {
		ListView list = searchGironaLeisure();
		// The third request of the session is expected to be the promotions search, with Girona as
		// town 1 and Leisure sent as catpromo=OCI.
		assertTrue(requests().get(2).contains("metodo=promociones&idmunicipio=1&catpromo=OCI"));
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Entrada reduïda a l'exposició", text(row, R.id.promocion_list_nom));
		TextView price = find(row, R.id.promocion_list_precio);
		assertEquals("6€", price.getText().toString());
		// The AND is non-zero only when STRIKE_THRU_TEXT_FLAG is set, so the original price must
		// be drawn struck through.
		assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("3€", text(row, R.id.promocion_list_precio_oferta));
		// 6€ down to 3€ shows as a 50% discount, and its label must be visible.
		assertEquals("50%", text(row, R.id.promocion_list_dto));
		assertEquals(View.VISIBLE, find(row, R.id.promocion_list_dto).getVisibility());
		// The expected validity is ten days from now, 10 × 86,400,000 ms, formatted dd/MM/yyyy, so
		// the expected date moves with the day the test runs.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 10 * 86400000L)),
				text(row, R.id.promocion_list_validez));
	}

	/** A price written with a decimal comma is shown, as the other lists show it. */
	@Test
	public void aPriceWithADecimalCommaIsShown() {
		launch(true);
		tapTab(1);
		pick(R.id.cmdbuscar_municipi, "Manresa");
		click(R.id.cmdbuscar);
		ListView list = view(R.id.resultados_onmejar_list);
		waitFor(() -> list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		// The comma price is shown as written, "12,50€", and its view stays visible.
		assertEquals("12,50€", text(row, R.id.promocion_list_precio));
		assertEquals(View.VISIBLE, find(row, R.id.promocion_list_precio).getVisibility());
	}

	@Test
	public void backOnTheSearchShowsTheChosenTownAndRadius() {
		searchGironaLeisure();
		click(titleLeft());
		assertEquals("Girona", text(R.id.cmdbuscar_municipi));
		// After back the radius label reads 5km along with the chosen town.
		assertEquals("5km", text(R.id.seekbar_value));
	}

	@Test
	public void moreInfoOpensThePromotedPlacesDetail() {
		// Row 1 is promotion 602, whose own name differs from that of the place it promotes.
		clickRow(searchGironaLeisure(), 1);
		assertEquals("Passeig per l'Onyar a preu reduït", text(shown(), R.id.detalle_nombre));
		// More info leaves the promotion for the place's detail, which shows the place's name
		// instead.
		click(R.id.cmd_masinfo);
		assertTrue(screen() instanceof DetalleResultadoQueFerActivity);
		assertEquals("Passeig guiat per l'Onyar", text(shown(), R.id.detalle_nombre));
	}

	/** A place reached from a promotion keeps the name its own detail gives (S15). */
	@Test
	public void moreInfoOnARestaurantsPromotionShowsTheRestaurantsName() {
		clickRow(searchGirona("Food and drink"), 0);
		click(R.id.cmd_masinfo);
		assertEquals("Trattoria del Pont", text(shown(), R.id.detalle_nombre));
	}

	@Test
	public void aCouponNeedsAnEmailGivesALocatorAndACalendarEventAndOnlyOnce() {
		clickRow(searchGironaLeisure(), 1);
		int before = requests().size();
		// Without a saved email only the msgnomail toast appears and no request is sent.
		click(R.id.cmd_vale);
		assertEquals(main.getString(R.string.msgnomail), ShadowToast.getTextOfLatestToast());
		assertEquals(before, requests().size());

		Utils.saveMail(main, "promotions-test@mail.example");
		click(R.id.cmd_vale);
		// The locator toast uses a custom view, so its text is read from textToShow; it holds the
		// promotion id 602 followed by a dash.
		assertTrue(text(ShadowToast.getLatestToast().getView(), R.id.textToShow).contains(" 602-"));
		// The event is read back through CalendarContract's Events URI, asking for the title
		// column only.
		Cursor c = main.getContentResolver().query(Events.CONTENT_URI, new String[] { Events.TITLE }, null, null, null);
		assertTrue(c.moveToFirst());
		assertTrue(c.getString(0).startsWith("MUNIP.- Passeig per l'Onyar a preu reduït 602-"));
		c.close();

		// A third tap is refused with the cuponusado toast.
		click(R.id.cmd_vale);
		assertEquals(main.getString(R.string.cuponusado), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPlacesBadgeOpensItsPromotion() {
		launch(true);
		click(R.id.cmdmenu_quefer);
		pick(R.id.cmdbuscar_municipi, "Girona");
		click(R.id.cmdbuscar);
		ListView list = view(R.id.resultados_quefer_list);
		waitFor(() -> list.getAdapter().getCount() > 0);
		clickRow(list, 0);
		assertEquals("Passeig guiat per l'Onyar", text(shown(), R.id.detalle_nombre));
		click(R.id.detalle_img_promocion);
		assertTrue(screen() instanceof DetalleResultadoPromocionActivity);
		assertEquals("Passeig per l'Onyar a preu reduït", text(shown(), R.id.detalle_nombre));
	}

	@Test
	public void theWhereToSleepAndWhatToDoButtonsOpenTheirCategory() {
		ListView list = searchGironaLeisure();
		click(R.id.cmdresultado_ondormir);
		assertTrue(screen() instanceof ResultadosOnDormirActivity);
		click(titleLeft());
		// After back the same list object is still shown, so its row 1 can be clicked.
		clickRow(list, 1);
		click(R.id.cmdresultado_quefer);
		assertTrue(screen() instanceof ResultadosQueFerActivity);
	}
}
