/*
 * Holds one ingredient. Number, price, unit, name, status and category come in through the
 * constructor, while the row id and the amount are set afterwards. ZutatAdapter reads name,
 * amount, unit and price from it to fill a row.
 */
package de.norrerix.orderview;

/**
 * One ingredient of the zutaten table. menge is only filled when the ingredient is read as a line
 * of a recipe (RezeptZutatDataSource.getRezeptZutat), otherwise it stays 0.
 */
public class Zutat {

    /**
     * Row id, not part of the constructor. It is 0 until setId runs.
     */
    private int id;
    private String zutatNr;
    /**
     * A boxed Double, so unlike the primitive menge it can hold null.
     */
    private Double preis;
    private String einheit;
    private String bezeichnung;
    private String status;
    private String kategorie;
    private double menge;

    /**
     * Takes every field except id and menge, which keep their defaults of 0 and 0.0 until set.
     */
    public Zutat(String zutatNr, Double preis, String einheit, String bezeichnung, String status, String kategorie) {
        this.zutatNr = zutatNr;
        this.preis = preis;
        this.einheit = einheit;
        this.bezeichnung = bezeichnung;
        this.status = status;
        this.kategorie = kategorie;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZutatNr() {
        return zutatNr;
    }

    public void setZutatNr(String zutatNr) {
        this.zutatNr = zutatNr;
    }

    public Double getPreis() {
        return preis;
    }

    public void setPreis(Double preis) {
        this.preis = preis;
    }

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKategorie() {
        return kategorie;
    }

    public void setKategorie(String kategorie) {
        this.kategorie = kategorie;
    }

    public double getMenge() {
        return menge;
    }

    public void setMenge(double menge) {
        this.menge = menge;
    }
}
