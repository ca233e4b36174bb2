// Stand-in for the AdMob SDK's AdListener (an ad service).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
