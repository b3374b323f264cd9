/*
 * Exercises the order screens against the test backend: the midday and evening grids for one day,
 * the combined view, the details screen, the long-press popup that changes time or date or deletes
 * an order, the date picker behind the FAB, and the take-away and reservation lists. Most tests
 * start the app, open a grid for 18.12.2026, then check cell texts or read rows from the backend's
 * tables through stored. Tests that send changes take the Volley threads before startup and hand
 * them to awaitQueuesStopped, so the requests they caused have ended before the next test begins.
 */
package de.norrerix.orderview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

public class OrdersTest extends WithBackend {

    @Test
    public void middayGridShowsTheDaysOrdersByTime() throws Exception {
        MainActivity activity = startApp();
        RecyclerView grid = gridOnDecember18(activity, R.id.nav_bestellungen_mittag);
        assertEquals("Freitag - 18.12.2026  take-away: 2", text(activity, R.id.textViewDatum));
        assertEquals("1001", cell(grid, 0, R.id.id_order));
        assertEquals("Huber", cell(grid, 0, R.id.lastname));
        assertEquals("11:30 - 13:00", cell(grid, 0, R.id.beginn));
        assertEquals("21.94", cell(grid, 0, R.id.total));
        assertEquals("1002", cell(grid, 1, R.id.id_order));
    }

    @Test
    public void eveningGridsSplitTakeAwayFromReservationsAndAnEmptyDayToasts() throws Exception {
        MainActivity activity = startApp();
        RecyclerView grid = gridOnDecember18(activity, R.id.nav_bestellungen_abend);
        assertEquals("Freitag - 18.12.2026  take-away: 2", text(activity, R.id.textViewDatum));
        assertEquals("2002", cell(grid, 0, R.id.id_order));
        assertEquals("17:45", cell(grid, 0, R.id.beginn));
        assertEquals("2001", cell(grid, 1, R.id.id_order));

        // Switching to the reservation grid changes the header's count to reservations. It also
        // leaves the recipe kind AB in the Global application object.
        grid = grid(activity, R.id.nav_reservierung_abend);
        assertEquals("Freitag - 18.12.2026  reservierung: 1", text(activity, R.id.textViewDatum));
        assertEquals("2003", cell(grid, 0, R.id.id_order));
        assertEquals("4", cell(grid, 0, R.id.datum));
        assertEquals("AB", ((Global) activity.getApplication()).getRezeptArtGlobal());

        // On Sunday 20.12.2026 there are no midday orders. A toast reports this, and the header
        // keeps only weekday and date, with no count.
        setDay(activity, 2026, 12, 20);
        open(activity, R.id.nav_bestellungen_mittag);
        await(() -> "Keine Mittags-Bestellungen am heutigen Tag!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sonntag - 20.12.2026", text(activity, R.id.textViewDatum));
    }

    @Test
    public void combinedViewKeepsTheArticlesAndCustomersOfBothSlots() throws Exception {
        MainActivity activity = startApp();
        setDay(activity, 2026, 12, 18);
        select(activity, R.id.nav_bestellungen_gesamt);
        await(() -> ShadowLog.getLogsForTag("JSONObject Bestellungen").size() == 2);
        BestellungDataSource local = new BestellungDataSource(activity);
        local.open();
        assertEquals(2, local.heutigeBestellung("1001").size());
        assertEquals(2, local.heutigeBestellung("2001").size());
        local.close();
    }

    @Test
    public void tapShowsTheOrdersDetails() throws Exception {
        MainActivity activity = startApp();
        tap(gridOnDecember18(activity, R.id.nav_bestellungen_abend), 1);
        BestellDetailsActivity details = next(activity, BestellDetailsActivity.class);
        assertEquals("Bestellung von: Jonas Keller(jonas@example.org)", text(details, R.id.textViewBestellung));
        assertEquals("Gesamtpreis: 28.78  (Rabatt: 2.00)", text(details, R.id.textViewTotal));
        assertEquals("Nachricht: Klingel defekt Account: ", text(details, R.id.textViewNachricht));
        assertEquals("Anzahl Artikel: 2  Stäbchen: 2", text(details, R.id.textViewStabanz));
        RecyclerView lines = details.findViewById(R.id.recyclerViewDetails);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("Ente kross", cell(lines, 0, R.id.textArtikelbez));
        assertEquals("15.94", cell(lines, 0, R.id.textEinzel));
        assertEquals("12.84", cell(lines, 1, R.id.textGesamt));

        // For an order id with no lines, the details screen never sets an adapter, so the list's
        // adapter stays null rather than empty.
        Intent noRows = new Intent(activity, BestellDetailsActivity.class).putExtra("id_order", "9999");
        details = Robolectric.buildActivity(BestellDetailsActivity.class, noRows).setup().get();
        assertNull(((RecyclerView) details.findViewById(R.id.recyclerViewDetails)).getAdapter());
    }

    @Test
    public void longPressChangesTheTimeOfAnEveningOrderAndReportsAFailedChange() throws Exception {
        Set<Thread> before = volleyThreads();
        MainActivity activity = startApp();
        RecyclerView grid = gridOnDecember18(activity, R.id.nav_bestellungen_abend);
        longPress(grid, 1);
        PopupActivity popup = next(activity, PopupActivity.class);
        assertEquals("Bestellung: 2001", text(popup, R.id.textViewBestellung));
        assertEquals("Keller, Jonas", text(popup, R.id.textViewName));
        ((EditText) popup.findViewById(R.id.editTextZeit)).setText("19:15");
        popup.findViewById(R.id.buttonZeit).performClick();
        assertTrue(popup.isFinishing());
        await(() -> "19:15".equals(stored("SELECT bestell_zeit FROM bestellung WHERE order_id = 2001")));
        awaitQueuesStopped(before);

        // With the table dropped the server fails. The popup reports the failure as a toast
        // carrying the Volley error's class name.
        change("DROP TABLE bestellung CASCADE");
        longPress(grid, 1);
        next(activity, PopupActivity.class).findViewById(R.id.buttonZeit).performClick();
        await(() -> "com.android.volley.ServerError".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void middaySlotLocksTheTimeAndMovesTheDateOnTheMiddayShop() throws Exception {
        Set<Thread> before = volleyThreads();
        MainActivity activity = startApp();
        longPress(gridOnDecember18(activity, R.id.nav_bestellungen_mittag), 0);
        PopupActivity popup = next(activity, PopupActivity.class);
        assertFalse(popup.findViewById(R.id.editTextZeit).isEnabled());
        assertFalse(popup.findViewById(R.id.buttonZeit).isEnabled());
        assertEquals("2026-12-18", text(popup, R.id.editTextDatumChange));
        ((EditText) popup.findViewById(R.id.editTextDatumChange)).setText("2026-12-19");
        popup.findViewById(R.id.buttonDatumChange).performClick();
        assertTrue(popup.isFinishing());
        await(() -> "2026-12-19".equals(stored("SELECT bestell_datum FROM bestellung WHERE order_id = 1001 AND slot = 'mittag'")));
        awaitQueuesStopped(before);
    }

    @Test
    public void deleteAsksFirstAndNeinKeepsTheOrder() throws Exception {
        Set<Thread> before = volleyThreads();
        MainActivity activity = startApp();
        RecyclerView grid = gridOnDecember18(activity, R.id.nav_bestellungen_abend);
        longPress(grid, 0);
        PopupActivity popup = next(activity, PopupActivity.class);
        popup.findViewById(R.id.buttonLoesch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isFinishing());
        assertEquals("2002", stored("SELECT order_id FROM bestellung WHERE order_id = 2002"));

        longPress(grid, 0);
        popup = next(activity, PopupActivity.class);
        popup.findViewById(R.id.buttonLoesch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isFinishing());
        await(() -> stored("SELECT order_id FROM bestellung WHERE order_id = 2002") == null);
        awaitQueuesStopped(before);
    }

    @Test
    public void fabPicksTheWorkingDayForTheOpenGrid() throws Exception {
        MainActivity activity = startApp();
        RecyclerView grid = gridOnDecember18(activity, R.id.nav_bestellungen_abend);
        activity.findViewById(R.id.fab).performClick();
        DateTimeActivity picker = next(activity, DateTimeActivity.class);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 11, 19);
        assertTrue(picker.isFinishing());
        assertEquals("2026-12-19", new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN)
                .format(((Global) activity.getApplication()).getAktuelleZeit()));

        // Pausing and resuming reloads the open grid for the new day. Saturday 19.12. has one
        // take-away order, 2004. Sunday has no evening orders, which shows a toast and leaves the
        // grid with no rows.
        app.pause().resume();
        await(() -> text(activity, R.id.textViewDatum).contains(": "));
        assertEquals("Samstag - 19.12.2026  take-away: 1", text(activity, R.id.textViewDatum));
        assertEquals("2004", cell(grid, 0, R.id.id_order));

        setDay(activity, 2026, 12, 20);
        app.pause().resume();
        await(() -> "Keine Abends-Bestellungen am heutigen Tag!".equals(ShadowToast.getTextOfLatestToast()));
        shadowIdle();
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void orderListsShowTheStoredOrdersOfEachKindWithTheirSum() throws Exception {
        MainActivity activity = startApp();
        gridOnDecember18(activity, R.id.nav_bestellungen_abend);

        open(activity, R.id.nav_bestelllist_takeaway);
        RecyclerView list = activity.findViewById(R.id.recyclerViewBestellList);
        assertEquals("Gesamtsumme: 37.88", text(activity, R.id.textViewGesamtBestell));
        assertEquals(2, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17:45", cell(list, 0, R.id.textBestellZeit));
        assertEquals("Tom Gast", cell(list, 0, R.id.textBestellName));
        assertEquals("28.78", cell(list, 1, R.id.textBestellTotal));

        // Detaching and attaching the shown fragment rebuilds its view. The count staying at 2
        // shows the rows are not added a second time.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.fragment_maincontainer);
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        list = activity.findViewById(R.id.recyclerViewBestellList);
        assertEquals(2, list.getAdapter().getItemCount());

        // The reservation list holds the single reservation, whose 14.98 is also the sum.
        open(activity, R.id.nav_bestelllist_reservierung);
        list = activity.findViewById(R.id.recyclerViewBestellList);
        assertEquals("Gesamtsumme: 14.98", text(activity, R.id.textViewGesamtBestell));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingScreensBeforeTheirAnswersArriveKeepsTheAppRunning() throws Exception {
        MainActivity activity = startApp();
        setDay(activity, 2026, 12, 18);
        Set<Thread> before = volleyThreads();
        select(activity, R.id.nav_bestellungen_abend);
        select(activity, R.id.nav_rezept);
        select(activity, R.id.nav_lauftextA);
        select(activity, R.id.nav_bestelllist_takeaway);
        awaitQueuesStopped(before);
        assertEquals("Gesamtsumme: 0.00", text(activity, R.id.textViewGesamtBestell));
    }
}
