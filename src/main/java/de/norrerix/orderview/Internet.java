/*
 * Reports whether the device is online by asking the system ConnectivityManager for the active
 * network. Having no active network counts as offline, and so does a network that is present but
 * not connected.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class Internet {

    private Context context;

    public Internet(Context context) {
        this.context = context;
    }

    public boolean Check() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
