/*
 * Holds one row of quantity data: a Zutatnr value set at construction, plus name, unit, category,
 * amount and price, each null until its setter runs. MengeAdapter shows name, amount, unit and
 * price.
 */
package de.norrerix.orderview;

public class Menge {
    private String mengeZutatnr,  mengeName, mengeEinheit, mengeKategorie;
    /**
     * These are boxed Doubles, so an amount or price that was never set is null rather than 0.
     */
    private Double mengeAnzahl, mengePreis;


    public Menge(String mengeZutatnr) {
        this.mengeZutatnr = mengeZutatnr;
    }

    public String getMengeName() {
        return mengeName;
    }

    public void setMengeName(String mengeName) {
        this.mengeName = mengeName;
    }

    public Double getMengeAnzahl() {
        return mengeAnzahl;
    }

    public void setMengeAnzahl(Double mengeAnzahl) { this.mengeAnzahl = mengeAnzahl; }

    public String getMengeEinheit() {
        return mengeEinheit;
    }

    public void setMengeEinheit(String mengeEinheit) {
        this.mengeEinheit = mengeEinheit;
    }

    public Double getMengePreis() {
        return mengePreis;
    }

    public void setMengePreis(Double mengePreis) {
        this.mengePreis = mengePreis;
    }

    public String getMengeZutatnr() {
        return mengeZutatnr;
    }

    public void setMengeZutatnr(String mengeZutatnr) { this.mengeZutatnr = mengeZutatnr; }

    public String getMengeKategorie() {
        return mengeKategorie;
    }

    public void setMengeKategorie(String mengeKategorie) {
        this.mengeKategorie = mengeKategorie;
    }

}
