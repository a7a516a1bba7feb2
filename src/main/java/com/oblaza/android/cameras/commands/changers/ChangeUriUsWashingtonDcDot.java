/*
 * Resolves a DDOT camera id to its image URL. The DDOT page is fetched, getJsonFromHtml cuts the
 * camera array out of its LoadCameras([...]) script call and rebuilds it as JSON, and getCameraFor
 * returns the image field of the entry whose id matches.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUsWashingtonDcDot extends AbstractChangeUri {

    public static final String APP_DDOT_DC_GOV = "app.ddot.dc.gov";

    public static final String ID = "(id=)(.*?)(\\&)";

    public static final String LOAD_CAMERAS_PHP_ECHO_JSON_ENCODE_$_COLLECTION = "LoadCameras(<?php echo json_encode($collection);?>);";

    public static final String LOAD_CAMERAS = "(LoadCameras\\(\\[)([^\\]]*?)(\\])";

    public static final String URL = "http://" + APP_DDOT_DC_GOV + "/?";

    public static final String ID_KEY = "id";

    public static final String IMAGE = "image";

    @Override
    protected String changeCameraUriReal(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost)
            throws Throwable {
        // A URL with no "id=...&" part yields the no-image placeholder rather than null.
        final String numberCamera = getDataFromPattern(cameraUrl, ID);
        if (numberCamera == null) {
            return NO_IMAGE_FOUND_PNG;
        }
        // The current time in milliseconds makes each request URL different.
        final JsonElement element = getJsonElement(httpClientWrapper, urlHost, URL, URL + System.currentTimeMillis(), null,
                this::getJsonFromHtml);
        return getUrlImage(numberCamera, element, ChangeUriUsWashingtonDcDot::getCameraFor);
    }

    public String getJsonFromHtml(final String html) {
        // The literal PHP template text of the call is removed first. The pattern then takes what
        // lies between "LoadCameras([" and the first ']', and the brackets are added back, e.g.
        // "LoadCameras([{...},{...}])" becomes "[{...},{...}]". No match leaves null.
        String json = html.replace(LOAD_CAMERAS_PHP_ECHO_JSON_ENCODE_$_COLLECTION, "");
        json = getDataFromPattern(json, LOAD_CAMERAS);
        if (json != null) {
            json = "[" + json + "]";
        }
        return json;
    }

    public static String getCameraFor(final String cameraUrl, final JsonElement elements) {
        for (final JsonElement element : elements.getAsJsonArray()) {
            final JsonObject object = element.getAsJsonObject();
            final String id = object.get(ID_KEY).getAsString();
            if (id.equals(cameraUrl)) {
                return object.get(IMAGE).getAsString();
            }
        }
        return null;
    }

    @Override
    public boolean isActiveForUrl(final String url) {
        return isActiveForUrlStatic(url);
    }

    public static boolean isActiveForUrlStatic(final String url) {
        return url.startsWith(APP_DDOT_DC_GOV);
    }
}
