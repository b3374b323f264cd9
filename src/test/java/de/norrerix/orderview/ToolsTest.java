/*
 * Checks the tools reached outside the order screens. The SQL editor is opened from the options
 * menu, and the evening and midday tickers with their tooltips are loaded from the test backend,
 * edited and sent back. Stored rows are then read again to confirm each change.
 */
package de.norrerix.orderview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ToolsTest extends WithBackend {

    @Test
    public void sqlEditorRunsAStatementAndReportsABadOne() throws Exception {
        MainActivity activity = startApp();
        // clickMenuItem returns true only if the activity handled the item, and here handling it
        // opens the editor.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_sqleditor));
        SQLEditorActivity editor = next(activity, SQLEditorActivity.class);
        EditText sql = editor.findViewById(R.id.editTextSQL);

        sql.setText("INSERT INTO kunde (id_kunde, vorname, nachname, strasse, plz, ort, email, telefon, mobil)"
                + " VALUES ('77', 'Eva', 'Roth', '', '', '', '', '', '')");
        editor.findViewById(R.id.buttonSQL).performClick();
        assertEquals("SQL ausgeführt", ShadowToast.getTextOfLatestToast());
        // The row inserted through the editor is found through KundeDataSource, so both use the
        // same local database.
        KundeDataSource kunden = new KundeDataSource(editor);
        kunden.open();
        assertEquals(1, kunden.getCountKunde("77"));
        kunden.close();

        // A misspelled keyword makes SQLite report a syntax error. Its message arrives as the
        // toast, and the editor stays open.
        sql.setText("SELEKT * FROM kunde");
        editor.findViewById(R.id.buttonSQL).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("syntax error"));
        assertFalse(editor.isFinishing());
    }

    /** Opens a shop's ticker as its drawer item would (onCreateOptionsMenu keeps the items hidden). */
    private static void ticker(MainActivity activity, int item) throws InterruptedException {
        // The wait ends only when both the ticker text and the first tooltip are filled, so no
        // check runs against a field whose answer is still pending.
        select(activity, item);
        shadowIdle();
        EditText tooltip = activity.findViewById(R.id.editToolTip1);
        EditText text = activity.findViewById(R.id.editText2);
        await(() -> text.length() > 0 && tooltip.length() > 0);
    }

    @Test
    public void tickerAndTooltipsLoadAndStoreTheEveningShop() throws Exception {
        MainActivity activity = startApp();
        ticker(activity, R.id.nav_lauftextA);
        assertEquals("Lauftext Abend", text(activity, R.id.TitelText));
        assertEquals("Heute Abend: Ente kross zum Sonderpreis", text(activity, R.id.editText2));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxActive)).isChecked());
        assertEquals("Lieferung ab 17:30", text(activity, R.id.editToolTip1));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxActive3)).isChecked());

        ((EditText) activity.findViewById(R.id.editText2)).setText("Heute geschlossen");
        ((CheckBox) activity.findViewById(R.id.checkBoxActive)).setChecked(false);
        // Sending stores the text wrapped in a paragraph with three trailing spaces. The unchecked
        // box is stored as active F.
        activity.findViewById(R.id.buttonAbschicken).performClick();
        await(() -> "<p id=\"glowtext\" style=\"font-size: 22px;\">Heute geschlossen   </p>"
                .equals(stored("SELECT html FROM lauftext WHERE shop = 'abend' AND active = 'F'")));

        ((EditText) activity.findViewById(R.id.editToolTip3)).setText("Morgen Ruhetag");
        ((CheckBox) activity.findViewById(R.id.checkBoxActive3)).setChecked(true);
        // Tooltips store a checked box as 1 rather than T. Sending the evening tooltips leaves
        // midday tooltip 1 unchanged.
        activity.findViewById(R.id.buttonToolTip).performClick();
        await(() -> "Morgen Ruhetag".equals(stored("SELECT text FROM tooltip WHERE shop = 'abend' AND id = 3 AND active = '1'")));
        assertEquals("Abholung 11:30 - 13:00", stored("SELECT text FROM tooltip WHERE shop = 'mittag' AND id = 1"));
    }

    @Test
    public void middayTickerShowsItsShopAndItsInactiveFlag() throws Exception {
        MainActivity activity = startApp();
        ticker(activity, R.id.nav_lauftextM);
        assertEquals("Lauftext Mittag", text(activity, R.id.TitelText));
        assertEquals("Mittagsmenü ab 11:30", text(activity, R.id.editText2));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxActive)).isChecked());
        assertEquals("Abholung 11:30 - 13:00", text(activity, R.id.editToolTip1));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxActive2)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxActive4)).isChecked());

        // After its html is emptied in the backend, selecting the ticker again brings a second
        // logged response and clears the text field instead of keeping the old text.
        change("UPDATE lauftext SET html = '' WHERE shop = 'mittag'");
        select(activity, R.id.nav_lauftextM);
        await(() -> ShadowLog.getLogsForTag("Response").size() == 2);
        assertEquals("", text(activity, R.id.editText2));
    }
}
