/*
 * Holds static values shared across activities; SettingsActivity overwrites primaryColor at
 * runtime and MainActivity reads it for its toolbar and drawer header.
 */
package com.solmerex.mystatussaver;

import java.io.Serializable;

public class AppConstants implements Serializable {
    public static int counter;
    public static Boolean adsDisabled = Boolean.valueOf(false);
    public static Boolean adsEnabled = Boolean.valueOf(true);
    public static int primaryColor = -11751600;
    public static int appThemeResId = R.style.AppTheme;
    public static String prefsName = "PREFS";
}
