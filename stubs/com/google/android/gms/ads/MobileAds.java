package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's MobileAds: there is no ad network to start. */
public class MobileAds {
    /**
     * Does nothing here.
     */
    public static void a(Context context, String applicationId) {
    }
}
