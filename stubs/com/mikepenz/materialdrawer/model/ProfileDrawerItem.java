package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/** Stand-in for the drawer library's ProfileDrawerItem. */
public class ProfileDrawerItem {
    private int icon;
    private String name;
    private String email;

    public ProfileDrawerItem a(int icon) {
        this.icon = icon;
        return this;
    }

    public ProfileDrawerItem a(String name) {
        this.name = name;
        return this;
    }

    public ProfileDrawerItem b(String email) {
        this.email = email;
        return this;
    }

    public TextView makeView(Context context, Typeface typeface) {
        TextView view = new TextView(context);
        view.setText(name + "\n" + email);
        view.setTextColor(Color.WHITE);
        view.setTypeface(typeface);
        // The icon sits above the text, not as the library's round avatar.
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        return view;
    }
}
