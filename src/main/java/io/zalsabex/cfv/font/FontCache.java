package io.zalsabex.cfv.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    /**
     * Static, so entries are shared by all callers and never removed.
     */
    private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    // Loads a typeface from the assets, cached by path; returns null if it cannot be created
    public static Typeface loadTypeface(String filename, Context context) {

        Typeface typeface = typefaces.get(filename);

        if(typeface == null)
        {
            try
            {
                typeface = Typeface.createFromAsset(context.getAssets(), filename );
            }
            catch ( Exception e )
            {
                // Failures are not stored, so each later call for this path tries the asset again.
                return null;
            }

            typefaces.put(filename, typeface);
        }

        return typeface;
    }
}
