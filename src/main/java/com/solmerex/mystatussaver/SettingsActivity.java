/*
 * Lets the user change the app's primary colour and opens help and the privacy policy. onCreate
 * reads a stored colour and theme id from the default preferences, copies a nonzero colour into
 * AppConstants.primaryColor and chooses the theme before inflating the layout, which then shows a
 * banner ad and a toolbar in that colour. When the object opened by the colour button reports an
 * int to its callback, that value becomes primaryColor, ThemeHelper.applyTheme runs, both values
 * are committed and MainActivity is brought back. The help row reopens IntroActivity, and the
 * privacy row shows the policy text in a scrollable dialog.
 */
package com.solmerex.mystatussaver;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Both fields end up pointing at the default preferences file, which is separate from the file
     * named by AppConstants.prefsName that holds the intro flag.
     */
    SharedPreferences preferences,defaultPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * storedColor and savedTheme are what onCreate read; 0 means nothing was stored.
     */
    int storedColor, savedTheme, currentColor;
    ThemeHelper themeHelper;
    LinearLayout helpLayout, privacyLayout;
    Button colorButton;

    private AdView adView;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setColorButtonBackground() {
        ShapeDrawable colorShape = new ShapeDrawable(new OvalShape());
        colorShape.setBounds(58, 58, 58, 58);
        colorShape.getPaint().setStyle(Paint.Style.FILL);
        colorShape.getPaint().setColor(AppConstants.primaryColor);
        colorButton.setBackground(colorShape);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        storedColor = this.preferences.getInt("color", 0);
        this.savedTheme = this.preferences.getInt("theme", 0);
        currentColor = storedColor;
        // With nothing stored, primaryColor keeps its value.
        if (currentColor != 0) AppConstants.primaryColor = currentColor;
        int theme = AppConstants.appThemeResId;
        // The stored theme wins only when both the colour and the theme are nonzero; for example,
        // a stored colour with theme 0 falls back to AppConstants.appThemeResId. The colour
        // callback below writes both values together.
        if (!(currentColor == 0 || savedTheme == 0)) {
            theme = savedTheme;
        }
        // Set before setContentView so that the layout inflates with the chosen theme.
        setTheme(theme);
        setContentView(R.layout.activity_settings);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        helpLayout = findViewById(R.id.llhelp);
        privacyLayout = findViewById(R.id.llprivacypolicy);

        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        toolbar.setTitle("Settings");
        toolbar.setBackgroundColor(AppConstants.primaryColor);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);

        themeHelper = new ThemeHelper();
        colorButton = findViewById(R.id.button_color);
        // Same default file that onCreate read from, so the editor writes where the next launch
        // looks.
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.defaultPrefs.edit();
        setColorButtonBackground();

        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                com.c.a.a selectColor = new com.c.a.a(SettingsActivity.this);
                selectColor.setTitle("Select");
                selectColor.a(new com.c.a.b() {
                    @Override
                    public void a(View view, int color) {
                        SettingsActivity.this.setColorButtonBackground();
                        // Changes the shared static, so activities that read primaryColor
                        // afterwards pick up the new value.
                        AppConstants.primaryColor = color;
                        SettingsActivity.this.themeHelper.applyTheme();
                        SettingsActivity.this.prefsEditor.putInt("color", color);
                        // Stores the theme id as it stands after applyTheme, so the next onCreate
                        // can pass it to setTheme.
                        SettingsActivity.this.prefsEditor.putInt("theme", AppConstants.appThemeResId);
                        // commit writes synchronously, so both values are saved before
                        // MainActivity is started.
                        SettingsActivity.this.prefsEditor.commit();
                        Intent themeChangeIntent = new Intent(SettingsActivity.this, MainActivity.class);
                        // Activities above an existing MainActivity, this one included, are closed.
                        themeChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(themeChangeIntent);
                    }
                });
                selectColor.show();
            }
        });

        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the intro directly, without going through MainActivity's AppIntro check.
                Intent intro = new Intent(SettingsActivity.this, IntroActivity.class);
                startActivity(intro);
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(SettingsActivity.this)
                        .a("PRIVACY POLICY")
                        .a(R.string.privacy_message)
                        .a(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).b(R.drawable.ic_info_black_24dp)
                        .c();
                // Gives the message view its own scroller and movement method, so a long policy
                // text scrolls inside the dialog.
                TextView textView = alertDialog.findViewById(android.R.id.message);
                textView.setScroller(new Scroller(SettingsActivity.this));
                textView.setVerticalScrollBarEnabled(true);
                textView.setMovementMethod(new ScrollingMovementMethod());
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like Back and returns to the previous screen; super
            // is still called afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
