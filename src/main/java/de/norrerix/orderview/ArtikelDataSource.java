/*
 * Reads and writes the SQLite table artikel through OrderViewDbHelper. open must be called before
 * any other method, because every query uses the database it assigns, and close releases the
 * helper. AnsichtFragment opens one instance per parse. On the first parse of a load it empties or
 * recreates the table, then checks orders with isBestell and inserts lines with createArtikel.
 */
package de.norrerix.orderview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class ArtikelDataSource {

    private SQLiteDatabase mDatabase;

    private OrderViewDbHelper mDbHelper;
    /**
     * Columns fetched by the queries. populateArtikel finds them by name, so their order here
     * doesn't matter.
     */
    private String[] mColumns = {
            "id",
            "id_artikel",
            "bestell_nr",
            "id_bestellung",
            "bezeichnung",
            "vk",
            "vkn",
            "anzahl"
    };

    public ArtikelDataSource(Context context) {
        mDbHelper = new OrderViewDbHelper(context);
    }

    // open-Funktion vom DataSource
    public void open() throws SQLException {
        mDatabase = mDbHelper.getWritableDatabase();
    }

    // close-Funktion vom DataSource
    public void close() {
        mDbHelper.close();
    }

    /**
     * Counts the stored lines that carry this article id.
     */
    public int getCountArtikel(String id_artikel) {
        Cursor cursor = mDatabase.query("artikel", mColumns, "id_artikel=?", new String[]{id_artikel}, null, null, null);
        int count =cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Takes bestell_nr second and id_bestellung third, the reverse of the Artikel constructor.
     * After inserting, it reads the new row back by the row id that insert returns, so the result
     * carries the id the table assigned.
     */
    public Artikel createArtikel(String id_artikel, String bestell_nr, String id_bestellung, String bezeichnung, Double vk, Double vkn, int anzahl) {
        ContentValues values = new ContentValues();
        values.put("id_artikel", id_artikel);
        values.put("bestell_nr", bestell_nr);
        values.put("id_bestellung", id_bestellung);
        values.put("bezeichnung", bezeichnung);
        values.put("vk", vk);
        values.put("vkn", vkn);
        values.put("anzahl", anzahl);

        // Einfügen und Rückgabe des gespeicherten Artikels
        long insertId = mDatabase.insert("artikel", null, values);
        Cursor cursor = mDatabase.query("artikel", mColumns, "id=" + insertId, null, null, null, null);
        cursor.moveToFirst();
        Artikel artikel = populateArtikel(cursor);
        cursor.close();
        return artikel;
    }

    /**
     * Drops and rebuilds the table with this schema. All rows are lost and ids restart at 1.
     */
    public void reCreateArtikel() {

        String sql = "DROP TABLE IF EXISTS artikel";
        mDatabase.execSQL(sql);

        sql = "CREATE TABLE artikel("
                + "id integer primary key autoincrement, "
                + "id_artikel text not null, "
                + "id_bestellung text not null, "
                + "bestell_nr text not null, "
                + "bezeichnung text not null, "
                + "vk real not null, "
                + "vkn real not null, "
                + "anzahl integer not null"+ ");";
        mDatabase.execSQL(sql);
    }

    /**
     * True when at least one stored line has this order id.
     */
    public boolean isBestell (String idBestellung) {
        Cursor cursor = mDatabase.query("artikel", mColumns, "id_bestellung=?", new String[]{idBestellung}, null, null, null);
        int anzahl = cursor.getCount();
        cursor.close();
        return anzahl > 0;
    }

    public void truncateArtikel() {
        mDatabase.execSQL("DELETE FROM artikel");
        // Removing the table's sqlite_sequence entry resets the autoincrement counter, so the next
        // insert gets id 1 again. VACUUM then compacts the database file.
        mDatabase.execSQL("delete from sqlite_sequence where name='artikel';");
        mDatabase.execSQL("VACUUM");
    }

    /**
     * Counts all rows by loading every one of them into a cursor.
     */
    public int anzahlDatensaetze(){
        Cursor cursor = mDatabase.rawQuery("select * from artikel", null);
        int anzahl = cursor.getCount();
        cursor.close();
        return anzahl;
    }

    /**
     * Column indexes are looked up by name. setId adds the row id, which the constructor does not
     * take.
     */
    private Artikel populateArtikel(Cursor cursor) {
        int myId = cursor.getColumnIndex("id");
        int myartikelId = cursor.getColumnIndex("id_artikel");
        int mybestellNr = cursor.getColumnIndex("bestell_nr");
        int myBestellId = cursor.getColumnIndex("id_bestellung");
        int myBeschreibung = cursor.getColumnIndex("bezeichnung");
        int myVk = cursor.getColumnIndex("vk");
        int myVkn= cursor.getColumnIndex("vkn");
        int myAnzahl = cursor.getColumnIndex("anzahl");

        Artikel artikel = new Artikel(
                cursor.getString(myartikelId),
                cursor.getString(myBestellId),
                cursor.getString(mybestellNr),
                cursor.getString(myBeschreibung),
                cursor.getDouble(myVk),
                cursor.getDouble(myVkn),
                cursor.getInt(myAnzahl));
        artikel.setId(cursor.getInt(myId));
        return artikel;
    }
}
