/*
 * Plain holder for one article line of an order. AnsichtFragment builds it from a parsed response
 * line before storing it, and ArtikelDataSource builds it from a table row. The constructor leaves
 * id at 0; only objects loaded from the table get their row id through setId.
 */
package de.norrerix.orderview;

public class Artikel {

    /**
     * Table row id; stays 0 for objects that were never read back from the table.
     */
    private int id;
    private String id_artikel;
    private String id_bestellung;
    private String bestell_nr;
    private String bezeichnung;
    /**
     * Two prices kept side by side. AnsichtFragment sets vk to vkn times 1.07.
     */
    private Double vk;
    private Double vkn;
    private int anzahl;

    public Artikel(String id_artikel, String id_bestellung, String bestell_nr, String bezeichnung, Double vk, Double vkn, int anzahl) {
        this.id_artikel = id_artikel;
        this.id_bestellung = id_bestellung;
        this.bestell_nr = bestell_nr;
        this.bezeichnung = bezeichnung;
        this.vk = vk;
        this.vkn = vkn;
        this.anzahl = anzahl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getId_artikel() {
        return id_artikel;
    }

    public void setId_artikel(String id_artikel) {
        this.id_artikel = id_artikel;
    }

    public String getId_bestellung() {
        return id_bestellung;
    }

    public void setId_bestellung(String id_bestellung) {
        this.id_bestellung = id_bestellung;
    }

    public String getBestell_nr() {
        return bestell_nr;
    }

    public void setBestell_nr(String bestell_nr) {
        this.bestell_nr = bestell_nr;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public Double getVk() {
        return vk;
    }

    public void setVk(Double vk) {
        this.vk = vk;
    }

    public Double getVkn() {
        return vkn;
    }

    public void setVkn(Double vkn) {
        this.vkn = vkn;
    }

    public int getAnzahl() {
        return anzahl;
    }

    public void setAnzahl(int anzahl) {
        this.anzahl = anzahl;
    }

    @Override
    public String toString() {
        // Returns only the article id, so lists and logs show that id.
        return id_artikel;
    }
}
