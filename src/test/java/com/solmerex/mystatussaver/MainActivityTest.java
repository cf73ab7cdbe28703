/*
 * Robolectric tests that drive MainActivity, SettingsActivity and the screens they start through
 * their own views and clicks: listing, saving, permissions, pull to refresh, drawer items, exit,
 * intro and colour choice. Status files are made by copying the launcher icon into the external
 * status folder. Rows are read by asking the adapter for fresh views. A started activity is only
 * recorded, not run, so each test pops the recorded Intent and builds the target itself. The
 * colour fields in AppConstants are static and outlive a test, so resetAppColour restores them
 * after each one.
 */
package com.solmerex.mystatussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import io.zalsabex.cfv.font.FontCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The only permission these tests grant or deny.
     */
    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String STORE = "play.google.com/store/apps/details?id=com.solmerex.mystatussaver";
    /**
     * The colour the picker's second swatch gives, which ThemeHelper maps to AppTheme_Blue.
     */
    private static final int BLUE = 0xFF2196F3;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so only a test that denies the permission again sees MainActivity
     * without storage access.
     */
    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(STORAGE);
    }

    /** Starts MainActivity from the manifest's launcher intent, as a launcher does. */
    @SuppressWarnings("unchecked")
    private MainActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<MainActivity>) activity, intent).setup().get();
    }

    /**
     * Files.copy throws if the file already exists, so each name is used once per test. A larger
     * lastModified, in milliseconds, means newer: 300_000 sorts before 100_000.
     */
    private static File status(String name, long lastModified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/" + name);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/mipmap/ic_launcher.png"), file.toPath());
        file.setLastModified(lastModified);
        return file;
    }

    /**
     * The RecyclerView class used here extends ListView, so this cast holds and the ListView
     * adapter calls below work.
     */
    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Passing a null convertView makes the adapter create and bind a new row on every call; the
     * view is not attached to the list, but its Save listener still works when clicked.
     */
    private static View row(Activity activity, int position) {
        return list(activity).getAdapter().getView(position, null, list(activity));
    }

    private static CharSequence title(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.title)).getText();
    }

    /**
     * getNextStartedActivity removes the Intent from the queue, so a second call sees the next
     * one; it throws NullPointerException if nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Collects every view under root whose text, or content description with the matching flag,
     * contains text.
     */
    private static ArrayList<View> shown(View root, CharSequence text, int flags) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, flags);
        return views;
    }

    private static ArrayList<View> shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text, View.FIND_VIEWS_WITH_TEXT);
    }

    /**
     * A Toolbar's navigation button carries the navigation content description, so searching by
     * that description reaches the button; get(0) throws if no such view is shown.
     */
    private static void tapNavigationButton(Toolbar toolbar) {
        shown(toolbar, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0).performClick();
    }

    /**
     * The queue is cleared first so the returned Intent comes from this tap, or is null when the
     * item starts nothing. The drawer is opened on every call because picking an item closes it.
     */
    private static Intent tapDrawerItem(MainActivity activity, String name) {
        shadowOf(activity).clearNextStartedActivities();
        tapNavigationButton(activity.toolbar);
        shown(activity, name).get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsToolbarBannerDrawerAndIntro() throws Exception {
        MainActivity activity = launch();
        // The cast fails unless the toolbar background is a plain colour drawable.
        assertEquals(AppConstants.primaryColor, ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(AppConstants.appThemeResId, activity.getThemeResId());
        assertTrue(activity.findViewById(R.id.adView).isShown());
        // Fresh preferences hold no "AppIntro" value, so the first launch opens the intro.
        assertEquals(IntroActivity.class.getName(), started(activity));
        assertFalse("the loaded interstitial is used", activity.interstitialAd.a());
        assertEquals("no status folder", 0, list(activity).getCount());
        // The drawer's entries are only found after the navigation button has opened it.
        tapNavigationButton(activity.toolbar);
        assertEquals(1, shown(activity, app.getString(R.string.developer_email)).size());
        assertEquals(1, shown(activity, "Gallery").size());
    }

    @Test
    public void listsStatusFilesNewestFirstWithPictures() throws Exception {
        status("old.jpg", 100_000);
        status("new.jpg", 300_000);
        MainActivity activity = launch();
        // Both files are listed, and the later modified time, 300_000, puts new.jpg at index 0 of
        // statusItems.
        assertEquals(2, list(activity).getCount());
        assertEquals("Status Saver: 2", title(activity, 1));
        assertEquals("new.jpg", ((StatusItem) activity.statusItems.get(0)).getFileName());
        // A .jpg row gets its URI as the image, so a drawable is set; an .mp4 row keeps an empty
        // image view.
        assertNotNull(((ImageView) row(activity, 0).findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void withoutPermissionItIsRequestedUntilGranted() throws Exception {
        // Overrides the grant made in grantStorage for this test only.
        shadowOf(app).denyPermissions(STORAGE);
        status("a.jpg", 100_000);
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 123 is the request code MainActivity uses, and each result below passes it back.
        assertEquals(123, request.requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, list(activity).getCount());
        // -1 is PERMISSION_DENIED. With no rationale to show, the app does not ask again, so the
        // last request is still the same object.
        activity.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{-1});
        assertSame("do not ask again", request, shadowOf(activity).getLastRequestedPermission());

        // Once a rationale should be shown, a denial brings up the explanatory dialog instead of a
        // new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{-1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission necessary", shadowOf(dialog).getTitle());
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through the main looper, so it is idled before the
        // new request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        // 0 is PERMISSION_GRANTED; the grant makes the app scan and list the one file.
        activity.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{0});
        assertEquals(1, list(activity).getCount());
    }

    @Test
    public void pullRescansWithoutDoublingAndSaysRefreshedAfterTwoSeconds() throws Exception {
        status("a.jpg", 100_000);
        MainActivity activity = launch();
        // Created after launch, so only a rescan can list it.
        status("b.jpg", 200_000);
        View swipe = activity.findViewById(R.id.swipeRecyclerView);
        // Down at y 10, move to 400, up; x stays 100. The 390-pixel move is well past the touch
        // slop while the list is at its top, so SwipeRefreshLayout calls onRefresh during the
        // move.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
        }
        // Two rows, not three: the rescan replaces the entries of the first scan instead of adding
        // to them.
        assertEquals(2, list(activity).getCount());
        assertEquals("b.jpg", ((StatusItem) activity.statusItems.get(0)).getFileName());
        // No toast at 1999 ms and one after one more ms, which pins the delay before "Refreshed!"
        // at 2000 ms on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Refreshed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveCopiesTheFileOnceAndTheGalleryListsIt() throws Exception {
        // A video file: its row shows no picture but still has a Save button.
        File file = status("a.mp4", 100_000);
        MainActivity activity = launch();
        View save = row(activity, 0).findViewById(R.id.save);
        save.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "StatusSaver/a.mp4");
        // The saved copy must match the status file byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));
        // Same row view, same listener: the target now exists, so the file is left as it is and
        // the toast changes.
        save.performClick();
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast());

        // Opening the gallery from the drawer must leave a different interstitial object behind.
        Object firstAd = activity.interstitialAd;
        Intent gallery = tapDrawerItem(activity, "Gallery");
        assertNotSame(firstAd, activity.interstitialAd);
        Activity galleryActivity = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        assertEquals("Status Saver: 1", title(galleryActivity, 0));
    }

    @Test
    public void drawerItemsShareRateFeedbackSettingsAndExit() throws Exception {
        MainActivity activity = launch();
        Intent share = tapDrawerItem(activity, "Share");
        assertEquals("Check out My Status Saver App at: https://" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        // Picking an item closes the drawer, so the item's text is no longer found among shown
        // views.
        assertTrue("the drawer closes", shown(activity, "Share").isEmpty());
        // Without activity checking every Intent counts as started, so the market link is what is
        // recorded.
        assertEquals("market://details?id=com.solmerex.mystatussaver", tapDrawerItem(activity, "Rate Us").getDataString());
        assertEquals("market://details?id=com.solmerex.mystatussaver", tapDrawerItem(activity, "Feedback").getDataString());
        assertEquals("Thank You for Feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), tapDrawerItem(activity, "Settings").getComponent().getClassName());

        // From here startActivity succeeds only for Intents with a registered resolver; only the
        // https store page has one, so Rate Us and Feedback must end up opening it instead of the
        // market link.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + STORE)), new ResolveInfo());
        assertEquals("https://" + STORE, tapDrawerItem(activity, "Rate Us").getDataString());
        assertEquals("https://" + STORE, tapDrawerItem(activity, "Feedback").getDataString());
        assertFalse(activity.isFinishing());
        tapDrawerItem(activity, "Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExiting() throws Exception {
        MainActivity activity = launch();
        // true means the key is consumed, so MainActivity stays and starts ExitScreen instead.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitScreen.class.getName(), exit.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        // A new ExitScreen is built for each button from the same Intent. Both buttons finish the
        // screen; finish and finishAffinity differ only in what else closes, which isFinishing
        // here does not show.
        for (int button : new int[]{R.id.no, R.id.yes}) {
            Activity exitScreen = Robolectric.buildActivity(ExitScreen.class, exit).setup().get();
            exitScreen.findViewById(button).performClick();
            assertTrue(exitScreen.isFinishing());
        }
    }

    @Test
    public void introDoneIsRememberedSoLaterLaunchesSkipIt() throws Exception {
        // The first Intent recorded by a fresh launch is the intro.
        Intent intro = shadowOf(launch()).getNextStartedActivity();
        Activity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.done).performClick();
        assertTrue(introActivity.isFinishing());
        // The default passed is true, so the assertion fails unless Done stored false.
        assertFalse(app.getSharedPreferences(AppConstants.prefsName, 0).getBoolean("AppIntro", true));
        // The second launch in the same test shares those preferences, so nothing is started.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    /**
     * The picker test changes these static fields, and the other tests compare against
     * AppConstants and against -11751600; restoring them after every test keeps the picked colour
     * from leaking into later tests.
     */
    @After
    public void resetAppColour() {
        AppConstants.primaryColor = -11751600;
        AppConstants.appThemeResId = R.style.AppTheme;
    }

    /**
     * Built with no Intent, as SettingsActivity needs none here.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static int toolbarColor(SettingsActivity settings) {
        return ((ColorDrawable) settings.findViewById(R.id.toolbar_setting).getBackground()).getColor();
    }

    @Test
    public void pickedColourIsStoredAndRestartsMainInIt() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.button_color).performClick();
        // The picker is the only dialog shown in this test, so it is the latest one.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Select", shadowOf(picker).getTitle().toString());
        // The first child of the content frame is the swatch row the picker set as its content;
        // child 1 is its second swatch, BLUE.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        swatches.getChildAt(1).performClick();

        // The click changes the static colour at once, before any restart.
        assertEquals(BLUE, AppConstants.primaryColor);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // Both values go to the default preferences, not the file named by AppConstants.prefsName;
        // "theme" holds the style resource id.
        assertEquals(BLUE, prefs.getInt("color", 0));
        assertEquals(R.style.AppTheme_Blue, prefs.getInt("theme", 0));
        Intent main = shadowOf(settings).getNextStartedActivity();
        // assertEquals on the whole flags value: FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(BLUE, ((ColorDrawable) restarted.toolbar.getBackground()).getColor());

        // Clearing the statics means the reopened screen can only get blue from the stored
        // preferences.
        resetAppColour();
        SettingsActivity reopened = open();
        assertEquals(BLUE, toolbarColor(reopened));
        assertEquals(R.style.AppTheme_Blue, reopened.getThemeResId());
    }

    @Test
    public void fontCacheLoadsAnAssetOnceAndGivesNullForAMissingOne() {
        // Loads from the app's assets by file name.
        Typeface typeface = FontCache.loadTypeface("sintony-regular.otf", app);
        assertNotNull(typeface);
        // The same instance on a second call shows the Typeface is cached by name.
        assertSame(typeface, FontCache.loadTypeface("sintony-regular.otf", app));
        // A missing asset gives null rather than an exception.
        assertNull(FontCache.loadTypeface("missing.otf", app));
    }

    @Test
    public void privacyPolicyShowsScrollableTextUntilOk() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.llprivacypolicy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PRIVACY POLICY", shadowOf(dialog).getTitle().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(settings.getString(R.string.privacy_message), message.getText().toString());
        // A ScrollingMovementMethod lets the long message scroll inside the dialog.
        assertTrue(message.getMovementMethod() instanceof ScrollingMovementMethod);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal goes through the main looper, so it is idled before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNothingStoredTheDefaultColourStaysHelpOpensTheIntroAndUpGoesBack() {
        SettingsActivity settings = open();
        // With nothing in preferences and the statics restored, the toolbar keeps the default
        // colour.
        assertEquals(-11751600, toolbarColor(settings));
        settings.findViewById(R.id.llhelp).performClick();
        assertEquals(IntroActivity.class.getName(), started(settings));
        // The toolbar's up button finishes the screen.
        tapNavigationButton((Toolbar) settings.findViewById(R.id.toolbar_setting));
        assertTrue(settings.isFinishing());
    }
}
