/*
 * Shows activity_intro and waits for Done. apply updates the in-memory preferences at once and
 * writes to disk in the background, so finish does not wait for the write. Leaving by Back stores
 * nothing.
 */
package com.solmerex.mystatussaver;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Says how to use the app. Done stores "AppIntro" as false, so MainActivity no longer opens it.
 */
public class IntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE).edit().putBoolean("AppIntro", false).apply();
                finish();
            }
        });
    }
}
