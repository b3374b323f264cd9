/*
 * Defines the SQLite schema for the app's local database and lets Android's SQLiteOpenHelper
 * create or rebuild it. Table and column names are public string constants, and the CREATE TABLE
 * strings are built by joining them. onCreate runs those nine statements when the database file is
 * new. onUpgrade runs when the stored version is lower than DB_VERSION. It drops all nine tables
 * and calls onCreate again, so every version increase discards every stored row. Other classes use
 * the same constants in their queries, so renaming a constant changes the SQL everywhere it is
 * used.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class OrderViewDbHelper extends SQLiteOpenHelper {

	// Log Tag
	private static final String TAG = "OpenHelper";

	// Versionsnummer, bei Datenbankänderung erhöhen, um die neue
	// Version anlegen zu lassen
	public static final int DB_VERSION = 71;
	/**
	 * File name passed to the superclass; the framework opens or creates the database under this
	 * name in the app's database directory.
	 */
	public static final String DB_NAME = "order.db";

	// Tabellen
	public final static String TABLE_ZUTATEN = "zutaten";
	/**
	 * Each table name is used twice, once in onCreate through its CREATE string and once in
	 * onUpgrade's DROP list. A new table must be added to both places, or it would survive an
	 * upgrade with its old layout.
	 */
	public final static String TABLE_RESERVIER = "reservierung";
	public static final String TABLE_BESTELLUNG = "bestellung";
	public static final String TABLE_ARTIKEL = "artikel";
	public static final String TABLE_KUNDE = "kunde";
	public static final String TABLE_REZEPTE = "rezepte";
	public static final String TABLE_REZEPTZUTAT = "rezeptzutat";
	public static final String TABLE_ERGEBNIS = "ergebnis";
	public static final String TABLE_ZWIERGEBNIS = "zwiergebnis";

	// Allgemeine Spaltennamen
	public static final String COLUMN_ID = "id";
	/**
	 * Columns of the bestellung table. Several of these strings equal per-table constants below,
	 * such as "id" and "id_bestellung", so either constant yields the same SQL.
	 */
	public static final String COLUMN_DATUM = "datum";
	public static final String COLUMN_RESDATUM = "resdatum";
	public static final String COLUMN_RESZEIT = "reszeit";
	public static final String COLUMN_RESANZAHL = "resanzahl";
	public static final String COLUMN_ID_KUNDE = "id_kunde";
	public static final String COLUMN_ID_BESTELLUNG = "id_bestellung";
	public static final String COLUMN_TOTAL = "total";
	public static final String COLUMN_RABATT = "rabatt";
	public static final String COLUMN_ACCOUNT = "account";
	public static final String COLUMN_STABANZ = "stabanz";
	public static final String COLUMN_JANEIN = "janein";
	public static final String COLUMN_BEGINN = "beginn";
	public static final String COLUMN_LIEFERZEIT = "lieferzeit";
	public static final String COLUMN_NACHRICHT = "nachricht";

	// Tabelle Artikel
	public static final String COLUMN1_ID = "id";
	/**
	 * Columns of the artikel table. id_bestellung holds the same text as the bestellung column of
	 * that name, but the CREATE statement declares no foreign key, so SQLite does not enforce the
	 * link.
	 */
	public static final String COLUMN1_ID_ARTIKEL = "id_artikel";
	public static final String COLUMN1_ID_BESTELLUNG = "id_bestellung";
	public static final String COLUMN1_BESTELL_NR = "bestell_nr";
	public static final String COLUMN1_BEZEICHNUNG = "bezeichnung";
	public static final String COLUMN1_VK = "vk";
	public static final String COLUMN1_VKN = "vkn";
	public static final String COLUMN1_ANZAHL = "anzahl";

	// Tabelle Kunde
	public static final String COLUMN2_ID = "id";
	public static final String COLUMN2_ID_KUNDE = "id_kunde";
	public static final String COLUMN2_VORNAME = "vorname";
	public static final String COLUMN2_NACHNAME = "nachname";
	public static final String COLUMN2_STRASSE = "strasse";
	public static final String COLUMN2_PLZ = "plz";
	public static final String COLUMN2_ORT = "ort";
	public static final String COLUMN2_EMAIL = "email";
	public static final String COLUMN2_TELEFON = "telefon";
	public static final String COLUMN2_MOBIL = "mobil";

	// Tabelle Zutaten
	public static final String COLUMN3_ID = "id";
	public static final String COLUMN3_ZUTATNR = "zutatnr";
	public static final String COLUMN3_PREIS = "preis";
	public static final String COLUMN3_EINHEIT = "einheit";
	public static final String COLUMN3_BEZEICHNUNG = "bezeichnung";
	public static final String COLUMN3_STATUS = "status";
	public static final String COLUMN3_KATEGORIE = "kategorie";

	// Tabelle Rezepte
	public static final String COLUMN4_ID = "id";
	public static final String COLUMN4_REZEPTNR = "rezeptnr";
	public static final String COLUMN4_REZEPTNAME = "rezeptname";
	public static final String COLUMN4_STATUS = "status";
	public static final String COLUMN4_ART = "art";

	// Tabelle Rezeptzutaten
	public static final String COLUMN5_ID = "id";
	public static final String COLUMN5_REZEPTNR = "rezeptnr";
	public static final String COLUMN5_ZUTATNR = "zutatnr";
	public static final String COLUMN5_MENGE = "menge";
	public static final String COLUMN5_STATUS = "status";
	public static final String COLUMN5_ART = "art";

	// Tabelle Zwischenergebnis
	public static final String COLUMN6_ID = "id";
	/**
	 * The zwiergebnis and ergebnis column groups have identical names and types, so rows can be
	 * copied between the two tables column for column.
	 */
	public static final String COLUMN6_ZUTAT = "zutat";
	public static final String COLUMN6_MENGE = "menge";
	public static final String COLUMN6_EINHEIT = "einheit";
	public static final String COLUMN6_KOSTEN = "kosten";
	public static final String COLUMN6_ZUTATNR = "zutatnr";
	public static final String COLUMN6_KATEGORIE = "kategorie";

	// Tabelle Ergebnis
	public static final String COLUMN7_ID = "id";
	public static final String COLUMN7_ZUTAT = "zutat";
	public static final String COLUMN7_MENGE = "menge";
	public static final String COLUMN7_EINHEIT = "einheit";
	public static final String COLUMN7_KOSTEN = "kosten";
	public static final String COLUMN7_ZUTATNR = "zutatnr";
	public static final String COLUMN7_KATEGORIE = "kategorie";

	// Tabelle Reservierungen
	public static final String COLUMN8_ID = "id";
	public static final String COLUMN8_ID_RES = "id_res";
	public static final String COLUMN8_VORNAME = "vorname";
	public static final String COLUMN8_NACHNAME = "nachname";
	public static final String COLUMN8_RESDATUM = "resdatum";
	public static final String COLUMN8_RESZEIT = "reszeit";
	public static final String COLUMN8_RESANZAHL = "resanzahl";
	/**
	 * The CREATE strings below give every table an autoincrement integer id, and every other
	 * column is declared not null. An insert that omits any of those columns fails with a
	 * constraint error.
	 */
	public static final String COLUMN8_MENUE = "menue";

	// SQL create Bestellungen
	public final static String SQL_CREATE_TB = "CREATE TABLE " + TABLE_BESTELLUNG + "(" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_ID_BESTELLUNG + " text not null, " + COLUMN_ID_KUNDE + " text not null, " + COLUMN_NACHRICHT + " text not null, " + COLUMN_ACCOUNT + " text not null, " + COLUMN_DATUM + " text not null, " + COLUMN_BEGINN + " text not null, " + COLUMN_TOTAL + " real not null, " + COLUMN_RABATT + " real not null, " + COLUMN_LIEFERZEIT + " text not null, " + COLUMN_STABANZ + " int not null, " + COLUMN_JANEIN + " text not null, " + COLUMN_RESDATUM + " text not null, " + COLUMN_RESZEIT + " text not null, " + COLUMN_RESANZAHL + " text not null);";

	// SQL create Artikel
	public final static String SQL_CREATE_TA = "CREATE TABLE " + TABLE_ARTIKEL + "(" + COLUMN1_ID + " integer primary key autoincrement, " + COLUMN1_ID_ARTIKEL + " text not null, " + COLUMN1_ID_BESTELLUNG + " text not null, " + COLUMN1_BESTELL_NR + " text not null, " + COLUMN1_BEZEICHNUNG + " text not null, " + COLUMN1_VK + " real not null, " + COLUMN1_VKN + " real not null, " + COLUMN1_ANZAHL + " integer not null);";

	// SQL create Kunde
	public final static String SQL_CREATE_TK = "CREATE TABLE " + TABLE_KUNDE + "(" + COLUMN2_ID + " integer primary key autoincrement, " + COLUMN2_ID_KUNDE + " text not null, " + COLUMN2_VORNAME + " text not null, " + COLUMN2_NACHNAME + " text not null, " + COLUMN2_STRASSE + " text not null, " + COLUMN2_PLZ + " text not null, " + COLUMN2_ORT + " text not null, " + COLUMN2_EMAIL + " text not null, " + COLUMN2_TELEFON + " text not null, " + COLUMN2_MOBIL + " text not null);";

	// SQL create Zutaten
	public final static String SQL_CREATE_TZ = "CREATE TABLE " + TABLE_ZUTATEN + "(" + COLUMN3_ID + " integer primary key autoincrement, " + COLUMN3_ZUTATNR + " text not null, " + COLUMN3_PREIS + " real not null, " + COLUMN3_EINHEIT + " text not null, " + COLUMN3_BEZEICHNUNG + " text not null, " + COLUMN3_STATUS + " text not null, " + COLUMN3_KATEGORIE + " text not null);";

	// SQL create Rezepte
	public final static String SQL_CREATE_TR = "CREATE TABLE " + TABLE_REZEPTE + "(" + COLUMN4_ID + " integer primary key autoincrement, " + COLUMN4_REZEPTNR + " text not null, " + COLUMN4_REZEPTNAME + " text not null, " + COLUMN4_STATUS + " text not null, " + COLUMN4_ART + " text not null);";

	// SQL Rezeptzutaten
	public final static String SQL_CREATE_TRZ = "CREATE TABLE " + TABLE_REZEPTZUTAT + "(" + COLUMN5_ID + " integer primary key autoincrement, " + COLUMN5_REZEPTNR + " text not null, " + COLUMN5_ZUTATNR + " text not null, " + COLUMN5_MENGE + " real not null," + COLUMN5_STATUS + " text not null," + COLUMN5_ART + " text not null);";

	// SQL Zwischenergebnis
	public final static String SQL_CREATE_TZE = "CREATE TABLE " + TABLE_ZWIERGEBNIS + "(" + COLUMN6_ID + " integer primary key autoincrement, " + COLUMN6_ZUTAT + " text not null, " + COLUMN6_MENGE + " real not null, " + COLUMN6_EINHEIT + " text not null, " + COLUMN6_KOSTEN + " real not null, " + COLUMN6_ZUTATNR + " integer not null, " + COLUMN6_KATEGORIE + " text not null);";

	// SQL Ergebnis
	public final static String SQL_CREATE_TE = "CREATE TABLE " + TABLE_ERGEBNIS + "(" + COLUMN7_ID + " integer primary key autoincrement, " + COLUMN7_ZUTAT + " text not null, " + COLUMN7_MENGE + " real not null, " + COLUMN7_EINHEIT + " text not null, " + COLUMN7_KOSTEN + " real not null, " + COLUMN7_ZUTATNR + " integer not null, " + COLUMN7_KATEGORIE + " text not null);";

	// SQL Reservierung
	public final static String SQL_CREATE_TRE = "CREATE TABLE " + TABLE_RESERVIER + "(" + COLUMN8_ID + " integer primary key autoincrement, " + COLUMN8_ID_RES + " text not null, " + COLUMN8_VORNAME + " real not null, " + COLUMN8_NACHNAME + " text not null, " + COLUMN8_RESDATUM + " real not null, " + COLUMN8_RESZEIT + " integer not null, " + COLUMN8_RESANZAHL + " integer not null, " + COLUMN8_MENUE + " text not null);";

	// Konstruktor
	public OrderViewDbHelper(Context context) {
		// Null selects the default cursor factory. DB_VERSION is stored in the database file and
		// compared on the first open, which decides whether onCreate, onUpgrade or neither runs.
		super(context, DB_NAME, null, DB_VERSION);
		// Logged under the literal tag "Openhelper", which differs in case from TAG, so log
		// filters need both.
		Log.d("Openhelper", "Konstruktor aufgerufen");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database has no stored version yet, inside the transaction
		// SQLiteOpenHelper opens around it. A failing statement rolls back all of them. No table
		// references another, so the order of the nine statements does not matter.
		db.execSQL(SQL_CREATE_TB);
		db.execSQL(SQL_CREATE_TA);
		db.execSQL(SQL_CREATE_TK);
		db.execSQL(SQL_CREATE_TZ);
		db.execSQL(SQL_CREATE_TR);
		db.execSQL(SQL_CREATE_TRZ);
		db.execSQL(SQL_CREATE_TZE);
		db.execSQL(SQL_CREATE_TE);
		db.execSQL(SQL_CREATE_TRE);

		Log.d(TAG, "Database CREATED");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are not read, so a step from 70 to 71 and a jump from 1 to 71
		// behave the same way. IF EXISTS keeps the drop from failing when an older schema lacked
		// one of the tables.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BESTELLUNG);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARTIKEL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KUNDE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_REZEPTE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_REZEPTZUTAT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZUTATEN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ERGEBNIS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZWIERGEBNIS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESERVIER);
		Log.d(TAG, "Database UPGRADED");
		// Recreates all tables at the new version within the same upgrade transaction, so the
		// tables are never left missing after a successful open.
		onCreate(db);
	}

}
