/*
 * Checks what startup leaves behind: the title, the drawer with its disabled and hidden items, a
 * visible FAB, a working day set to the current time, and the rights answer that decides between
 * the public and the local server address.
 */
package de.norrerix.orderview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

public class StartTest extends WithBackend {

    @Test
    public void startShowsTitleDrawerMenuAndFabAndKeepsPublicHosts() throws Exception {
        MainActivity activity = startApp();
        assertEquals("OrderView ", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertTrue(activity.findViewById(R.id.fab).isShown());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertFalse(drawer.findItem(R.id.nav_bestellungen_gesamt).isEnabled());
        assertFalse(drawer.findItem(R.id.nav_lauftextA).isVisible());
        assertFalse(drawer.findItem(R.id.nav_zeitensperren).isEnabled());
        // The working day starts at the clock time of startup, checked here to within one minute.
        assertTrue(Math.abs(((Global) activity.getApplication()).getAktuelleZeit().getTime() - new Date().getTime()) < 60000);

        // With INTERNET T in the rights answer the app keeps the public address, so getLokal is
        // false.
        assertEquals("{\"APPIDENT\":\"BENUTZER\",\"INTERNET\":\"T\"}", ShadowLog.getLogsForTag("OnResponseRechte").get(0).msg);
        assertFalse(((Global) activity.getApplication()).getLokal());
    }

    @Test
    public void rightsFOrAnUnreadableAnswerSwitchToTheLocalAddress() throws Exception {
        // An F flag switches to the local address. So does an empty rights answer, which is logged
        // as an empty string once the rows are deleted.
        change("UPDATE rechte SET internet = 'F'");
        MainActivity activity = startApp();
        assertTrue(((Global) activity.getApplication()).getLokal());

        change("DELETE FROM rechte");
        ShadowLog.clear();
        MainActivity second = startApp();
        assertEquals("", ShadowLog.getLogsForTag("OnResponseRechte").get(0).msg);
        assertTrue(((Global) second.getApplication()).getLokal());
    }
}
