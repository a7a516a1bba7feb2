package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.vs.server.common.net.ControlHttpClientCameras;

import okhttp3.HttpUrl;

/**
 * Holds one instance of each changer, so that cameras of one site share its fetched pages.
 */
public final class ControlChangeUri {

    private static final AbstractChangeUri[] CHANGERS = {new ChangeUriFranceViewSurf(), new ChangeUriOzolioStream(),
            new ChangeUriSerbiaMojeDivcibare(), new ChangeUriSkylineImage(), new ChangeUriUsCaliforniaSantaClara(),
            new ChangeUriUsMaryland(), new ChangeUriUsWashingtonDcDot(), new ChangeUriWetter()};

    private ControlChangeUri() {
    }

    /**
     * The first changer active for the address, or null when the address is used as it is.
     */
    public static AbstractChangeUri getChangeUri(final String url) {
        for (final AbstractChangeUri changer : CHANGERS) {
            if (changer.isActiveForUrl(url)) {
                return changer;
            }
        }
        return null;
    }

    /**
     * The address of the camera's image or stream through the shared client; the address itself when no changer
     * is active for it.
     */
    public static String changeCameraUri(final AbstractChangeUri changer, final String url) {
        if (changer == null) {
            return url;
        }
        final HttpUrl httpUrl = HttpUrl.parse(url);
        return changer.changeCameraUri(url, new HttpClientWrapper(ControlHttpClientCameras.getClient()),
                httpUrl == null ? null : httpUrl.host());
    }
}
