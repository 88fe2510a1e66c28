package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial: loading reports loaded, showing reports opened and
 * then closed. Nothing is shown.
 */
public class InterstitialManager {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialManager(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
