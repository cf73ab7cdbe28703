package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/** Stand-in for the drawer library's PrimaryDrawerItem. */
public class PrimaryDrawerItem implements IDrawerItem {
    private String name;
    private int nameId;
    private int icon;
    private Typeface typeface;
    private Drawer.OnDrawerItemClickListener listener;

    public PrimaryDrawerItem d(boolean selectable) {
        return this;
    }

    public PrimaryDrawerItem a(String name) {
        this.name = name;
        return this;
    }

    public PrimaryDrawerItem b(int nameId) {
        this.nameId = nameId;
        return this;
    }

    public PrimaryDrawerItem a(int icon) {
        this.icon = icon;
        return this;
    }

    public PrimaryDrawerItem a(Drawer.OnDrawerItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PrimaryDrawerItem a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** The item's row in the drawer: a tap hands it to its listener, and closes the drawer when that returns false. */
    public TextView makeView(Context context, final int position, final Runnable close) {
        TextView row = new TextView(context);
        row.setText(name != null ? name : context.getString(nameId));
        row.setTypeface(typeface);
        row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        row.setCompoundDrawablePadding(32);
        row.setPadding(32, 32, 32, 32);
        // Taps never mark the row as selected, unlike the library, which highlights the chosen
        // item.
        row.setOnClickListener(view -> {
            if (listener != null && !listener.onItemClick(view, position, this)) {
                close.run();
            }
        });
        return row;
    }
}
