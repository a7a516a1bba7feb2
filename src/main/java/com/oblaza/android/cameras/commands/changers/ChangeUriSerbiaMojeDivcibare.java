/*
 * Maps a mojedivcibare.com URL that carries an id parameter to one camera link. The id is read
 * from the URL, and the query is cut off to get the page to fetch. getCameraFor then uses the id
 * as a position among that page's camera links.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class ChangeUriSerbiaMojeDivcibare extends AbstractChangeUri {

    public static final String HTTPS_MOJEDIVCIBARE_COM = "https://mojedivcibare.com/";
    public static final String ID = "(id=)(.*?)(\\&)";
    public static final String URL = "https://mojedivcibare.com/";
    public static final String ID_QUERY = "\\?id=.*";
    public static final String A_KAM_OK = "a.kamOk";
    public static final String HREF = "href";

    @Override
    protected String changeCameraUriReal(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost) throws Throwable {
        // The pattern needs an '&' after the value. So "...?id=2&x=1" yields "2", but a URL ending
        // in "?id=2" matches nothing and null is returned.
        final String numberCamera = getDataFromPattern(cameraUrl, ID);
        if (numberCamera == null) {
            return null;
        }
        final String urlSource = cameraUrl.replaceAll(ID_QUERY, "");
        final Document document = getHtmlDocument(httpClientWrapper, urlHost, urlSource, urlSource, null, this::noChange);
        return getUrlImage(numberCamera, document, ChangeUriSerbiaMojeDivcibare::getCameraFor);
    }

    public static Integer toInteger(final String s) {
        try {
            return Integer.parseInt(s);
        } catch (final Exception ex) {
            return null;
        }
    }

    public static String getCameraFor(final String cameraUrl, final Document document) {
        final Integer numberCamera = toInteger(cameraUrl);
        if (numberCamera == null) {
            return null;
        }
        final Elements links = document.select(A_KAM_OK);
        if (links == null) {
            return null;
        }
        // The id is a zero-based index: id 2 picks the third a.kamOk link. Any id not below the
        // link count yields null, and a non-numeric id has already returned null above.
        if (links.size() <= numberCamera) {
            return null;
        }
        final Element link = links.get(numberCamera);
        return URL + link.attr(HREF);
    }

    @Override
    public boolean isActiveForUrl(final String url) {
        return url.startsWith(HTTPS_MOJEDIVCIBARE_COM);
    }

    @Override
    protected int getCacheTimeToLive() {
        return 10;
    }
}
