/*
 * Application-wide holder for values shared between screens: the chosen date, a local flag and a
 * recipe type. Each is null until it is set.
 */
package de.norrerix.orderview;

import android.app.Application;

import java.util.Date;

public class Global extends Application {
    /**
     * DateTimeActivity reads this and writes it back when the user picks a day.
     */
    private Date aktuelleZeit;
    private Boolean lokal;
    private String rezeptArtGlobal;

    public Date getAktuelleZeit() {
        return aktuelleZeit;
    }

    public void setAktuelleZeit(Date aktuelleZeit) {
        this.aktuelleZeit = aktuelleZeit;
    }

    public Boolean getLokal() {
        return lokal;
    }

    public void setLokal(Boolean lokal){
        this.lokal = lokal;
    }

    public String getRezeptArtGlobal() {
        return rezeptArtGlobal;
    }

    public void setRezeptArtGlobal(String rezeptArtGlobal) {
        this.rezeptArtGlobal = rezeptArtGlobal;
    }
}
