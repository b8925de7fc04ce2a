/*
 * Stand-in for the ad service's interstitial, which no registry here serves. It reaches no network
 * and serves no ad: a load gives a blank ad at once, and show writes the ad unit id to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Request ignored; loaded becomes true at once, unlike the real asynchronous network load.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial shown for " + adUnitId);
        loaded = false;
    }
}
