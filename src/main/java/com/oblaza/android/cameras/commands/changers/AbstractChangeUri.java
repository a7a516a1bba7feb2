/*
 * Subclasses claim one site's page addresses through isActiveForUrl and work out the image or
 * stream address in changeCameraUriReal. The public changeCameraUri turns anything thrown into the
 * NO_IMAGE_FOUND_PNG placeholder. The fetch helpers share a per-instance cache keyed by the
 * caller. They store the raw text for getCacheTimeToLive seconds and apply the caller's transform
 * to it on every call. A failed fetch gives null and is not cached. The regex helpers return group
 * 2 of the first match.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.vs.cameras.core.controls.ControlExceptions;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the page address of a camera of one site into the address of its current image or stream.
 */
public abstract class AbstractChangeUri {

    /**
     * isNotFoundImage treats this name the same as null or empty.
     */
    public static final String NO_IMAGE_FOUND_PNG = "no_image_found.png";

    /**
     * Fetched texts by key, so that cameras sharing one page or one list share one fetch.
     */
    private final Map<String, CachedText> cache = new ConcurrentHashMap<>();

    /**
     * May throw anything; changeCameraUri turns every throw, errors included, into the
     * placeholder.
     */
    protected abstract String changeCameraUriReal(String cameraUrl, HttpClientWrapper httpClientWrapper, String urlHost) throws Throwable;

    public abstract boolean isActiveForUrl(String url);

    /**
     * When true, ActivityCamera opens the result as video instead of decoding it as an image.
     */
    public boolean isForStream() {
        return false;
    }

    /**
     * Seconds for which a fetched text is kept.
     */
    protected int getCacheTimeToLive() {
        // Subclasses may override this; with 60, a text fetched at time t is served until t plus
        // 60000 ms.
        return 60;
    }

    /**
     * The address of the camera's image or stream; any failure gives NO_IMAGE_FOUND_PNG.
     */
    public String changeCameraUri(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost) {
        try {
            return changeCameraUriReal(cameraUrl, httpClientWrapper, urlHost);
        } catch (Throwable e) {
            // Catching Throwable also covers runtime errors, such as dereferencing the null
            // document of a page that could not be fetched.
            ControlExceptions.showThrowable(e);
            return NO_IMAGE_FOUND_PNG;
        }
    }

    /**
     * An identity transform, for callers of the fetch helpers that want the raw text.
     */
    protected String noChange(final String html) {
        return html;
    }

    protected String getHtmlString(final HttpClientWrapper httpClientWrapper, final String urlHost, final String key, final String url,
            final String apiKey, final UnaryOperator<String> transform) {
        // The caller chooses the key, and the url is not part of it, so addresses fetched under
        // one key share a single entry.
        final CachedText cached = cache.get(key);
        // An entry counts only while its expiry is strictly in the future; expired entries stay
        // until the next fetch overwrites them.
        if (cached != null && cached.until > System.currentTimeMillis()) {
            return transform.apply(cached.text);
        }
        final String text = getHtmlDataUtf(url, httpClientWrapper, urlHost, apiKey);
        // Failures are not cached, so the next call fetches again.
        if (text == null) {
            return null;
        }
        // The raw text is stored before the transform, so each caller's transform sees the same
        // source.
        cache.put(key, new CachedText(text, getCacheTimeToLive()));
        return transform.apply(text);
    }

    protected Document getHtmlDocument(final HttpClientWrapper httpClientWrapper, final String urlHost, final String key, final String url,
            final String apiKey, final UnaryOperator<String> transform) {
        final String html = getHtmlString(httpClientWrapper, urlHost, key, url, apiKey, transform);
        // The page address is Jsoup's base URI, so relative links can be resolved to absolute
        // ones.
        return html == null ? null : Jsoup.parse(html, url);
    }

    protected JsonElement getJsonElement(final HttpClientWrapper httpClientWrapper, final String urlHost, final String key, final String url,
            final String apiKey, final UnaryOperator<String> transform) {
        final String json = getHtmlString(httpClientWrapper, urlHost, key, url, apiKey, transform);
        // Malformed JSON makes JsonParser throw, and that reaches the catch in changeCameraUri
        // unless a subclass handles it.
        return json == null ? null : JsonParser.parseString(json);
    }

    /**
     * The text at url, or null when it can't be fetched.
     */
    protected static String getHtmlDataUtf(final String url, final HttpClientWrapper httpClientWrapper, final String urlHost) {
        return getHtmlDataUtf(url, httpClientWrapper, urlHost, null);
    }

    /**
     * getUtf throws on any non-2xx answer; that exception and others, such as a malformed url, are
     * logged with urlHost and turned into null.
     */
    private static String getHtmlDataUtf(final String url, final HttpClientWrapper httpClientWrapper, final String urlHost, final String apiKey) {
        try {
            return httpClientWrapper.getUtf(url, apiKey);
        } catch (Exception e) {
            System.out.println(urlHost + ": " + url + " not fetched: " + e);
            return null;
        }
    }

    protected static <T> String getUrlImage(final String cameraUrl, final T data, final BiFunction<String, T, String> getCameraFor) {
        return getCameraFor.apply(cameraUrl, data);
    }

    /**
     * The second group of the first match, or null.
     */
    protected static String getDataFromPattern(final String text, final String regex) {
        // The pattern is compiled on each call. It needs at least two groups, or group(2) throws.
        // For example, (src: ')([^']*) on "src: 'a'" gives a.
        final Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(2) : null;
    }

    protected static String getImageFromPattern(final String html, final String regex) {
        return getDataFromPattern(html, regex);
    }

    public static boolean isNotFoundImage(final String s) {
        return s == null || s.isEmpty() || NO_IMAGE_FOUND_PNG.equals(s);
    }

    protected static void sleep(final int seconds) {
        try {
            // Widening to long before multiplying keeps a large number of seconds from overflowing
            // int.
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and ends the sleep early, so callers further up can
            // still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    private static final class CachedText {
        private final String text;
        private final long until;

        private CachedText(final String text, final int timeToLive) {
            this.text = text;
            // The 1000L widens the multiplication to long, as in sleep.
            this.until = System.currentTimeMillis() + timeToLive * 1000L;
        }
    }
}
