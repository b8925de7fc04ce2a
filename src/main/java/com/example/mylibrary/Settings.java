/*
 * onCreate checks the saved sizes in two radio groups through showSize. The listener on each group
 * writes every change straight to the shared ApplicationPreferences, so the keyboard reads the new
 * values when it resumes. The remove-ads button starts a BillingClient purchase, and its listener
 * changes showAds only on a completed purchase and shows a toast either way.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

/**
 * Key size and text size, four steps each (0 to 3), saved at once; the keyboard shows them when
 * the user returns. The remove-ads button buys InAppPurchaseName, and only a completed purchase
 * turns the ads off.
 */
public class Settings extends Activity {
    private ApplicationPreferences applicationPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        applicationPreferences = ApplicationPreferences.GetInstance(this);
        showSize(R.id.key_size, applicationPreferences.getKeySize(), true);
        showSize(R.id.text_size, applicationPreferences.getTextSize(), false);
        findViewById(R.id.remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new BillingClient is made for each tap, and the product name is read from the
                // shared instance at tap time.
                new BillingClient().purchase(applicationPreferences.InAppPurchaseName,
                        new BillingClient.PurchaseListener() {
                            @Override
                            public void onPurchaseFinished(String productId, boolean completed) {
                                // A cancelled or failed purchase leaves showAds as it was, so this
                                // code never undoes an earlier completed purchase.
                                if (completed) {
                                    applicationPreferences.setShowAds(false);
                                }
                                // The toast text depends only on completed: ads_removed or
                                // purchase_not_completed.
                                Toast.makeText(Settings.this, completed ? R.string.ads_removed
                                        : R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * Checks the button of the current size in the group, and saves the size of each button that
     * the user checks: its place in the group.
     */
    private void showSize(int groupId, int size, final boolean keySize) {
        // size is used as a child index, so the method relies on each group holding one
        // RadioButton per size, in size order, and no other children.
        RadioGroup group = findViewById(groupId);
        ((RadioButton) group.getChildAt(size)).setChecked(true);
        // The listener is set after the initial check, so showing the saved size does not write it
        // back.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id back into a position: checking the fourth button stores 3.
                int size = group.indexOfChild(group.findViewById(checkedId));
                if (keySize) {
                    applicationPreferences.setKeySize(size);
                } else {
                    applicationPreferences.setTextSize(size);
                }
            }
        });
    }
}
