/*
 * Holds the app's shared settings in two kinds of storage: plain public fields that live only in
 * memory, and getter and setter pairs that each read or write one key of a private
 * SharedPreferences file named ApplicationPreferences. GetInstance gives every caller the same
 * object, bound to the application context, so a value one screen saves is what the next screen
 * reads.
 */
package com.example.mylibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The app's shared settings, one instance for the whole app. The fragment fills the public fields
 * in onCreate, and the other screens and the chat-head service read them later. The values behind
 * the getters and setters are kept in the app's SharedPreferences, so they last across starts.
 */
public class ApplicationPreferences {
    /**
     * Key presses between two interstitials.
     */
    public static final int NO_OF_CLICKS = 50;
    /**
     * Shared by every caller of GetInstance, and guarded by that method's synchronized lock.
     */
    private static ApplicationPreferences instance;

    public String databaseName;
    public String tableName;
    public int helpImageCount;
    public String interstitialID;
    public String chatHeadCharacter;
    public String InAppPurchaseName;
    public Intent mainIntent;
    /**
     * Always the application context, because GetInstance passes getApplicationContext; it is also
     * the value GetInstance compares when it decides whether to rebuild.
     */
    private final Context context;
    private final SharedPreferences preferences;

    private ApplicationPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ApplicationPreferences", Context.MODE_PRIVATE);
    }

    /**
     * The one instance of this app. A new one is made only for another application object, which
     * a real device never has while the process lives; a test host starts one for each test.
     */
    public static synchronized ApplicationPreferences GetInstance(Context context) {
        // The comparison is by identity, so any context of the same application gets the existing
        // instance. A rebuilt instance starts with null and zero public fields; only the
        // SharedPreferences values carry over.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ApplicationPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public String getText() {
        // Empty string when nothing has been saved yet.
        return preferences.getString("text", "");
    }

    public void setText(String text) {
        // apply writes to disk in the background but updates the in-memory copy at once, so a
        // getText right after returns the new text.
        preferences.edit().putString("text", text).apply();
    }

    /**
     * 0 to 3, 0 the smallest; 1 gives the sizes that the keyboard uses by default.
     */
    public int getKeySize() {
        // With nothing saved, the default of 1 is returned.
        return preferences.getInt("keySize", 1);
    }

    public void setKeySize(int keySize) {
        // No range check: a value outside 0 to 3 is stored as given.
        preferences.edit().putInt("keySize", keySize).apply();
    }

    /**
     * 0 to 3, 0 the smallest; 1 gives the sizes that the text field uses by default.
     */
    public int getTextSize() {
        return preferences.getInt("textSize", 1);
    }

    public void setTextSize(int textSize) {
        preferences.edit().putInt("textSize", textSize).apply();
    }

    public int getClicks() {
        // 0 when nothing has been saved.
        return preferences.getInt("clicks", 0);
    }

    public void setClicks(int clicks) {
        preferences.edit().putInt("clicks", clicks).apply();
    }

    /**
     * True until the remove-ads purchase completes.
     */
    public boolean getShowAds() {
        return preferences.getBoolean("showAds", true);
    }

    public void setShowAds(boolean showAds) {
        preferences.edit().putBoolean("showAds", showAds).apply();
    }
}
