/*
 * Wraps one Google Mobile Ads InterstitialAd. The constructor sets the ad unit and starts the
 * first load, and every showInterstitial call shows whatever has finished loading and then asks
 * for the next.
 */
package com.example.mylibrary;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps an interstitial of one ad unit loaded, and shows it when asked.
 */
public class InterstitialHelper {
    private final InterstitialAd interstitialAd;

    public InterstitialHelper(Context context, String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        // The load runs in the background; a showInterstitial call made before it finishes shows
        // nothing.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial, if one is loaded, then loads the next.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Reloads even when nothing was shown, so a failed or unfinished load gets another try.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
