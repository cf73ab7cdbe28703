/*
 * Holds no state or methods, unlike the library's Drawer, which can open and close.
 */
package com.mikepenz.materialdrawer;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/** Stand-in for the drawer library's Drawer: the panel that DrawerBuilder builds, and its listener type. */
public class Drawer {
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }
}
