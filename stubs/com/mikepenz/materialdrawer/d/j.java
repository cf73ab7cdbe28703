package com.mikepenz.materialdrawer.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/** Stand-in for the drawer library's profile: an icon, a name and an email. */
public class j {
    private int icon;
    private String name;
    private String email;

    public j a(int icon) {
        this.icon = icon;
        return this;
    }

    public j a(String name) {
        this.name = name;
        return this;
    }

    public j b(String email) {
        this.email = email;
        return this;
    }

    public TextView makeView(Context context, Typeface typeface) {
        TextView view = new TextView(context);
        view.setText(name + "\n" + email);
        view.setTextColor(Color.WHITE);
        view.setTypeface(typeface);
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        return view;
    }
}
