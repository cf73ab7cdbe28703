/*
 * Shows the status media files found in a fixed folder on external storage as a list, and hosts
 * the app's navigation drawer, banner ad and interstitial ad. onCreate sets the theme and layout,
 * may start the intro, wires pull-to-refresh, colours the toolbar from AppConstants.primaryColor
 * and builds the drawer. The list is built only once storage permission is held, either at once or
 * later in onRequestPermissionsResult under request code 123. Every build or refresh rescans the
 * folder through collectStatusFiles, which refills the one shared statusItems list and hands it to
 * a new StatusAdapter. The Back key opens ExitScreen instead of closing the activity.
 */
package com.solmerex.mystatussaver;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MainActivity extends AppCompatActivity {
    /**
     * The single list that every scan clears and refills; collectStatusFiles returns this same
     * instance to each new adapter.
     */
    ArrayList<Object> statusItems = new ArrayList<>();
    Toolbar toolbar;
    Drawer drawer;
    AccountHeader accountHeader;
    /**
     * Replaced by a new object on each loadInterstitialAd call, so it always holds the latest
     * request.
     */
    InterstitialAd interstitialAd;


    public AdView adView;
    /**
     * Replaced with a new adapter on each setupRecyclerView call; unset until that method first
     * runs.
     */
    private StatusAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Reads the AppIntro flag from the preferences file named by AppConstants.prefsName; a missing
     * key counts as true, so a fresh install shows the intro.
     */
    private boolean shouldShowIntro(MainActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean("AppIntro", true);
    }

    /**
     * Must run before setupRecyclerView, because this is what assigns recyclerView; onCreate calls
     * it first so the list has a view to use.
     */
    private void setupSwipeRefresh() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRecyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Rescans by building a fresh adapter, even if storage permission was never
                // granted; an unreadable folder then yields an empty list.
                setupRecyclerView();
                // The scan above runs synchronously, so the spinner is simply held for a fixed
                // 2000 ms before it is hidden and the toast is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(MainActivity.this, "Refreshed!", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            }
        });
    }

    private void setupRecyclerView() {
        // Tells RecyclerView that its own size does not depend on the item count, so adapter
        // changes skip a full relayout.
        recyclerView.setHasFixedSize(true); //important to set performance
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed path under the external storage root; nothing here checks that it exists, and
        // collectStatusFiles copes with a missing folder.
        String statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        adapter = new StatusAdapter(this, collectStatusFiles(statusItems, new File(statusPath)));
        recyclerView.setAdapter(adapter);
        adapter.refreshItems();
    }

    /**
     * Items are ordered newest first and titled from 1 in that order. For example, files modified
     * at 300 and 100 become "Status Saver: 1" and "Status Saver: 2". GalleryActivity lists the
     * saved folder through it too.
     */
    static ArrayList<Object> collectStatusFiles(ArrayList<Object> statusItems, File directory) {
        // Rebuild the list so that refreshing does not duplicate entries
        statusItems.clear();

        // listFiles returns null when the folder is missing or unreadable; Arrays.sort then
        // throws, the catch below swallows it, and the cleared list comes back empty.
        File[] statusFiles = directory.listFiles();
        try {
            // Raw Comparator ordering by lastModified, descending; equal times return 0 and,
            // because object sorting is stable, keep the listFiles order, which has no guaranteed
            // order.
            Arrays.sort(statusFiles, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File fl1 = (File) o1;
                    File fl2 = (File) o2;
                    if (fl1.lastModified() > fl2.lastModified()) {
                        return -1;
                    } else if (fl1.lastModified() < fl2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int i = 0; i < statusFiles.length; i++) {
                File file = statusFiles[i];
                StatusItem statusItem = new StatusItem();

                // Titles follow sorted position, so the same file can get a different number after
                // a newer status arrives.
                statusItem.setTitle("Status Saver: " + (i + 1));
                statusItem.setUri(Uri.fromFile(file));
                statusItem.setPath(statusFiles[i].getAbsolutePath());
                statusItem.setFileName(file.getName());
                statusItems.add(statusItem);
            }
        } catch (Exception e) {
            // An exception partway through the loop leaves the items already added in the list.
            e.printStackTrace();

        }
        // Returns the caller's own list, not a copy, so callers sharing it see each refill.
        return statusItems;

    }

    /**
     * Opens the store page for this package, preferring the market scheme and falling back to the
     * web URL when no app handles it.
     */
    public void sendFeedback() {
        final String appPackageName = getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

        // Shown after either launch, whether or not the user leaves feedback.
        Toast.makeText(MainActivity.this, "Thank You for Feedback", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from onCreate and again after each Gallery tap; every call makes a new ad object,
     * stores it in interstitialAd and requests an ad for the unit id in resources before the
     * listener is attached.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void b() {
            }

            @Override
            public void a() {
                // Reads the field, not a captured local, so if loadInterstitialAd has run again in
                // the meantime this acts on the newer ad object.
                if (MainActivity.this.interstitialAd.a()) {
                    MainActivity.this.interstitialAd.b();
                }
            }

        });
    }
    /**
     * Returns true when writing to storage is already allowed, either below API 23, where
     * install-time grants apply, or when it has been granted at runtime. Otherwise it starts the
     * request, through a rationale dialog when one is due, and returns false; the outcome then
     * arrives in onRequestPermissionsResult under code 123.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.a(true);
                builder.a("Permission necessary");
                builder.b("Write Storage permission is necessary to Download Images and Videos!!!");
                builder.a(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 123 must match the check in onRequestPermissionsResult, or
                        // the grant is never acted on.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    }
                });
                builder.b().show();

            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

            }
            // False here only means the request was started, not that it was refused.
            return false;
        }else{
        return true;
    }
    }
    /**
     * Asks without checking the version or the current grant. A denial of request 123 comes back
     * here while a rationale is due, and not after "don't ask again".
     */
    public void requestStoragePermission(){
        // Same dialog text and request code as checkStoragePermission, so a change to one should
        // be mirrored in the other.
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a(true);
            builder.a("Permission necessary");
            builder.b("Write Storage permission is necessary to Download Images and Videos!!!");
            builder.a(android.R.string.yes, new DialogInterface.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                }
            });
            builder.b().show();

        } else {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.a(MainActivity.this, "ca-app-pub-0000000000000000~0000000000");
        // Starts the interstitial request before the layout exists, since it needs only the
        // activity context.
        loadInterstitialAd();
        // The theme has to be set before setContentView so that the inflated views use it.
        setTheme(AppConstants.appThemeResId);
        setContentView(R.layout.activity_main);

        //AdMob Banner
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // onCreate carries on after launching the intro, so this activity is built beneath it and
        // is shown when the user returns from it.
        if (shouldShowIntro(MainActivity.this)) {
            startActivity(new Intent(MainActivity.this, IntroActivity.class));
        }
        // Must precede the permission check below, because setupRecyclerView relies on the
        // recyclerView field that this assigns.
        setupSwipeRefresh();

        toolbar = findViewById(R.id.toolbar);
        // Uses whatever primaryColor holds now; SettingsActivity is where it gets changed.
        toolbar.setBackgroundColor(AppConstants.primaryColor);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.c(false);
        // Without the permission, the list stays unbuilt until onRequestPermissionsResult reports
        // a grant.
        if (checkStoragePermission())
        setupRecyclerView();
        // Typeface.createFromAsset throws if the font asset is absent, so this name must match a
        // file in assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "sintony-regular.otf");
        // The header shows the launcher icon, app name and developer email over a background of
        // primaryColor, and shares the loaded typeface with the drawer items.
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .a (new ColorDrawable(AppConstants.primaryColor))
                .e(false)
                .d(false)
                .a(false)
                .b (false)
                .c(true)
                .a(typeface)
                .addProfiles(
                        new ProfileDrawerItem()
                                .a (R.mipmap.ic_launcher)
                                .a (getResources().getString(R.string.app_name))
                                .b (getResources().getString(R.string.developer_email))
                )
                .a ();
        // Items appear in the order given: the app-name entry, then Gallery, Share, Rate Us,
        // Settings, Feedback and Exit; withSavedInstance restores the drawer's state after
        // recreation.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .a (-1L)
                .c(true)
                .withAccountHeader(accountHeader)
                .d (true)
                .f(true)
                .e(false)
                .a (true)
                .withToolbar(toolbar)
                .a (
                        new PrimaryDrawerItem().d(false).b(R.string.app_name).a(typeface),
                        new PrimaryDrawerItem().d(false).a("Gallery").a(R.drawable.ic_home_black_24dp).a(new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                                Intent intent = new Intent(MainActivity.this,GalleryActivity.class);
                                startActivity(intent);
                                loadInterstitialAd();
                                // Returning false leaves the click unconsumed, so the drawer's own
                                // click handling still runs; every item below does the same.
                                return false;
                            }
                        }).a(typeface),
                        new PrimaryDrawerItem().d(false).a("Share").a(R.drawable.ic_share_black_24dp).a(new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                                final String appPackageName = getPackageName();
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                // The shared text links to the web store page built from the
                                // package name, so it works for recipients without the store app.
                                share.putExtra(Intent.EXTRA_TEXT, "Check out "+getResources().getString(R.string.app_name)+" App at: https://play.google.com/store/apps/details?id=" + appPackageName);
                                share.setType("text/plain");
                                startActivity(share);
                                return false;
                            }
                        }).a(typeface),
                        new PrimaryDrawerItem().d(false).a("Rate Us").a(R.drawable.ic_thumb_up_black_24dp).a(new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
                                final String appPackageName = getPackageName();
                                try {
                                    // Same market-then-web fallback as sendFeedback, without its
                                    // toast.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                return false;
                            }
                        }).a(typeface),
                        new PrimaryDrawerItem().d(false).a("Settings").a(R.drawable.ic_settings_applications_black_24dp).a(new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
                                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                                startActivity(intent);
                                return false;
                            }
                        }).a(typeface),
                        new PrimaryDrawerItem().d(false).a("Feedback").a(R.drawable.ic_feedback_black_24dp).a(new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
                                sendFeedback();
                                return false;
                            }
                        }).a(typeface),
                        new PrimaryDrawerItem().d(false).a("Exit").a(R.drawable.ic_exit_to_app_black_24dp).a(new Drawer.OnDrawerItemClickListener() {
                            @Override
                            public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {

                                finish(); // for finishing main activity
                                return false;
                            }
                        }).a(typeface)
                )
                .withSavedInstance(savedInstanceState)
                .e ();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes this activity directly: it opens ExitScreen and returns true, so the
        // default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent exitscreen=new Intent(getApplicationContext(), ExitScreen.class);
            startActivity(exitscreen);

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 123, the one both permission helpers use, is handled.
        if (requestCode == 123) {
            // An empty result array, which Android passes when the request is interrupted, counts
            // as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupRecyclerView();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
            }
        }
    }
}
