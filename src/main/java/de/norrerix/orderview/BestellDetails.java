/*
 * Holds one row of an order's detail view as plain mutable strings. It mixes item fields that
 * differ per row with order-wide fields such as totals, address and message, which the screen
 * reads from the first row only. BestellDetailsAdapter binds artikelbez, artnr, menge, arteinzel
 * and artgesamt for each row. BestellDetailsActivity fills its header from name, email, gesamt,
 * rabatt, abholtext, strasse, wohnort, telefon, mobil, nachricht, account and stabanz of element
 * 0. Prices and quantities stay text, so nothing here parses or checks them.
 */
package de.norrerix.orderview;

public class BestellDetails {
    /**
     * Only this field is set by the constructor; every other field stays null until its setter
     * runs, and the detail screen then prints the text "null" wherever it concatenates such a
     * field.
     */
    private String bestellnr;
    private String email;
    /**
     * The order total is kept as text and shown verbatim after a label, so whatever format the
     * data source supplies, such as "30.00", appears unchanged.
     */
    private String gesamt;
    private String abholtext;
    private String nachricht;
    private String stabanz;
    /**
     * artnr through artgesamt are the per-row item values; artgesamt is stored rather than
     * computed from menge and arteinzel, so menge "2" and arteinzel "15.00" need a separately
     * supplied "30.00".
     */
    private String artnr;
    private String menge;
    private String artikelbez;
    private String arteinzel;
    private String artgesamt;

    private String name;
    private String strasse;
    private String wohnort;
    private String telefon;
    private String mobil;
    private String rabatt;
    private String account;
    private String janein;
    private String zeit;

    public BestellDetails(String bestellnr) {
        this.bestellnr = bestellnr;
    }

    public String getBestellnr() {
        return bestellnr;
    }

    public void setBestellnr(String bestellnr) {
        this.bestellnr = bestellnr;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGesamt() {
        return gesamt;
    }

    public void setGesamt(String gesamt) {
        this.gesamt = gesamt;
    }

    public String getAbholtext() {
        return abholtext;
    }

    public void setAbholtext(String abholtext) {
        this.abholtext = abholtext;
    }

    public String getNachricht() {
        return nachricht;
    }

    public void setNachricht(String nachricht) {
        this.nachricht = nachricht;
    }

    public String getStabanz() {
        return stabanz;
    }

    public void setStabanz(String stabanz) {
        this.stabanz = stabanz;
    }

    public String getArtnr() {
        return artnr;
    }

    public void setArtnr(String artnr) {
        this.artnr = artnr;
    }

    public String getMenge() {
        return menge;
    }

    public void setMenge(String menge) {
        this.menge = menge;
    }

    public String getArtikelbez() {
        return artikelbez;
    }

    public void setArtikelbez(String artikelbez) {
        this.artikelbez = artikelbez;
    }

    public String getArteinzel() {
        return arteinzel;
    }

    public void setArteinzel(String arteinzel) {
        this.arteinzel = arteinzel;
    }

    public String getArtgesamt() {
        return artgesamt;
    }

    public void setArtgesamt(String artgesamt) {
        this.artgesamt = artgesamt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }

    public String getWohnort() {
        return wohnort;
    }

    public void setWohnort(String wohnort) {
        this.wohnort = wohnort;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobil() {
        return mobil;
    }

    public void setMobil(String mobil) {
        this.mobil = mobil;
    }

    public String getRabatt() {
        return rabatt;
    }

    public void setRabatt(String rabatt) {
        this.rabatt = rabatt;
    }

    public String getJanein() {
        return janein;
    }

    public void setJanein(String janein) {
        this.janein = janein;
    }

    public String getZeit() {
        return zeit;
    }

    public void setZeit(String zeit) {
        this.zeit = zeit;
    }
}
