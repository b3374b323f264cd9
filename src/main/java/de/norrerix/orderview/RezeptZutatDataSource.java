/*
 * Wraps the local SQLite database behind OrderViewDbHelper for three tables: rezepte, zutaten and
 * rezeptzutat. Callers must call open before any other method, since every query and write goes
 * through the mDatabase handle that open sets, and they call close afterwards. The reCreate and
 * fuelleTab methods are used in pairs to replace a whole table with server data. getRezeptZutat
 * joins all three tables to list one recipe's ingredients with amount, unit and price.
 */
package de.norrerix.orderview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RezeptZutatDataSource {

    private OrderViewDbHelper mDbHelper;
    private SQLiteDatabase mDatabase;
    private String[] mColumnsR = {"id", "rezeptnr", "rezeptname", "status"};
    /**
     * These are the columns alleZutatenHolen requests. populateZutat looks them up by name, so
     * their order here does not matter.
     */
    private String[] mColumnsZ = {"id", "zutatnr", "preis", "einheit", "bezeichnung", "status", "kategorie"};
    private String[] mColumnsRZ = {"id", "rezeptnr", "zutatnr", "menge", "status"};

    public RezeptZutatDataSource(Context context) {
        mDbHelper = new OrderViewDbHelper(context);
    }

    public void open() throws SQLException {
        mDatabase = mDbHelper.getWritableDatabase();
    }

    /**
     * Closing the helper closes the database it handed out, so mDatabase must not be used again
     * until open is called.
     */
    public void close() {
         mDbHelper.close();
    }

    /**
     * Removes every row with that ingredient number and only logs whether any row was removed.
     */
    public void ZutatDelete(String zutatnr) {
        int numberDeletedRows = mDatabase.delete("zutaten", "zutatnr = ?", new String[]{zutatnr});
        if (numberDeletedRows > 0) {
            Log.d("zutatDB", "geloescht");
        } else {
            Log.d("zutatDB", "nicht geloescht");
        }
    }

    public void createZutat(String zutatnr, Double preis, String einheit, String bezeichnung, String status, String kategorie) {
        ContentValues values = new ContentValues();
        values.put("zutatnr", zutatnr);
        values.put("preis", preis);
        values.put("einheit", einheit);
        values.put("bezeichnung", bezeichnung);
        values.put("status", status);
        values.put("kategorie", kategorie);
        mDatabase.insert("zutaten", null, values);
    }

    /**
     * Updates every row whose zutatnr matches. A number with no matching row changes nothing and
     * raises no error.
     */
    public void updateZutat (String zutatnr, Double preis, String einheit, String bezeichnung, String status, String kategorie) {
        ContentValues values = new ContentValues();
        values.put("zutatnr", zutatnr);
        values.put("preis", preis);
        values.put("einheit", einheit);
        values.put("bezeichnung", bezeichnung);
        values.put("status", status);
        values.put("kategorie", kategorie);
        mDatabase.update("zutaten", values, "zutatnr=?", new String[] {zutatnr});
    }

    /**
     * Inserts one row per list entry, in list order; an empty list leaves the table as it is. A
     * row rejected by a not null column is not inserted, and no error reaches the caller.
     */
    public void fuelleTabZutaten(List<Zutat> liste) {
        for (int x =0; x < liste.size(); x++) {
            createZutat(liste.get(x).getZutatNr(),
                    liste.get(x).getPreis(),
                    liste.get(x).getEinheit(),
                    liste.get(x).getBezeichnung(),
                    liste.get(x).getStatus(),
                    liste.get(x).getKategorie());
        }
    }

    /**
     * Dropping and recreating empties the table. The column names here must match those used by
     * createZutat and populateZutat.
     */
    public void reCreateZutaten() {
        mDatabase.execSQL("DROP TABLE IF EXISTS zutaten");
        mDatabase.execSQL("CREATE TABLE zutaten(id integer primary key autoincrement, zutatnr text not null, preis real not null, einheit text not null, bezeichnung text not null, status text not null, kategorie text not null);");
    }

    public List<Zutat> alleZutatenHolen() {
        List<Zutat> listZutaten = new ArrayList<Zutat>();
        Cursor cursor = mDatabase.query("zutaten", mColumnsZ, null, null, null, null, null);

        // On an empty table, moveToFirst finds no row and isAfterLast is true at once, so an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Zutat zutat = populateZutat(cursor);
            listZutaten.add(zutat);
            cursor.moveToNext();
        }
        cursor.close();

        return listZutaten;
     }

     /**
      * The placeholder Zutat is overwritten field by field from the current cursor row, with each
      * column found by its name.
      */
     private Zutat populateZutat(Cursor cursor) {
            int columnIndex_0 = cursor.getColumnIndex("id");
            int columnIndex_1 = cursor.getColumnIndex("zutatnr");
            int columnIndex_2 = cursor.getColumnIndex("preis");
            int columnIndex_3 = cursor.getColumnIndex("einheit");
            int columnIndex_4 = cursor.getColumnIndex("bezeichnung");
            int columnIndex_5 = cursor.getColumnIndex("status");
            int columnIndex_6 = cursor.getColumnIndex("kategorie");

            Zutat zutat = new Zutat("",0.0, "", "", "", "");

            zutat.setId(cursor.getInt(columnIndex_0));
            zutat.setZutatNr(cursor.getString(columnIndex_1));
            zutat.setPreis(cursor.getDouble(columnIndex_2));
            zutat.setEinheit(cursor.getString(columnIndex_3));
            zutat.setBezeichnung(cursor.getString(columnIndex_4));
            zutat.setStatus(cursor.getString(columnIndex_5));
            zutat.setKategorie(cursor.getString(columnIndex_6));

            return zutat;
        }

    /**
     * Matches on rezeptnr; the art column is not part of this update and keeps its stored value.
     */
    public void updateRezept (String rezeptnr, String rezeptname, String status) {
        ContentValues values = new ContentValues();
        values.put("rezeptnr", rezeptnr);
        values.put("rezeptname", rezeptname);
        values.put("status", status);
        mDatabase.update("rezepte", values, "rezeptnr=?", new String[] {rezeptnr});
    }

    public void createRezept(String rezeptNr, String rezeptName, String status, String art) {
        ContentValues values = new ContentValues();
        values.put("rezeptnr", rezeptNr);
        values.put("rezeptname", rezeptName);
        values.put("status", status);
        values.put("art", art);
        mDatabase.insert("rezepte", null, values);
    }

    public void fuelleTabRezepte(List<Rezept> liste) {
        for (int x =0; x < liste.size(); x++) {
            createRezept(liste.get(x).getRezeptNr(),
                         liste.get(x).getRezeptName(),
                         liste.get(x).getRezeptStatus(),
                         liste.get(x).getRezeptArt());
        }
    }

    /**
     * Besides the columns createRezept fills, the table has an autoincrement id.
     */
    public void reCreateRezepte() {
        mDatabase.execSQL("DROP TABLE IF EXISTS rezepte");
        mDatabase.execSQL("CREATE TABLE rezepte(id integer primary key autoincrement, rezeptnr text not null, rezeptname text not null, status text not null, art text not null);");
    }

    public void fuelleTabRezeptZutat(List<RezeptZutat> liste) {
        for (int x =0; x < liste.size(); x++) {
            createRezeptZutat(liste.get(x).getRezeptNr(),
                              liste.get(x).getZutatNr(),
                              liste.get(x).getMenge(),
                              liste.get(x).getStatus(),
                              liste.get(x).getRezeptArt());
        }
    }

    /**
     * Unlike the other updates, this one matches on the local id, passed as a string; status and
     * art keep their stored values.
     */
    public void updateRezeptZutat(String id, String rezeptnr, String zutatnr, Double menge) {
        ContentValues values = new ContentValues();
        values.put("rezeptnr", rezeptnr);
        values.put("zutatnr", zutatnr);
        values.put("menge", menge);
        mDatabase.update("rezeptzutat", values, "id=?", new String[] {id});
    }

    public void reCreateRezeptZutat() {
        mDatabase.execSQL("DROP TABLE IF EXISTS rezeptzutat");
        mDatabase.execSQL("CREATE TABLE rezeptzutat(id integer primary key autoincrement, rezeptnr text not null, zutatnr text not null, menge real not null,status text not null,art text not null);");
    }

    public void createRezeptZutat(String rezeptNr, String zutatNr, Double menge, String status, String art) {
        ContentValues values = new ContentValues();
        values.put("rezeptnr", rezeptNr);
        values.put("zutatnr", zutatNr);
        values.put("menge", menge);
        values.put("status", status);
        values.put("art", art);
        mDatabase.insert("rezeptzutat", null, values);
    }


    /**
     * Joins rezepte, rezeptzutat and zutaten on rezeptnr and zutatnr, keeps the rows of the given
     * recipe and sorts them by ingredient name. The SELECT list fixes the column positions: 0 id,
     * 1 bezeichnung, 2 menge, 3 einheit, 4 preis, 5 zutatnr. An ingredient number with no row in
     * zutaten drops out, and a recipe number stored twice in rezepte makes each of its ingredients
     * appear twice.
     */
    public List<Zutat> getRezeptZutat(String rezeptNr) {
        List<Zutat> zutatenRezept = new ArrayList<Zutat>();
        String selectQuery = "SELECT " ;
        selectQuery = selectQuery + "z.id, ";
        selectQuery = selectQuery + "u.bezeichnung, ";
        selectQuery = selectQuery + "z.menge, ";
        selectQuery = selectQuery + "u.einheit, ";
        selectQuery = selectQuery + "u.preis, ";
        selectQuery = selectQuery + "z.zutatnr";
        selectQuery = selectQuery + " FROM ";
        selectQuery = selectQuery + "rezepte r, "; // Alias r
        selectQuery = selectQuery + "rezeptzutat z, "; // Alias z
        selectQuery = selectQuery + "zutaten u "; // Alias u
        selectQuery = selectQuery + "WHERE ";
        selectQuery = selectQuery + "r.rezeptnr = z.rezeptnr AND u.zutatnr = z.zutatnr AND r.rezeptnr = ?"; // impliziter Join
        selectQuery = selectQuery + " ORDER BY " + "u.bezeichnung" ;
        selectQuery = selectQuery + "; ";
        // The recipe number is bound as the ? argument rather than pasted into the SQL text.
        Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] {String.valueOf(rezeptNr)});
        cursor.moveToFirst();
        int x = 0;
        while (!cursor.isAfterLast()) {
            Zutat zutat = populateZutatMenge(cursor);
            zutatenRezept.add(zutat);
            x++;
            cursor.moveToNext();
        }
        Log.d("Hallo rezept", Integer.toString(x));
        cursor.close();
        return zutatenRezept;
    }

    /**
     * Leaves id, status and kategorie at their placeholder values; unlike populateZutat, it fills
     * in menge.
     */
    private Zutat populateZutatMenge(Cursor cursor) {
        // Spaltenpositionen entsprechen der SELECT-Liste in getRezeptZutat
        Zutat zutat = new Zutat("",0.0, "", "", "", "");

        zutat.setZutatNr(cursor.getString(5));
        zutat.setPreis(cursor.getDouble(4));
        zutat.setEinheit(cursor.getString(3));
        zutat.setBezeichnung(cursor.getString(1));
        zutat.setMenge(cursor.getDouble(2));

        return zutat;
    }
}
