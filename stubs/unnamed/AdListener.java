package unnamed;

/**
 * Stand-in for the ad service's listener: the ad service is not rebuilt.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
