// Stand-in for the AdMob SDK's banner (an ad service): no network, loadAd serves an empty banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Reports a load at once; the real banner loads asynchronously.
        if (listener != null)
            listener.onAdLoaded();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
