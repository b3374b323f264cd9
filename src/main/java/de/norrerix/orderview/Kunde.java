/*
 * Holds one customer's data. The string customer number comes in through the constructor, and the
 * row id plus the address and contact strings are set afterwards, one setter per field, each
 * storing the value as passed.
 */
package de.norrerix.orderview;

/**
 * One row of the kunde table, as KundeDataSource reads it back after an insert.
 */
public class Kunde {

    /**
     * Integer row id, kept apart from the string customer number id_kunde. It is 0 until setId is
     * called.
     */
    private int id;
    private String id_kunde;
    private String vorname;
    private String nachname;
    private String strasse;
    private String plz;
    private String ort;
    private String email;
    private String telefon;
    private String mobil;

    /**
     * Only id_kunde is needed to create one. Every other string field stays null until its setter
     * runs.
     */
    public Kunde(String id_kunde) {
        this.id_kunde = id_kunde;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_kunde(String id_kunde) {
        this.id_kunde = id_kunde;
    }

    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

    public void setNachname(String nachname) {
        this.nachname = nachname;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

    public void setPlz(String plz) {
        this.plz = plz;
    }

    public void setOrt(String ort) {
        this.ort = ort;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public void setMobil(String mobil) {
        this.mobil = mobil;
    }
}
