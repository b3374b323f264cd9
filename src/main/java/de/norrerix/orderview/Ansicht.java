/*
 * Holds the six text values of one order row shown in the list: order id, first name, last name,
 * beginn, total and datum. Each is a plain String with no parsing or checks, and each can be
 * changed through its setter.
 */
package de.norrerix.orderview;

public class Ansicht {

    private String id_order, firstname, lastname, beginn, total, datum;

    /**
     * Arguments are stored in the order given. Swapping two String arguments still compiles but
     * puts values into the wrong fields.
     */
    public Ansicht(String id_order, String firstname, String lastname, String beginn, String total, String datum) {

        this.id_order = id_order;
        this.firstname = firstname;
        this.lastname = lastname;
        this.beginn = beginn;
        this.total = total;
        this.datum = datum;

    }
    public String getId_order() {
        return id_order;
    }

    public void setId_order(String id_order) {
        this.id_order = id_order;
    }

    public String getFirstname() {
        return firstname;
    }
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getBeginn() {
        return beginn;
    }
    public void setBeginn(String beginn) {
        this.beginn = beginn;
    }

    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }

    public String getDatum() {
        return datum;
    }
    public void setDatum(String datum) {
        this.datum = datum;
    }

}
