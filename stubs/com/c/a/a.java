package com.c.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for a colour picker library: a dialog of swatches in the colours the app has themes for. */
public class a extends Dialog {
    private static final int[] COLORS = {0xFF4CAF50, 0xFF2196F3, 0xFFF44336, 0xFF9C27B0};

    private b listener;

    public a(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(view -> {
                listener.a(view, color);
                dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            row.addView(swatch, params);
        }
        setContentView(row);
    }

    public void a(b listener) {
        this.listener = listener;
    }
}
