/*
 * Resolves a viewsurf.com camera page to a still image URL. The page is fetched as a parsed HTML
 * document, and getCameraFor is handed to getUrlImage to pull the image source from the scroller
 * thumbnails. Only URLs that start with the viewsurf host are claimed.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class ChangeUriFranceViewSurf extends AbstractChangeUri {

    public static final String HTTPS_WWW_VIEWSURF_COM = "https://www.viewsurf.com";
    public static final String SCROLLER_LI_A_DIV = "#scroller li a div";
    public static final String TNCROP = "_tncrop";
    public static final String TN = "_tn";
    public static final String DATA_SOURCE = "data-source";

    @Override
    protected String changeCameraUriReal(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost) throws Throwable {
        final Document document = getHtmlDocument(httpClientWrapper, urlHost, cameraUrl, cameraUrl, null,
                html -> this.noChange(html));
        return getUrlImage(cameraUrl, document, ChangeUriFranceViewSurf::getCameraFor);
    }

    private static String getCameraFor(final String cameraUrl, final Document document) {
        final Elements div = document.select(SCROLLER_LI_A_DIV);
        final int size = div.size();
        if (size > 0) {
            // Takes the last thumbnail's data-source and strips "_tncrop" before "_tn". The order
            // matters: "cam_tncrop.jpg" becomes "cam.jpg", whereas stripping "_tn" first would
            // leave "camcrop.jpg". An empty thumbnail list yields null.
            return div.get(size - 1).attr(DATA_SOURCE).replace(TNCROP, "").replace(TN, "");
        } else {
            return null;
        }
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_VIEWSURF_COM);
    }
}
