/*
 * Checks what the toolbar icons open, along with the ads and the overlay prompt. Each test drives
 * MainActivity through Keyboard, takes the intent the app started from Robolectric's queue, and
 * where needed builds the target activity or service from that intent. BillingClient offers a
 * static switch that decides whether purchases complete; unpaid resets it after every test, so the
 * next test starts with no purchase.
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.mylibrary.ApplicationPreferences;
import com.example.mylibrary.ChatHeadService;
import com.example.mylibrary.Help;
import com.example.mylibrary.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @After
    public void unpaid() {
        // @After runs even when a test fails, so a completed purchase never carries into the next
        // test.
        BillingClient.setPurchasesComplete(false);
    }

    private static Intent nextStarted(Keyboard keyboard) {
        // Takes the oldest started activity intent, or null when none is left; each call uses one
        // up.
        return shadowOf(keyboard.activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void helpShowsItsPictures() throws Exception {
        // icon1 is expected to start Help.
        Keyboard keyboard = new Keyboard().tap("icon1");
        Intent intent = nextStarted(keyboard);
        assertEquals(Help.class.getName(), intent.getComponent().getClassName());
        // Robolectric records start requests without launching them, so Help is built here from
        // the recorded intent.
        Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
        LinearLayout pictures = help.findViewById(com.example.mylibrary.R.id.help_pictures);
        // Three pictures, each with a drawable, means help1 to help3 resolve to real drawables.
        assertEquals(3, pictures.getChildCount());
        for (int i = 0; i < 3; ++i) {
            assertNotNull(((ImageView) pictures.getChildAt(i)).getDrawable());
        }
    }

    @Test
    public void sizesChosenInSettingsShowOnReturn() throws Exception {
        // icon2 is expected to start Settings.
        Keyboard keyboard = new Keyboard().tap("icon2");
        Intent intent = nextStarted(keyboard);
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused and stopped, as it would be under Settings, so the restart below
        // goes through its return path.
        keyboard.controller.pause().stop();
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        RadioGroup keySize = settings.findViewById(com.example.mylibrary.R.id.key_size);
        RadioGroup textSize = settings.findViewById(com.example.mylibrary.R.id.text_size);
        // The default key size of 1 checks the second button.
        assertEquals(keySize.getChildAt(1).getId(), keySize.getCheckedRadioButtonId());
        // performClick checks the button and fires the group's listener, which saves key size 3
        // and text size 0.
        keySize.getChildAt(3).performClick();
        textSize.getChildAt(0).performClick();
        // The keyboard reads the sizes on its way back.
        keyboard.controller.restart().start().resume();
        float sp = keyboard.activity.getResources().getDisplayMetrics().scaledDensity;
        // The sizes are expected as 24 sp for key size 3 and 20 sp for text size 0, turned into
        // pixels through scaledDensity: with a scaledDensity of 1.5, 24 sp is 36 pixels.
        assertEquals(24 * sp, keyboard.fragment.keys[0].getTextSize(), 0.01);
        assertEquals(20 * sp, keyboard.fragment.editText.getTextSize(), 0.01);
    }

    @Test
    public void removeAdsTurnsAdsOffOnlyWhenThePurchaseCompletes() throws Exception {
        // Built only for what starting the keyboard does to the shared preferences and the
        // database; the object is not kept.
        new Keyboard();
        // Settings is built directly here, not from an icon tap.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ApplicationPreferences preferences = ApplicationPreferences.GetInstance(settings);
        settings.findViewById(com.example.mylibrary.R.id.remove_ads).performClick();
        // While purchases do not complete, a tap leaves ads on.
        assertTrue(preferences.getShowAds());
        BillingClient.setPurchasesComplete(true);
        settings.findViewById(com.example.mylibrary.R.id.remove_ads).performClick();
        // The assertion runs right after performClick, so it relies on the purchase listener
        // running inside that call.
        assertFalse(preferences.getShowAds());
    }

    @Test
    public void clearEmptiesAndShareSendsOnlyText() throws Exception {
        // icon3 shares the field's text.
        Keyboard keyboard = new Keyboard().tap("ಕ", "key27", "icon3");
        Intent share = nextStarted(keyboard);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // EXTRA_TEXT holds just the typed text.
        assertEquals("ಕ", share.getStringExtra(Intent.EXTRA_TEXT));
        // icon4 clears the field, and icon3 with an empty field starts nothing, so nextStarted
        // returns null.
        keyboard.tap("icon4", "icon3");
        assertEquals("", keyboard.text());
        assertNull(nextStarted(keyboard));
    }

    @Test
    public void chatHeadCopiesTheTextAndFloatsTheLetterThatBringsTheAppBack() throws Exception {
        // icon5 copies the text to the clipboard and starts ChatHeadService.
        Keyboard keyboard = new Keyboard().tap("ಕ", "key27", "icon5");
        ClipboardManager clipboard = (ClipboardManager) keyboard.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ಕ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent start = shadowOf(keyboard.activity.getApplication()).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), start.getComponent().getClassName());

        // Only create is run, which is where the service adds its head.
        ServiceController<ChatHeadService> service = Robolectric.buildService(ChatHeadService.class, start).create();
        // The shadow window manager records the views added to it, so the head can be found among
        // them by its letter.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        TextView head = null;
        for (View view : windowManager.getViews()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("ಮ")) {
                head = (TextView) view;
            }
        }
        assertNotNull(head);
        // Clicking the head starts mainIntent, which the test expects to name MainActivity.
        head.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(keyboard).getComponent().getClassName());
        // destroy runs onDestroy, which removes the attached head from the window manager.
        service.destroy();
        assertFalse(windowManager.getViews().contains(head));
        // The test expects destroying MainActivity to stop the chat-head service.
        keyboard.controller.pause().stop().destroy();
        Intent stop = shadowOf(keyboard.activity.getApplication()).getNextStoppedService();
        assertEquals(ChatHeadService.class.getName(), stop.getComponent().getClassName());
    }

    @Test
    public void overlayPromptStillTypesAndItsButtonsWork() throws Exception {
        Keyboard keyboard = new Keyboard();
        keyboard.fragment.applicationPreferences.setShowAds(false);
        // The key is still typed while the prompt is up.
        keyboard.tap("ಕ", "key27");
        assertEquals("ಕ", keyboard.text());
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // once, not on every key
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive button leads to ACTION_MANAGE_OVERLAY_PERMISSION; idle runs what the click
        // posted.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent overlay = nextStarted(keyboard);
        // The overlay intent is accepted as either the first or the second started activity.
        if (!android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(overlay.getAction())) {
            overlay = nextStarted(keyboard); // the request for SYSTEM_ALERT_WINDOW comes first here
        }
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The data is "package:" followed by the app's package name.
        assertEquals("package:" + keyboard.activity.getPackageName(), overlay.getDataString());

        // With the count at 75, one more key brings the prompt back, and its negative button
        // dismisses it.
        keyboard.fragment.applicationPreferences.setClicks(75);
        keyboard.tap("ಕ");
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void interstitialShowsWhenTheCountPassesTheLimitWhileAdsAreOn() throws Exception {
        Keyboard keyboard = new Keyboard();
        ApplicationPreferences preferences = keyboard.fragment.applicationPreferences;
        // At NO_OF_CLICKS, 50, one more key passes the limit; the test expects one log line under
        // the InterstitialAd tag and the count reset to 0.
        preferences.setClicks(ApplicationPreferences.NO_OF_CLICKS);
        keyboard.tap("___");
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(0, preferences.getClicks());
        // With ads off, the same count shows nothing more, so the log count stays at 1.
        preferences.setShowAds(false);
        preferences.setClicks(ApplicationPreferences.NO_OF_CLICKS);
        keyboard.tap("___");
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
