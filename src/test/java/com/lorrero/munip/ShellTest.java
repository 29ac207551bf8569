/*
 * Tests the tab shell: launch(false) is a first run and opens the config tab, launch(true) opens
 * Home. It checks the five tabs and the first view each one shows, that tapping Home on Home
 * brings the menu back, and that the title bar's left button steps back one screen and hides on
 * the tab's first screen. The last test checks that location updates stop on pause and stop and
 * come back on restart and resume.
 */
package com.lorrero.munip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;

/** J1-J3: the tabs, the Home reload and the title bar's back button. */
public class ShellTest extends AppHost {

	@Test
	public void firstRunOpensConfigAndEachTabShowsItsFirstScreen() {
		launch(false);
		assertEquals("TAB_CONFIG", main.getTabHost().getCurrentTabTag());
		assertNotNull(view(R.id.config_cmdidioma));
		assertEquals(5, main.getTabWidget().getTabCount());
		assertEquals(main.getString(R.string.tab2),
				text(main.getTabWidget().getChildTabViewAt(1), R.id.text));

		// Indexed by tab number: the view each tab shows first.
		int[] firstViews = { R.id.cmdmenu_activitats, R.id.cmdbuscar_tipopromocion, R.id.favorites_list,
				R.id.alertas_list, R.id.config_cmdidioma };
		for (int tab = 0; tab < firstViews.length; tab++) {
			tapTab(tab);
			assertEquals(tab, main.getTabHost().getCurrentTab());
			assertNotNull("tab " + tab, view(firstViews[tab]));
		}
	}

	@Test
	public void laterRunsOpenHome() {
		launch(true);
		assertEquals("TAB_HOME", main.getTabHost().getCurrentTabTag());
		assertNotNull(view(R.id.cmdmenu_addDato));
	}

	@Test
	public void tappingHomeOnHomeBringsItsMenuBack() {
		launch(true);
		click(R.id.cmdmenu_ondormir);
		// Inside the hotels form the Home menu is gone; tapping tab 0 again brings it back.
		assertNull(view(R.id.cmdmenu_activitats));
		tapTab(0);
		assertNotNull(view(R.id.cmdmenu_activitats));
	}

	@Test
	public void titleBarBackTakesTheTabOneScreenBack() {
		launch(true);
		click(R.id.cmdmenu_ondormir);
		assertNotNull(view(R.id.cmdbuscar_tipoestablecimiento));
		assertEquals(View.VISIBLE, titleLeft().getVisibility());
		click(titleLeft());
		assertNotNull(view(R.id.cmdmenu_ondormir));
		// On the tab's first screen the back button is INVISIBLE, keeping its space in the bar.
		assertEquals(View.INVISIBLE, titleLeft().getVisibility());
	}

	@Test
	public void locationUpdatesStopInTheBackgroundAndComeBackInFront() {
		launch(true);
		LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// The app instance is the registered listener; pause then stop leave no listener, and
		// restart then resume add it again.
		assertTrue(shadowOf(location).getLocationUpdateListeners().contains(AppMunip.getInstancia()));
		controller.pause().stop();
		assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
		controller.restart().resume();
		assertTrue(shadowOf(location).getLocationUpdateListeners().contains(AppMunip.getInstancia()));
	}
}
