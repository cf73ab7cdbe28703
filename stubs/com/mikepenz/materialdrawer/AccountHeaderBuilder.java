package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

/**
 * Stand-in for the drawer library's AccountHeaderBuilder: the profiles on the background. Options
 * whose effect isn't known are taken.
 */
public class AccountHeaderBuilder {
    private Activity activity;
    private Drawable background;
    private Typeface typeface;
    private ProfileDrawerItem[] profiles = {};

    public AccountHeaderBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AccountHeaderBuilder a(Drawable background) {
        this.background = background;
        return this;
    }

    public AccountHeaderBuilder a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public AccountHeaderBuilder addProfiles(ProfileDrawerItem... profiles) {
        this.profiles = profiles;
        return this;
    }

    public AccountHeaderBuilder a(boolean option) { return this; }
    public AccountHeaderBuilder b(boolean option) { return this; }
    public AccountHeaderBuilder c(boolean option) { return this; }
    public AccountHeaderBuilder d(boolean option) { return this; }
    public AccountHeaderBuilder e(boolean option) { return this; }

    public AccountHeader a() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setPadding(32, 32, 32, 32);
        header.setBackground(background);
        // Every profile is stacked as a text row, unlike the real header, which shows one active
        // profile with a switcher.
        for (ProfileDrawerItem profile : profiles) {
            header.addView(profile.makeView(activity, typeface));
        }
        return new AccountHeader(header);
    }
}
