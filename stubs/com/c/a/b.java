package com.c.a;

import android.view.View;

/** Stand-in for the colour picker library's listener: told the swatch and the colour picked. */
public interface b {
    void a(View view, int color);
}
