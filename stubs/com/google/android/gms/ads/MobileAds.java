/*
 * Stand-in for the ad service's MobileAds, which no registry here serves. It reaches no network and
 * serves no ad: initialize only writes the app id to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "Initialized for " + applicationId);
    }
}
