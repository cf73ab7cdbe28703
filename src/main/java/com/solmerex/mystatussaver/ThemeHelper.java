/*
 * Writes AppConstants.appThemeResId from AppConstants.primaryColor and returns nothing, so callers
 * read the chosen style from that shared static afterwards.
 */
package com.solmerex.mystatussaver;

/**
 * Maps the app colour to its theme. Every colour that the colour picker offers has one.
 */
public class ThemeHelper {
    public void applyTheme() {
        switch (AppConstants.primaryColor) {
            case 0xFF2196F3:
                AppConstants.appThemeResId = R.style.AppTheme_Blue;
                break;
            case 0xFFF44336:
                AppConstants.appThemeResId = R.style.AppTheme_Red;
                break;
            case 0xFF9C27B0:
                AppConstants.appThemeResId = R.style.AppTheme_Purple;
                break;
            // A colour that matches none of the cases exactly, alpha bits included, gets the base
            // AppTheme.
            default:
                AppConstants.appThemeResId = R.style.AppTheme;
        }
    }
}
