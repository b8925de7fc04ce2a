/*
 * Prints a trace instead of making assertions. It builds one Keyboard, shows the starting state,
 * then taps each name from the keys property in order and shows the state after every tap. show
 * drains Robolectric's queues of started activities and services, so each intent is printed once,
 * under the step that started it.
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app in Robolectric, its host here, and taps what -Dkeys names, separated by spaces:
 * a visible key's label, keyN for key N where two visible keys share a label, iconN for a toolbar
 * icon, or a suggested word. After each tap it prints what the screen shows and what the tap
 * started. mvn test skips it; run it alone: mvn -q test -Dtest=Launcher -Dkeys="ಕ key27 ___"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        Keyboard keyboard = new Keyboard();
        show(keyboard, "started");
        // An empty or missing property splits to one empty name, which is skipped; trim and \s+
        // absorb extra spaces, so " ಕ  key27 " gives two taps.
        for (String name : System.getProperty("keys", "").trim().split("\\s+")) {
            if (!name.isEmpty()) {
                show(keyboard.tap(name), "tapped " + name);
            }
        }
    }

    private static void show(Keyboard keyboard, String what) {
        ShadowApplication application = shadowOf(keyboard.activity.getApplication());
        System.out.println("== " + what);
        // getNextStartedActivity removes what it returns, so the loop empties the queue and a
        // later show prints only newer intents.
        for (Intent intent; (intent = application.getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + intent);
        }
        for (Intent intent; (intent = application.getNextStartedService()) != null; ) {
            System.out.println("started service: " + intent);
        }
        System.out.println("text field: [" + keyboard.text() + "]");
        System.out.println("suggestions: " + keyboard.suggestions());
        System.out.println("keys: " + String.join(" ", keyboard.labels()));
    }
}
