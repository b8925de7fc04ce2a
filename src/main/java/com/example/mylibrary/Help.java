/*
 * Builds the help screen at run time: for each i from 1 to helpImageCount it looks up the drawable
 * named help plus i and appends it as an ImageView to the help_pictures column.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the help pictures help1 to helpN, N being ApplicationPreferences.helpImageCount, in a
 * scrolling column.
 */
public class Help extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        LinearLayout pictures = findViewById(R.id.help_pictures);
        int count = ApplicationPreferences.GetInstance(this).helpImageCount;
        // With a count of 0 the column stays empty.
        for (int i = 1; i <= count; ++i) {
            ImageView picture = new ImageView(this);
            // getIdentifier returns 0 when no drawable has that name, and the view is then left
            // without a picture.
            picture.setImageResource(getResources().getIdentifier("help" + i, "drawable", getPackageName()));
            // The view takes the picture's aspect ratio instead of its raw size.
            picture.setAdjustViewBounds(true);
            pictures.addView(picture);
        }
    }
}
