package com.mikepenz.materialdrawer.model.interfaces;

/** Stand-in for the drawer library's item type: what DrawerBuilder takes and listeners are handed. */
public interface IDrawerItem {
}
