package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Stand-in for the drawer library's DrawerBuilder: a panel over the content, the header and then a
 * row an item, that the toolbar's button opens and closes. Options whose effect isn't known are taken.
 */
public class DrawerBuilder {
    private Activity activity;
    private AccountHeader header;
    private Toolbar toolbar;
    private IDrawerItem[] items = {};

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerBuilder withAccountHeader(AccountHeader header) {
        this.header = header;
        return this;
    }

    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder a(IDrawerItem... items) {
        this.items = items;
        return this;
    }

    public DrawerBuilder a(long selection) { return this; }
    /**
     * Saved state is ignored, unlike the library, which restores the selection.
     */
    public DrawerBuilder withSavedInstance(Bundle savedInstanceState) { return this; }
    public DrawerBuilder a(boolean option) { return this; }
    public DrawerBuilder c(boolean option) { return this; }
    public DrawerBuilder d(boolean option) { return this; }
    public DrawerBuilder e(boolean option) { return this; }
    public DrawerBuilder f(boolean option) { return this; }

    public Drawer e() {
        final LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.setVisibility(View.GONE);
        if (header != null) {
            panel.addView(header.view);
        }
        for (int position = 0; position < items.length; position++) {
            panel.addView(((PrimaryDrawerItem) items[position]).makeView(activity, position, () -> panel.setVisibility(View.GONE)));
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel);
        if (toolbar != null) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
            toolbar.setNavigationContentDescription("Menu");
            // The panel drops below the toolbar instead of sliding in from the side as the
            // library's drawer does.
            toolbar.setNavigationOnClickListener(view -> {
                panel.setTranslationY(toolbar.getBottom());
                panel.setVisibility(panel.isShown() ? View.GONE : View.VISIBLE);
            });
        }
        // The returned Drawer can't open or close the panel.
        return new Drawer();
    }
}
