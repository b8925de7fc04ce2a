/*
 * Launcher activity that only inflates activity_main. The keyboard's views and behaviour come from
 * the fragment declared in that layout, which the tests fetch by R.id.fragment_main.
 */
package com.gmail.cjpthoughts.kannadakeyboard;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher activity. Its layout holds MainActivityFragment, which draws and drives the keyboard.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
