/*
 * Holds one recipe-ingredient link parsed from the server: recipe number, ingredient number,
 * amount, status and kind. RezeptFragment fills it from JSON, and RezeptZutatDataSource writes
 * each field into a column of the rezeptzutat table, with rezeptArt going into art.
 */
package de.norrerix.orderview;

public class RezeptZutat {

    private String rezeptNr;
    private String zutatNr;
    private Double Menge;
    private String status;
    private String rezeptArt;

    /**
     * The amount is a Double; the parser passes 0.0 rather than null when MENGE is missing.
     */
    public RezeptZutat(String rezeptNr, String zutatNr, Double menge, String status, String rezeptArt) {
        this.rezeptNr = rezeptNr;
        this.zutatNr = zutatNr;
        Menge = menge;
        this.status = status;
        this.rezeptArt = rezeptArt;
    }

    public String getRezeptNr() {
        return rezeptNr;
    }

    public void setRezeptNr(String rezeptNr) {
        this.rezeptNr = rezeptNr;
    }

    public String getZutatNr() {
        return zutatNr;
    }

    public void setZutatNr(String zutatNr) {
        this.zutatNr = zutatNr;
    }

    public Double getMenge() {
        return Menge;
    }

    public void setMenge(Double menge) {
        Menge = menge;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRezeptArt(){
        return rezeptArt;
    }

    public void setRezeptArt(String rezeptArt) {
        this.rezeptArt = rezeptArt;
    }

}
