package com.google.android.gms.ads;

/** Stand-in for the ad service's AdListener: a() is told when an ad has loaded, b() when it is closed. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }
}
