/*
 * Stand-in for the Mobile Ads SDK's banner view, which no registry here serves. It serves no ads:
 * it keeps the request it was asked to load, its listener and the state the activity left it in.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdRequest request;
    public boolean paused;
    public boolean destroyed;
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        // Never calls the listener, whereas the SDK ends each load with onAdLoaded or
        // onAdFailedToLoad.
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
