// Stand-in for the A8 billing SDK's ReadSIMCard: the network state.
package com.a8.bill.android.action;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ReadSIMCard {
    /** "0" when a network is connected, "1" when none */
    public static String getNetworkInfo(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? "0" : "1";
    }
}
