/*
 * Holds one order row for the day list: identifiers, customer name and account, date, total and
 * rabatt, beginn, a stabanz count, a message and janein. It is a plain mutable bean, and only
 * id_bestellung is set by the constructor.
 */
package de.norrerix.orderview;

import java.util.Date;

public class Bestellung {
    /**
     * The primitive fields id and stabanz default to 0 until set, while the object fields,
     * including the boxed total and rabatt, default to null.
     */
    private int id;
    private String id_bestellung;
    private String id_kunde;
    private String name;
    private String account;
    private Date datum;
    /**
     * Boxed, so callers that unbox it, such as the list fragment's sum, fail on an order whose
     * total was never set.
     */
    private Double total;
    private Double rabatt;
    private String beginn;
    private int stabanz;
    private String nachricht;
    private String janein;

    public Bestellung(String id_bestellung){
        this.id_bestellung = id_bestellung;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getId_bestellung() {
        return id_bestellung;
    }

    public void setId_bestellung(String id_bestellung) {
        this.id_bestellung = id_bestellung;
    }

    public String getId_kunde() {
        return id_kunde;
    }

    public void setId_kunde(String id_kunde) {
        this.id_kunde = id_kunde;
    }

    public String getNachricht() {
        return nachricht;
    }

    public void setNachricht(String nachricht) {
        this.nachricht = nachricht;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public String getBeginn() {
        return beginn;
    }

    public void setBeginn(String beginn) {
        this.beginn = beginn;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getRabatt() {
        return rabatt;
    }

    public void setRabatt(Double rabatt) {
        this.rabatt = rabatt;
    }

    public int getStabanz() {
        return stabanz;
    }

    public void setStabanz(int stabanz) {
        this.stabanz = stabanz;
    }

    public String getJanein() {
        return janein;
    }

    public void setJanein(String janein) {
        this.janein = janein;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only the order id is returned, so string concatenation of an order shows id_bestellung, or
     * "null" if null was passed to the constructor.
     */
    @Override
    public String toString() {
        return id_bestellung;
    }
}
