package de.norrerix.orderview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends WithBackend {

    @Test
    public void startShowsTitleAndDrawerAndKeepsPublicHosts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertEquals("OrderView ", activity.getTitle().toString());

        await(() -> !ShadowLog.getLogsForTag("OnResponseRechte").isEmpty());
        assertEquals("{\"APPIDENT\":\"BENUTZER\",\"INTERNET\":\"T\"}", ShadowLog.getLogsForTag("OnResponseRechte").get(0).msg);
        assertFalse(((Global) activity.getApplication()).getLokal());
    }
}
