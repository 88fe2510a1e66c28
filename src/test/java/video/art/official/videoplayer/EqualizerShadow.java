package video.art.official.videoplayer;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Robolectric's equalizer answers a band level after a preset with more bytes than the level's
 * short holds, which a device never does; this reads only the bytes asked for.
 */
@Implements(Equalizer.class)
public class EqualizerShadow extends ShadowEqualizer {

    @Implementation
    @Override
    protected int native_getParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        byte[] stored = new byte[16];
        int status = super.native_getParameter(paramSize, param, stored.length, stored);
        System.arraycopy(stored, 0, value, 0, valueSize);
        return status < 0 ? status : valueSize;
    }
}
