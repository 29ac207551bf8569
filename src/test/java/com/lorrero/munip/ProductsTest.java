/*
 * Tests the shop search for products: searchBanyolesFood picks Banyoles and Food from Home, waits
 * for the download dialog to close and returns the results list. The tests check the request's
 * parameters, the one product row, its detail with gallery, description and town-info request, and
 * the where-to-buy list that a ViewSwitcher flips in place of the detail and back.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J22-J24: products found by town and type, their detail and where to buy them. */
public class ProductsTest extends AppHost {

	/** Searches Banyoles' food from Home and returns the list. */
	private ListView searchBanyolesFood() {
		launch(true);
		click(R.id.cmdmenu_oncomprar);
		pick(R.id.cmdbuscar_municipi, "Banyoles");
		pick(R.id.cmdbuscar_tipooncomprar, "Food");
		click(R.id.cmdbuscar);
		// Once the download dialog has closed, the results list is filled.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return view(R.id.resultados_producto_list);
	}

	@Test
	public void aTypeInATownListsOnlyThoseProducts() {
		ListView list = searchBanyolesFood();
		// Banyoles is sent as town 2 and Food as tipocompra=ALI; the two parts are checked
		// separately because other parameters sit between them.
		assertTrue(lastRequest().contains("metodo=productos&idmunicipio=2&") && lastRequest().contains("&tipocompra=ALI&"));
		assertEquals(1, list.getAdapter().getCount());
		// The row is built by the adapter with a null convertView just to read its name.
		assertEquals("Formatge de l'Estany", text(list.getAdapter().getView(0, null, list), R.id.producto_list_nom));
	}

	@Test
	public void productDetailShowsItsFieldsAndItsTownInfoAsksForItsTown() {
		clickRow(searchBanyolesFood(), 0);
		assertTrue(lastRequest().contains("id=501&tipo=producto&"));
		assertEquals("Formatge de l'Estany", text(shown(), R.id.detalle_nombre));
		assertEquals("Banyoles", text(shown(), R.id.detalle_txtmunicipi));
		assertEquals(1, ((Gallery) view(R.id.detalle_gallery)).getAdapter().getCount());
		assertTrue(shadowOf((WebView) view(R.id.txt_des_producto)).getLastLoadDataWithBaseURL().data.contains("Cured goat's cheese"));

		click(R.id.detalle_cmdInfoMunicipi);
		assertTrue(lastRequest().contains("idmunicipio=2&tipo=municipio"));
	}

	@Test
	public void whereToBuyListsTheProductsShopsAndFlipsBack() {
		clickRow(searchBanyolesFood(), 0);
		ViewSwitcher switcher = view(R.id.viewSwitcher);
		click(R.id.cmdbusca_establecimientos_producto);
		ListView shops = view(R.id.dondecomprar_producto_list);
		// The switcher shows the list's parent, so the list sits one level inside the switched
		// view.
		assertEquals(shops.getParent(), switcher.getCurrentView());
		assertEquals(2, shops.getAdapter().getCount());
		assertEquals("Mercat de Banyoles", text(shops.getAdapter().getView(1, null, shops), R.id.dondeestaproducto_nombreestablecimiento));

		// The same button flips back to the detail and its label returns to dondeencontrarlo.
		click(R.id.cmdbusca_establecimientos_producto);
		assertEquals(R.id.detalle_producto, switcher.getCurrentView().getId());
		assertEquals(main.getString(R.string.dondeencontrarlo), text(shown(), R.id.cmdbusca_establecimientos_producto));
	}
}
