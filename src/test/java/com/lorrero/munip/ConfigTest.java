/*
 * Checks the Config tab (the fifth tab) by launching the app as on a first run and driving its
 * buttons. The language test follows the restart intent the app asks for and builds the new
 * MainActivity from it, because that activity is not started on its own here. Other tests check
 * the phone list and its dial intent, the legal page in the WebView and going back from it, and
 * the subscription form. Every request is read from the log, so an empty request list means
 * nothing was sent.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.lorrero.munip.clases.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J36-J40: the Config tab's language, phone numbers, pages and subscription. */
public class ConfigTest extends AppHost {

	private String tab5Text() {
		// The label of the fifth tab, index 4, whose text changes with the app's language.
		return text(main.getTabWidget().getChildTabViewAt(4), R.id.text);
	}

	@Test
	public void choosingCastellanoRestartsTheAppInCastellano() {
		// The device is in English.
		launch(false);
		assertEquals("Settings", tab5Text());
		click(R.id.config_cmdidioma);
		// Item 0 of the language dialog is Castellano.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		idle();

		// The app does not restart itself, so the test takes the started intent and builds the new
		// activity from it.
		Intent restart = started();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		idle();
		assertEquals("Configuración", tab5Text());
		tapTab(4);
		assertEquals("Idioma", text(R.id.config_cmdidioma));
		click(R.id.config_cmdtelf);
		// The first request after the restart already carries lang=cas, so the language choice
		// reaches the web service too.
		assertTrue(requests().get(0).endsWith("&lang=cas"));
	}

	@Test
	public void phoneNumbersAreListedAndATapDialsOne() {
		launch(false);
		click(R.id.config_cmdtelf);
		ListView list = view(R.id.telefonos_list);
		assertEquals(3, list.getAdapter().getCount());
		// The call button of row 2, the third number.
		click(list.getAdapter().getView(2, null, list).findViewById(R.id.telefono_cmdcall));
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
		// placing the call.
		assertEquals(Uri.parse("tel:972000111"), dial.getData());
	}

	@Test
	public void legalNoticeShowsInTheAppsLanguageAndBackReturns() {
		// The app's language is set to Catalan before launch, so the legal page must come in
		// Catalan.
		Utils.setIdiomaApp(RuntimeEnvironment.getApplication(), "ca");
		launch(false);
		ViewSwitcher switcher = view(R.id.viewSwitcher_config);
		click(R.id.config_cmdlegal);
		WebView web = view(R.id.config_WebView);
		// The switcher now shows the page that holds the WebView.
		assertEquals(web.getParent(), switcher.getCurrentView());
		assertEquals("<h1>Avís legal</h1><p>Les dades d'aquesta guia són orientatives.</p>",
				shadowOf(web).getLastLoadDataWithBaseURL().data);
		click(R.id.cmdconfig_volver);
		assertEquals(0, switcher.getDisplayedChild());
	}

	@Test
	public void aGoodAddressIsSavedAndSubscribed() {
		launch(false);
		// The explicit type argument lets view() return an EditText so setText can be called.
		this.<EditText>view(R.id.config_txtmail).setText("j40@example.com");
		click(R.id.config_cmdsuscribir);
		assertEquals("j40@example.com", Utils.restoreMail(main));
		// The @ in the address is URL-encoded as %40 in the request.
		assertTrue(requests().get(0).contains("metodo=suscriptores&email=j40%40example.com&accion=alta"));
		assertEquals(main.getString(R.string.suscripcionOK), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBadAddressIsRefusedAndNothingIsSent() {
		launch(false);
		this.<EditText>view(R.id.config_txtmail).setText("j40.example.com");
		click(R.id.config_cmdsuscribir);
		assertEquals(main.getString(R.string.mailnovalido), ShadowToast.getTextOfLatestToast());
		assertEquals(0, requests().size());
		// An address that is refused is not stored either, so the saved mail stays empty.
		assertEquals("", Utils.restoreMail(main));
	}
}
