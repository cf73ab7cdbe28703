package android.support.v4.content;

import android.content.Context;

/** Stand-in for the support library's permission check (ContextCompat.checkSelfPermission). */
public class a_2 {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
