/*
 * Probes an address with a GET on the shared client. Only a 404 or no answer at all counts as
 * missing, so a 500 or a 403 still counts as existing.
 */
package com.oblaza.android.cameras.net;

import com.vs.server.common.net.ControlHttpClientCameras;

import okhttp3.Request;
import okhttp3.Response;

public final class Control404Util {

    private Control404Util() {
    }

    /**
     * False when the address answers 404 or can't be reached.
     */
    public static boolean isExists(final String url) {
        // The try-with-resources block closes the response, which frees its connection.
        try (Response response = ControlHttpClientCameras.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code() != 404;
        } catch (Exception e) {
            return false;
        }
    }
}
