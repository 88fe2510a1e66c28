package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: loading reports loaded; it draws nothing.
 */
public class kn extends View {
    private AdListener listener;

    public kn(Context context) {
        super(context);
    }

    public void setAdSize(km size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        listener.onAdLoaded();
    }
}
