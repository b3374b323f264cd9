/*
 * Saves and reads customer rows in the local SQLite table kunde through OrderViewDbHelper. open
 * must be called before any query method, since each one uses the database it assigns, and close
 * releases the helper. createKunde inserts a row and reads it straight back by its generated id,
 * passing the cursor to populateKunde to build the Kunde. getCountKunde counts rows for one
 * customer id, and truncateKunde empties the table.
 */
package de.norrerix.orderview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class KundeDataSource {

    private SQLiteDatabase mDatabase;
    private OrderViewDbHelper mDbHelper;
    /**
     * Columns fetched by every query; populateKunde looks them up by name, so reordering this
     * array does not change what is read.
     */
    private String[] mColumns = {
            "id",
            "id_kunde",
            "vorname",
            "nachname",
            "strasse",
            "plz",
            "ort",
            "email",
            "telefon",
            "mobil",
    };

    public KundeDataSource(Context context){
        mDbHelper = new OrderViewDbHelper(context);
    }

    public void open() throws SQLException{
        mDatabase = mDbHelper.getWritableDatabase();
    }

    public void close(){
        mDbHelper.close();
    }

    /**
     * Counts rows whose id_kunde equals Id, e.g. 0 when the customer is not stored yet and 2 if it
     * was inserted twice. The value is bound as a parameter, and a null Id becomes the text "null"
     * through String.valueOf.
     */
    public int getCountKunde (String Id) {
        Cursor cursor = mDatabase.query("kunde", mColumns, "id_kunde=?", new String[]{String.valueOf(Id)}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Deletes every row, then removes the table's sqlite_sequence entry so AUTOINCREMENT ids
     * restart at 1, and VACUUM compacts the database file.
     */
    public void truncateKunde () {
        mDatabase.execSQL("DELETE FROM kunde");
        mDatabase.execSQL("delete from sqlite_sequence where name='kunde';");
        mDatabase.execSQL("VACUUM");
    }

    public Kunde createKunde(String id_kunde, String vorname, String nachname, String strasse,
                             String plz, String ort, String email, String telefon, String mobil) {
        ContentValues values = new ContentValues();
        values.put("id_kunde", id_kunde);
        values.put("vorname", vorname);
        values.put("nachname", nachname);
        values.put("strasse", strasse);
        values.put("plz", plz);
        values.put("ort", ort);
        values.put("email", email);
        values.put("telefon", telefon);
        values.put("mobil", mobil);
        // insert returns the new rowid, or -1 when the insert fails, which the query below then
        // matches to no row.
        long insertId =  mDatabase.insert("kunde", null, values);
        // insertId is a long, so concatenating it yields a plain selection such as id=7.
        Cursor cursor = mDatabase.query("kunde", mColumns, "id=" + insertId, null, null,
                null, null);
        cursor.moveToFirst();
        Kunde newKunde = populateKunde(cursor);
        cursor.close();
        return newKunde;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must move it onto a row first.
     * id_kunde is given to the constructor and set again by its setter, both from the same column.
     */
    private Kunde populateKunde(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int idKundeIndex = cursor.getColumnIndex("id_kunde");
        int vornameIndex = cursor.getColumnIndex("vorname");
        int nachnameIndex = cursor.getColumnIndex("nachname");
        int strasseIndex = cursor.getColumnIndex("strasse");
        int plzIndex = cursor.getColumnIndex("plz");
        int ortIndex = cursor.getColumnIndex("ort");
        int emailIndex = cursor.getColumnIndex("email");
        int telefonIndex = cursor.getColumnIndex("telefon");
        int mobilIndex = cursor.getColumnIndex("mobil");
        Kunde populateKunde = new Kunde(cursor.getString(idKundeIndex));
        populateKunde.setId(cursor.getInt(idIndex));
        populateKunde.setId_kunde(cursor.getString(idKundeIndex));
        populateKunde.setVorname(cursor.getString(vornameIndex));
        populateKunde.setNachname(cursor.getString(nachnameIndex));
        populateKunde.setStrasse(cursor.getString(strasseIndex));
        populateKunde.setPlz(cursor.getString(plzIndex));
        populateKunde.setOrt(cursor.getString(ortIndex));
        populateKunde.setEmail(cursor.getString(emailIndex));
        populateKunde.setTelefon(cursor.getString(telefonIndex));
        populateKunde.setMobil(cursor.getString(mobilIndex));
        return (populateKunde);
    }



}
