package com.mikepenz.materialdrawer;

import android.view.View;

/** Stand-in for the drawer library's AccountHeader: the header view that DrawerBuilder puts on top. */
public class AccountHeader {
    final View view;

    AccountHeader(View view) {
        this.view = view;
    }
}
