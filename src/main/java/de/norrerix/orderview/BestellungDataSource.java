/*
 * Reads and writes restaurant orders in the SQLite table bestellung, and joins it with artikel,
 * kunde, rezeptzutat and zutaten to build order details, daily order lists and ingredient totals.
 * open must run before any query or insert, because those methods use mDatabase, which stays null
 * until then. close ends work through the helper. datumBestellung clears five instance maps, fills
 * them through heutigeMengen and putDataList with one entry per ingredient number, then turns them
 * into Menge objects ordered by ingredient name. Cursor rows become Bestellung or BestellDetails
 * objects through populate helpers that find each column by name.
 */
package de.norrerix.orderview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*************************************************************************
 *                         BestellungDataSource
 * Die Klasse BestellungDataSource übernimmt alle Kommunikation mit der
 * DB auf select, insert sowie delete.
 *************************************************************************/

public class BestellungDataSource {

    // Initialisierung der globalen Daten

    private OrderViewDbHelper mDbHelper;
    /**
     * Set only by open. Any query or insert called earlier dereferences null and throws
     * NullPointerException.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Accumulators keyed by zutatnr that live across calls. This map and the cost map below add
     * each new value to the one already stored for the key.
     */
    private HashMap<String, Double> mHashMapAnzahl = new HashMap<String, Double>();
    private HashMap<String, Double> mHashMapKosten = new HashMap<String, Double>();
    /**
     * Unit, category and name maps keep only the value from the last row merged for a key.
     */
    private HashMap<String, String> mHashMapEinheit = new HashMap<String, String>();
    private HashMap<String, String> mHashMapKategorie = new HashMap<String, String>();
    private HashMap<String, String> mHashMapBezeichnung = new HashMap<String, String>();

    // Liste der DB-Felder der Tabelle Bestellung
    private String[] mColumns = {"id",
            "id_bestellung",
            "id_kunde",
            "nachricht",
            "account",
            "datum",
            "beginn",
            "total",
            "rabatt",
            "stabanz",
            "lieferzeit",
            "janein",
            "resdatum",
            "reszeit",
            "resanzahl"};

    // Initialisierung der DB bei Objektstart
    public BestellungDataSource(Context context) {
        // No database handle is taken here. mDatabase is assigned only in open.
        mDbHelper = new OrderViewDbHelper(context);
    }

    // Erzeugung eines weiteren Datenbankeintrags in der Tabelle Bestellung
    public Bestellung createBestellung(String idBestellung, String idKunde, String nachricht, String account,
                                       String datum, String beginn, Double total, Double rabatt,
                                       int stabanz, String lieferzeit, String janein,
                                       String resdatum, String reszeit, String resanzahl) {

        // id is left out so SQLite assigns the row id, and insert returns it, or -1 if the insert
        // fails.
        ContentValues values = new ContentValues();
        values.put("id_bestellung", idBestellung);
        values.put("id_kunde", idKunde);
        values.put("nachricht", nachricht);
        values.put("account", account);
        values.put("datum", datum);
        values.put("beginn", beginn);
        values.put("total", total);
        values.put("rabatt", rabatt);
        values.put("stabanz", stabanz);
        values.put("lieferzeit", lieferzeit);
        values.put("janein", janein);
        values.put("resdatum", resdatum);
        values.put("reszeit", reszeit);
        values.put("resanzahl", resanzahl);
        long insertId = mDatabase.insert("bestellung", null,
                values);

        // Reads the new row back by that id, so the returned Bestellung carries the stored values,
        // including the generated id.
        Cursor cursor = mDatabase.query("bestellung",
                mColumns, "id=" + insertId,
                null, null, null, null);
        // The query matches at most one row, because id is the row key that insert returned.
        cursor.moveToFirst();
        // erzeugt die Bestellung aus den DB - Werten
        Bestellung newBestellung = populateBestellung(cursor);
        cursor.close();
        // Rückgabe der neu angelegten Bestellung
        return newBestellung;
    }

    // Öffnen der Datenbank zum Schreibzugriff
    public void open() throws SQLException {
        // Keeps the writable handle that every query and insert method uses. getWritableDatabase
        // can throw if the database cannot be opened.
        mDatabase = mDbHelper.getWritableDatabase();
    }

    // Schließen der Datenbank
    public void close() {
        // mDatabase is not cleared here, so open has to run again before further use.
        mDbHelper.close();
    }

    // Zählt die Anzahl von Bestell-Datensätzen und gibt diese zurück
    public int getCountBestellung(String idBest) {
        // idBest is bound to the placeholder. The result is 0 when nothing matches. It can be
        // above 1, because createBestellung does not check for an existing id_bestellung.
        Cursor cursor = mDatabase.query("bestellung",
                mColumns, "id_bestellung=?;", new String[]{String.valueOf(idBest)}, null, null, null);
        int anzahl = cursor.getCount();
        cursor.close();
        // Rückgabe der Anzahl
        return anzahl;
    }

    // Daten aller Datenbankeinträge in der Tabelle Bestellung werden gelesen
    // und an die Hauptfunktion zurückgegeben.
    public List<Bestellung> getAllBestellung() {

        // Returns all rows in the order SQLite delivers them. For an empty table, isAfterLast is
        // already true after moveToFirst, so the loop is skipped and the list is empty.
        List<Bestellung> mBestellungen = new ArrayList<>();

        Cursor cursor = mDatabase.query("bestellung",
                mColumns, null, null, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Bestellung bestellung = populateBestellung(cursor);
            mBestellungen.add(bestellung);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();

        return mBestellungen;
    }

    public void SQLEditor(String sql) {
        // Runs the statement text unchanged, with no bound arguments. execSQL takes one statement
        // that returns no rows.
        mDatabase.execSQL(sql);
    }
    // Funktion dient der vollständigen Löschung der Bestelldaten
    public void truncateBestellung() {
        // Deletes all orders first. Then it removes the table's entry in sqlite_sequence, so
        // AUTOINCREMENT ids start over. VACUUM then rebuilds the file to reclaim the freed pages.
        // VACUUM fails if a transaction is open.
        mDatabase.execSQL("DELETE FROM bestellung");
        mDatabase.execSQL("delete from sqlite_sequence where name='bestellung';");
        mDatabase.execSQL("VACUUM");
    }

    // Funktion liest alle Details (Artikel und Kunde) zur angegebenen Bestellnummer.

    public List<BestellDetails> heutigeBestellung(String idBestell) {

        // Holds one entry per article row of the order, and each entry repeats the order and
        // customer fields. The joins are inner joins, so an order with no articles, or whose
        // id_kunde matches no customer, gives an empty list.
        List<BestellDetails> mBestellDetails = new ArrayList<>();

        // Kommando zum Selektieren der benötigten Daten per SQL-Query
        String mQuery = "SELECT " +
                "b.id_bestellung, " +
                "a.bezeichnung, " +
                "a.anzahl, " +
                "a.vk, " +
                "a.vkn, " +
                "b.nachricht, " +
                "b.account, " +
                "b.datum, " +
                "b.beginn, " +
                "b.total, " +
                "b.rabatt, " +
                "b.stabanz, " +
                "a.id_artikel, " +
                "b.lieferzeit, " +
                "b.janein, " +
                "k.vorname, " +
                "k.nachname, " +
                "k.strasse, " +
                "k.plz, " +
                "k.ort, " +
                "k.email, " +
                "k.telefon, " +
                "k.mobil" +
                " FROM artikel a, " +
                "bestellung b, " +
                "kunde k " +

                "WHERE a.id_bestellung = " +
                "b.id_bestellung ";

        // Links the order to its customer. Together with the article link and the id filter, all
        // three conditions must hold.
        mQuery += "AND b.id_kunde = " +
                "k.id_kunde ";
        mQuery += "AND b.id_bestellung = ?;";

        Cursor cursor = mDatabase.rawQuery(mQuery, new String[]{String.valueOf(idBestell)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // aufruf der Populate-Funktion zur Erzeugung eines BestellDetails-Eintrags
            BestellDetails bestellDetails = populateBestellDetails(cursor);
            // Einsetzen des erzeugten Eintrags in die ArrayList "mBestellDetails"
            mBestellDetails.add(bestellDetails);
            cursor.moveToNext();
        }
        // Schliesse den Cursor
        cursor.close();

        // Rückgabe der ArrayList an die Hauptfunktion
        return mBestellDetails;
    }

    /**
     * datum is compared as text with b.datum, so it must use the stored form that
     * populateBestellung1 parses as yyyy-MM-dd. janein must not be null.
     */
    public List<Bestellung> alleBestellungen(String datum, String janein) {
        // Die Arraylist mBestellungen wird initialisiert

        List<Bestellung> mBestellungen = new ArrayList<>();

        // Each result row is one order with its customer. Orders whose id_kunde has no row in
        // kunde are dropped by the inner join.
        String mQuery = "SELECT " +
                "b.id_bestellung, " +
                "b.nachricht, " +
                "b.account, " +
                "b.datum, " +
                "b.beginn, " +
                "b.total, " +
                "b.rabatt, " +
                "b.stabanz, " +
                "b.lieferzeit, " +
                "b.janein, " +
                "b.reszeit, " +
                "k.vorname, " +
                "k.nachname, " +
                "k.strasse, " +
                "k.plz, " +
                "k.ort, " +
                "k.email, " +
                "k.telefon, " +
                "k.mobil" +
                " FROM bestellung b, " +
                "kunde k " +
                "WHERE b.id_kunde = " +
                "k.id_kunde ";

        mQuery+="AND b.datum = ? ";
        // The two branches split orders on janein: "100" keeps only those marked '100', and any
        // other value keeps the rest. Example: "0" adds not(b.janein = '100'). A row whose janein
        // is NULL drops out in both branches, because the comparison gives NULL.
        if(janein.equals("100")) {
            mQuery+="AND b.janein = '100' ";
        }

        if(!janein.equals("100")) {
            mQuery+="AND not(b.janein = '100') ";
        }

        // Orders by the stored value of beginn. If times are stored as text, they compare
        // character by character, so '9:30' sorts after '10:00'.
        mQuery+="ORDER BY  b.beginn;";
        Log.d("BestellDetails[0]",mQuery);
        Cursor cursor = mDatabase.rawQuery(mQuery, new String[]{String.valueOf(datum)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            Bestellung bestellung = populateBestellung1(cursor);
            mBestellungen.add(bestellung);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return mBestellungen;
    }

    // Funktion stellt sicher, dass der ListView im Datum-Bereich mit korrekten
    // Mengenbezeichnungen geladen wird. Das heißt, es werden die Mengen aller Speisen eines
    // bestimmten Tages berechnet.

    public List<Menge> datumBestellung(String heute, String artikelKategorie, String status) {
        // Die ArrayList mMengen wird initialisiert, um die Ergebnisse aus der DB
        // aufzunehmen: je Zutat Bezeichnung, Einheit, Kategorie, Anzahl und Preis.

        List<Menge> mMengen = new ArrayList<>();

        // The maps are shared with heutigeMengen and putDataList. Clearing them first keeps totals
        // from an earlier day out of this result.
        mHashMapAnzahl.clear();
        mHashMapBezeichnung.clear();
        mHashMapEinheit.clear();
        mHashMapKategorie.clear();
        mHashMapKosten.clear();

        // Erzeugung des SQL - Befehls
        String mQuery = "SELECT * FROM "
                + "artikel a, "
                + "bestellung b "
                + "WHERE a.id_bestellung" +
                " = " + "b.id_bestellung ";

        // Only the date limits the rows. Every article of every order on that day counts, whatever
        // its janein value.
        mQuery += "AND b.datum = ? ";

        mQuery += "ORDER BY b.beginn;";

        // Erzeugung des Readable Cursors
        Cursor cursor = mDatabase.rawQuery(mQuery, new String[]{String.valueOf(heute)});
        cursor.moveToFirst();
        // Number of article rows for the day. It is only logged.
        int sumloops = cursor.getCount();

        while (!cursor.isAfterLast()) {
            // Zuordnung der Spaltennamen
            int columnIndexId = cursor.getColumnIndex("id_artikel");
            // mColumns shows that bestellung has neither id_artikel nor anzahl, so both indexes
            // point at artikel columns in the SELECT * result.
            int columnIndexAnzahl = cursor.getColumnIndex("anzahl");
            // Speicherung jeder Mengendaten in einem Array

            String rez = cursor.getString(columnIndexId);
            // The article's id_artikel is used as the recipe number for the ingredient lookup.
            Log.d("Rezept:",rez);
            // Each article row runs one more recipe query. Its ordered count scales every
            // ingredient amount in that recipe.
            int anzahl = cursor.getInt(columnIndexAnzahl);
            // Funktion zur Berechnung der Mengeninformationen
            heutigeMengen(rez, anzahl, artikelKategorie, status);

            cursor.moveToNext();

        }

        // Schliesse den Cursor
        cursor.close();

        Log.d("datasource","Initial Mappings are: "+mHashMapAnzahl+"  "+mHashMapAnzahl.size());
        getAnzahl("10");

        Log.d("data",Integer.toString(sumloops));

        // Einträge nach Bezeichnung sortiert durchlaufen
        for (String mEintrag: (Set<String>) sortByValues(mHashMapBezeichnung).keySet()) {

            // sortByValues orders the keys by ingredient name, and its LinkedHashMap keeps that
            // order in keySet. So mMengen is sorted by bezeichnung with String.compareTo, where
            // uppercase letters come before lowercase.
            Menge menge = new Menge (mEintrag);
            menge.setMengeName( mHashMapBezeichnung.get(mEintrag));
            menge.setMengeEinheit(mHashMapEinheit.get(mEintrag));
            menge.setMengeKategorie(mHashMapKategorie.get(mEintrag));
            // All five maps share one key set, because putDataList writes every id into each of
            // them, so none of these lookups misses.
            menge.setMengeAnzahl(mHashMapAnzahl.get(mEintrag));
            menge.setMengePreis(mHashMapKosten.get(mEintrag));

            mMengen.add(menge);

        }

        Log.d("data",Integer.toString(mMengen.size()));


        //  Rückgabe der "mMengen" - ArrayList
        return mMengen;
    }

    /**
     * rezeptNr is matched against r.rezeptnr, and anzahl multiplies each ingredient amount.
     * "Produkt" keeps only ingredients with an empty kategorie and "Kategorie" only those with a
     * non-empty one. Any other value applies no filter. A NULL kategorie matches neither filter.
     */
    private void heutigeMengen(String rezeptNr, int anzahl, String artikelKategorie, String status) {

        // Definiton einer Liste von Strings, die Informationen speichern kann:
        List<String> mZutaten = new ArrayList<String>();

        // Erzeugung des SQL - Befehls
        String mQuery = "SELECT "
                + "z.id, "
                + "r.menge, "
                + "z.einheit, "
                + "z.preis, "
                + "z.bezeichnung, "
                + "z.zutatnr, "
                + "z.kategorie, "
                + "r.status"
                + " FROM "
                + "rezeptzutat r, "
                + "zutaten z "
                + "WHERE r.zutatnr"
                + " = " + "z.zutatnr ";

        // "Produkt" unterscheidet von "Kategorie":

        mQuery += "AND r.rezeptnr = ? ";
        // The double-quoted empty text is taken by SQLite as a string literal, because no column
        // has that name. The filters therefore test kategorie against the empty string.
        if (artikelKategorie.equals("Produkt")) {
            mQuery += "AND z.kategorie = \"\" ";
        }
        if (artikelKategorie.equals("Kategorie")) {
            mQuery += "AND z.kategorie <> \"\" ";
        }

        // Erzeugung des Readable Cursors
        Cursor cursor = mDatabase.rawQuery(mQuery, new String[]{String.valueOf(rezeptNr)});
        cursor.moveToFirst();

        // Adds each ingredient row of the recipe to the shared maps. A recipe with no matching
        // rows adds nothing.
        while (!cursor.isAfterLast()) {

            // Indizierung der benötigten Index - Nummern:
            // Berechnung der Preise in dieser Funktion
            Double mengePreis = cursor.getDouble(cursor.getColumnIndex("menge"));
            // Amount per recipe times ordered count, then times unit price. For example, menge
            // 0.25 and anzahl 4 give 1.0, and preis 3.0 then gives a cost of 3.0.
            mengePreis = mengePreis * anzahl;
            // Keeps the scaled amount before mengePreis is replaced by the cost.
            Double menge = mengePreis;
            mengePreis = cursor.getDouble(cursor.getColumnIndex("preis")) * mengePreis;

            // zutatnr is the map key, so the same ingredient used in several recipes or orders is
            // summed into one entry.
            String id = cursor.getString(cursor.getColumnIndex("zutatnr"));
            int columnIndexBezeichnung = cursor.getColumnIndex("bezeichnung");
            int columnIndexEinheit = cursor.getColumnIndex("einheit");
            int columnIndexKategorie = cursor.getColumnIndex("kategorie");

            String mEinheitString = cursor.getString(columnIndexEinheit);
            String mBezeichnungString = cursor.getString(columnIndexBezeichnung);
            String mKategorieString = cursor.getString(columnIndexKategorie);

            putDataList(id, menge, mengePreis, mBezeichnungString, mEinheitString, mKategorieString);

            cursor.moveToNext();
        }

        // Schliesse den Cursor
        cursor.close();

    }

    /**
     * Returns a LinkedHashMap with the entries sorted by value in ascending order, using each
     * value's compareTo. Collections.sort is stable, so equal values keep the source HashMap's
     * iteration order. All values must be non-null and comparable with each other.
     */
    private static HashMap sortByValues(HashMap map) {
        List list = new LinkedList(map.entrySet());
        // Defined Custom Comparator here
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Comparable) ((Map.Entry) (o1)).getValue())
                        .compareTo(((Map.Entry) (o2)).getValue());
            }
        });

        // Here I am copying the sorted list in HashMap
        // using LinkedHashMap to preserve the insertion order
        HashMap sortedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (List<Map.Entry>) list) {
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }


    /**
     * Merges one ingredient row under id: quantity and cost are added to any earlier totals, while
     * name, unit and category are overwritten. Example: two rows for one id with amounts 1.0 and
     * 0.5 and costs 3.0 and 1.5 leave 1.5 and 4.5.
     */
    private void putDataList(String id, Double anzahl, Double preis, String bezeichnung, String einheit, String kategorie) {
        Double mengeGesamt = anzahl;
        if (mHashMapAnzahl.containsKey(id)) {
            mengeGesamt = mengeGesamt+mHashMapAnzahl.get(id);

        }       mHashMapAnzahl.put(id, mengeGesamt);

        Double kostenGesamt = preis;
        if (mHashMapKosten.containsKey(id)) {
            kostenGesamt = kostenGesamt+mHashMapKosten.get(id);
        }
        mHashMapKosten.put(id, kostenGesamt);

        mHashMapBezeichnung.put(id, bezeichnung);

        mHashMapEinheit.put(id, einheit);

        mHashMapKategorie.put(id, kategorie);

    }
    /**
     * Returns the summed quantity for id, or 0.0 if no row for that id has been merged since the
     * last clear.
     */
    private Double getAnzahl(String id) {

        Double summe = 0.0;
        if (mHashMapAnzahl.containsKey(id)) {
            summe += mHashMapAnzahl.get(id);

        }
        return summe;
    }

    private Double getKosten(String id) {

        Double summe = 0.0;
        if (mHashMapAnzahl.containsKey(id)) {
            summe += mHashMapAnzahl.get(id);

        }
        return summe;
    }

    // Erzeugung "BestellDetails" direkt aus der Datenbank
    // Die Hilfsfunktion populateBestellDetails sorgt für die Zuordnung der Spaltennamen zum
    // jeweiligen index

    private BestellDetails populateBestellDetails(Cursor cursor) {

        // Each column is found by name in a row from heutigeBestellung's join. Every name appears
        // only once in that select list, so no index is ambiguous.
        int columnIndexIdBestellung = cursor.getColumnIndex("id_bestellung");
        int columnIndexBezeichnung = cursor.getColumnIndex("bezeichnung");
        int columnIndexArtikelAnzahl = cursor.getColumnIndex("anzahl");
        int columnIndexArtikelVK = cursor.getColumnIndex("vk");
        int columnIndexArtikelVKN = cursor.getColumnIndex("vkn");
        int columnIndexNachricht = cursor.getColumnIndex("nachricht");
        int columnIndexAccount = cursor.getColumnIndex("account");
        int columnIndexAbholung = cursor.getColumnIndex("datum");
        int columnIndexBeginn = cursor.getColumnIndex("beginn");
        int columnIndexTotal = cursor.getColumnIndex("total");
        int columnIndexRabatt = cursor.getColumnIndex("rabatt");
        int columnIndexChefAnzahl = cursor.getColumnIndex("stabanz");
        int columnIndexIdArtikel = cursor.getColumnIndex("id_artikel");

        int columnIndexKundeVorname = cursor.getColumnIndex("vorname");
        int columnIndexKundeNachname = cursor.getColumnIndex("nachname");
        int columnIndexKundeStrasse = cursor.getColumnIndex("strasse");
        int columnIndexKundePlz = cursor.getColumnIndex("plz");
        int columnIndexKundeOrt = cursor.getColumnIndex("ort");
        int columnIndexKundeEmail = cursor.getColumnIndex("email");
        int columnIndexKundeTelefon = cursor.getColumnIndex("telefon");
        int columnIndexKundeMobil = cursor.getColumnIndex("mobil");
        int columnIndexLieferzeit = cursor.getColumnIndex("lieferzeit");
        int columnIndexJanein = cursor.getColumnIndex("janein");

        // vk is the unit price, and it is multiplied by anzahl below for the line total. Example:
        // vk 2.50 and anzahl 3 give 7.50.
        Double artikelEinzel = cursor.getDouble(columnIndexArtikelVK);
        Double artikelGesamt = cursor.getDouble(columnIndexTotal);
        Double rabattWert = cursor.getDouble(columnIndexRabatt);

        int anzahlChefBon = cursor.getInt(columnIndexChefAnzahl);
        int artikelAnzahl = cursor.getInt(columnIndexArtikelAnzahl);

        BestellDetails newBestellDetails = new BestellDetails(cursor.getString(columnIndexIdBestellung));
        newBestellDetails.setArtikelbez(cursor.getString(columnIndexBezeichnung));
        newBestellDetails.setMenge(cursor.getString(columnIndexArtikelAnzahl));
        newBestellDetails.setNachricht(cursor.getString(columnIndexNachricht));
        newBestellDetails.setAccount(cursor.getString(columnIndexAccount));
        newBestellDetails.setArtnr(cursor.getString(columnIndexIdArtikel));
        newBestellDetails.setZeit(cursor.getString(columnIndexBeginn));
        // getString returns null for a NULL column, and string concatenation then writes it as
        // "null" in the name.
        String name = cursor.getString(columnIndexKundeVorname) + " " + cursor.getString(columnIndexKundeNachname);
        newBestellDetails.setName(name);
        newBestellDetails.setStrasse(cursor.getString(columnIndexKundeStrasse));
        String stadt = cursor.getString(columnIndexKundePlz) + " " + cursor.getString(columnIndexKundeOrt);

        newBestellDetails.setWohnort(stadt);
        newBestellDetails.setEmail(cursor.getString(columnIndexKundeEmail));
        newBestellDetails.setTelefon(cursor.getString(columnIndexKundeTelefon));
        newBestellDetails.setMobil(cursor.getString(columnIndexKundeMobil));
        // stabanz is read as an integer and passed on as text.
        newBestellDetails.setStabanz(Integer.toString(anzahlChefBon));
        String abholText = cursor.getString(columnIndexLieferzeit);
        newBestellDetails.setAbholtext(abholText);
        newBestellDetails.setJanein(cursor.getString(columnIndexJanein));

        // %1$,.2f uses the default locale for grouping and the decimal mark. In a German locale,
        // 1234.5 becomes "1.234,50".
        newBestellDetails.setGesamt(String.format("%1$,.2f", artikelGesamt));
        newBestellDetails.setArteinzel(String.format("%1$,.2f", artikelEinzel));
        newBestellDetails.setArtgesamt(String.format("%1$,.2f", artikelEinzel * artikelAnzahl));
        // Replaces the raw text set earlier with the integer reading, so a stored 2.0 shows as
        // "2".
        newBestellDetails.setMenge(Integer.toString(artikelAnzahl));
        newBestellDetails.setRabatt(String.format("%1$,.2f", rabattWert));

        return newBestellDetails;
    }

    /**
     * Builds a Bestellung from a row of alleBestellungen's join, with the customer's first and
     * last name joined as its name. id and id_kunde are not set, because that query selects
     * neither.
     */
    private Bestellung populateBestellung1(Cursor cursor) {

        int columnIndexIdBestellung = cursor.getColumnIndex("id_bestellung");
        int columnIndexBezeichnung = cursor.getColumnIndex("bezeichnung");
        int columnIndexNachricht = cursor.getColumnIndex("nachricht");
        int columnIndexAccount = cursor.getColumnIndex("account");
        int columnIndexAbholung = cursor.getColumnIndex("datum");
        int columnIndexBeginn = cursor.getColumnIndex("beginn");
        int columnIndexTotal = cursor.getColumnIndex("total");
        int columnIndexRabatt = cursor.getColumnIndex("rabatt");
        int columnIndexChefAnzahl = cursor.getColumnIndex("stabanz");

        int columnIndexKundeVorname = cursor.getColumnIndex("vorname");
        int columnIndexKundeNachname = cursor.getColumnIndex("nachname");
        int columnIndexKundeStrasse = cursor.getColumnIndex("strasse");
        int columnIndexKundePlz = cursor.getColumnIndex("plz");
        int columnIndexKundeOrt = cursor.getColumnIndex("ort");
        int columnIndexKundeEmail = cursor.getColumnIndex("email");
        int columnIndexKundeTelefon = cursor.getColumnIndex("telefon");
        int columnIndexKundeMobil = cursor.getColumnIndex("mobil");
        int columnIndexLieferzeit = cursor.getColumnIndex("lieferzeit");
        int columnIndexJanein = cursor.getColumnIndex("janein");
        Date date = null;

        Log.d("populateBestellung",Integer.toString(columnIndexKundeNachname));
        String name = "";

        // A new formatter per row keeps SimpleDateFormat, which holds parse state, local to the
        // call. parse is lenient by default, so out-of-range fields roll over. On a ParseException
        // the stack trace is printed and the date stays null.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

        try {
            date = mFormat.parse(cursor.getString(columnIndexAbholung));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Bestellung newBestellung = new Bestellung(cursor.getString(columnIndexIdBestellung));
        newBestellung.setNachricht(cursor.getString(columnIndexNachricht));
        newBestellung.setAccount(cursor.getString(columnIndexAccount));
        newBestellung.setDatum(date);
        newBestellung.setBeginn(cursor.getString(columnIndexBeginn));
        newBestellung.setTotal(cursor.getDouble(columnIndexTotal));
        newBestellung.setRabatt(cursor.getDouble(columnIndexRabatt));
        newBestellung.setStabanz(cursor.getInt(columnIndexChefAnzahl));
        newBestellung.setJanein(cursor.getString(columnIndexJanein));
        name = cursor.getString(columnIndexKundeVorname) + " " + cursor.getString(columnIndexKundeNachname);
        newBestellung.setName(name);

        return newBestellung;
    }

    /**
     * Maps a row read with mColumns, including the row id and id_kunde but no customer fields.
     * createBestellung and getAllBestellung use it.
     */
    private Bestellung populateBestellung(Cursor cursor) {

        int columnIndexId = cursor.getColumnIndex("id");
        int columnIndexIdBestellung = cursor.getColumnIndex("id_bestellung");
        int columnIndexIdKunde = cursor.getColumnIndex("id_kunde");
        int columnIndexNachricht = cursor.getColumnIndex("nachricht");
        int columnIndexAccount = cursor.getColumnIndex("account");
        int columnIndexAbholung = cursor.getColumnIndex("datum");
        int columnIndexBeginn = cursor.getColumnIndex("beginn");
        int columnIndexTotal = cursor.getColumnIndex("total");
        int columnIndexRabatt = cursor.getColumnIndex("rabatt");
        int columnIndexChefAnzahl = cursor.getColumnIndex("stabanz");

        Date date = null;

        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

        try {
            // Same yyyy-MM-dd parsing as populateBestellung1. If parsing fails, datum stays null.
            date = mFormat.parse(cursor.getString(columnIndexAbholung));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Bestellung newBestellung = new Bestellung(cursor.getString(columnIndexIdBestellung));
        newBestellung.setId(cursor.getInt(columnIndexId));
        newBestellung.setId_kunde(cursor.getString(columnIndexIdKunde));
        newBestellung.setNachricht(cursor.getString(columnIndexNachricht));
        newBestellung.setAccount(cursor.getString(columnIndexAccount));
        newBestellung.setDatum(date);
        newBestellung.setBeginn(cursor.getString(columnIndexBeginn));
        newBestellung.setTotal(cursor.getDouble(columnIndexTotal));
        newBestellung.setRabatt(cursor.getDouble(columnIndexRabatt));
        newBestellung.setStabanz(cursor.getInt(columnIndexChefAnzahl));

        return newBestellung;
    }

}
