/*
 * Test driver that each test builds afresh. Its field initializers run MainActivity through its
 * start-up lifecycle and keep the fragment, and the constructor then waits for the database copy.
 * tap clicks views in turn and drains the main looper after each click, so posted work ends before
 * the next one. text, suggestions and labels read the fragment's state afterwards, and tests chain
 * taps because tap returns the same object.
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives MainActivity in Robolectric as a user would: starts it, taps keys, toolbar icons and
 * suggestions, and reads what the screen shows.
 */
class Keyboard {
    /**
     * setup runs create, start, postCreate, resume and visible. Field initializers run in order,
     * so the activity and fragment exist before the next fields and the constructor body read
     * them.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final MainActivityFragment fragment =
            (MainActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main);

    Keyboard() throws Exception {
        // onCreate copies the bundled word database on a thread of its own.
        File copy = activity.getDatabasePath(fragment.applicationPreferences.databaseName);
        long size;
        try (InputStream asset = activity.getAssets().open(fragment.applicationPreferences.databaseName)) {
            // Reads the whole asset only to learn its length in bytes.
            size = asset.readAllBytes().length;
        }
        for (int i = 0; i < 200 && copy.length() < size; ++i) {
            Thread.sleep(25);
        }
    }

    /**
     * Taps each in turn: "key27" is key 27 and "icon1" a toolbar icon, by id; anything else is the
     * visible key with that label or, failing that, the suggestion with that word.
     */
    Keyboard tap(String... names) {
        for (String name : names) {
            find(name).performClick();
            // Runs the tasks that the click posted to the main thread before the next name is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    private View find(String name) {
        // "key27" and "icon1" match; a label such as "..." does not, and goes on to the key
        // search.
        if (name.matches("(key|icon)\\d+")) {
            return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        }
        for (TextView key : fragment.keys) {
            // The first visible key with that exact label wins, which is why keyN is needed when
            // two visible keys share a label.
            if (key.getVisibility() == View.VISIBLE && key.getText().toString().equals(name)) {
                return key;
            }
        }
        RecyclerView strip = fragment.recyclerViewSuggestion;
        // A RecyclerView makes item views only during layout, so the strip is measured and laid
        // out first, at a large size so that as many items as fit get views.
        strip.measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 10000, 100);
        for (int i = 0; i < strip.getChildCount(); ++i) {
            // Each item view holds its word in item_suggestion, and that TextView, not the row, is
            // the view returned to be clicked.
            TextView suggestion = strip.getChildAt(i).findViewById(R.id.item_suggestion);
            if (suggestion.getText().toString().equals(name)) {
                return suggestion;
            }
        }
        // The failure lists everything the screen offers, to show why the name matched nothing.
        throw new AssertionError("nothing to tap shows " + name + "; keys " + labels() + ", suggestions " + suggestions());
    }

    String text() {
        return fragment.editText.getText().toString();
    }

    List<String> suggestions() {
        // A copy, so later taps do not change a list a test already holds.
        return new ArrayList<>(fragment.suggestions);
    }

    List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (TextView key : fragment.keys) {
            // Hidden keys are left out, so the list is what a user sees, in key order.
            if (key.getVisibility() == View.VISIBLE) {
                labels.add(key.getText().toString());
            }
        }
        return labels;
    }
}
