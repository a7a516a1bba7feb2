/*
 * Each test fills pages by path, then resolves camera addresses through
 * ControlChangeUri.getChangeUri and that changer's changeCameraUri. It checks the address
 * returned, the null or placeholder given for a page without data, and, where several cameras
 * share one page, that a single request served them all. Addresses that no changer claims are
 * checked with getChangeUri directly, because resolve would dereference its null.
 */
package com.oblaza.android.cameras.commands.changers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each site's pages come from a local server: the client sends every request there, keeping its path and query.
 */
public class ChangeUriTest {
    /**
     * Its request count and request queue let tests check how many fetches a changer made and in
     * what order.
     */
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> pages = new HashMap<>();
    private HttpClientWrapper wrapper;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the encoded path is looked up, with the query ignored; for example,
                // /kamere?id=1& finds the /kamere page.
                String page = pages.get(request.getRequestUrl().encodedPath());
                return page == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(page);
            }
        });
        server.start();
        // The interceptor keeps each request's path and query but sends it over http to the local
        // server, so the real site addresses in the tests reach pages.
        wrapper = new HttpClientWrapper(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build())
                .build())).build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String resolve(String cameraUrl) {
        // The changers are the static instances in ControlChangeUri, so their caches are shared
        // across tests; urlHost "test" appears only in fetch-failure logs.
        return ControlChangeUri.getChangeUri(cameraUrl).changeCameraUri(cameraUrl, wrapper, "test");
    }

    @Test
    public void franceTakesTheLastThumbnailWithoutItsSuffix() {
        pages.put("/plage/1", "<div id='scroller'><ul><li><a><div data-source='https://v.fr/a_tn.jpg'></div></a></li>"
                + "<li><a><div data-source='https://v.fr/b_tncrop.jpg'></div></a></li></ul></div>");
        pages.put("/plage/2", "<div id='scroller'></div>");
        // The last thumbnail is taken and its suffix dropped: b_tncrop.jpg becomes b.jpg.
        assertEquals("https://v.fr/b.jpg", resolve("https://www.viewsurf.com/plage/1"));
        // A page without thumbnails gives null, not the placeholder.
        assertNull(resolve("https://www.viewsurf.com/plage/2"));
        // A page that can't be fetched leaves no document: the failure gives the placeholder.
        assertEquals(AbstractChangeUri.NO_IMAGE_FOUND_PNG, resolve("https://www.viewsurf.com/plage/3"));
    }

    @Test
    public void ozolioOpensTheFirstOutputAndRetriesAStreamThatAnswers404() throws Exception {
        String cameraUrl = "https://relay.ozolio.com/pub.api?cmd=init&oid=C&stream=true";
        // The stream=true query makes this a stream changer.
        assertTrue(ControlChangeUri.getChangeUri(cameraUrl).isForStream());
        pages.put("/pub.api", "{\"session\":{\"id\":\"S\"},\"outputs\":[{\"id\":\"O1\"},{\"id\":\"O2\"}]}");
        // The first open answers with /gone.m3u8, which has no page and so answers 404.
        pages.put("/ses.api", "{\"output\":{\"source\":\"" + server.url("/gone.m3u8") + "\"}}");
        pages.put("/live.m3u8", "#EXTM3U");
        server.setDispatcher(new Dispatcher() {
            // Captures the page dispatcher before this one replaces it, so requests still reach
            // pages.
            private final Dispatcher pagesDispatcher = server.getDispatcher();
            private int opened;

            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The second /ses.api request switches the source to /live.m3u8, which exists, so
                // the retry succeeds.
                if (request.getPath().startsWith("/ses.api") && ++opened == 2) {
                    pages.put("/ses.api", "{\"output\":{\"source\":\"" + server.url("/live.m3u8") + "\"}}");
                }
                return pagesDispatcher.dispatch(request);
            }
        });
        // The result is the source of the second open, found after the 404.
        assertEquals(server.url("/live.m3u8").toString(), resolve(cameraUrl));
        // Requests come off the queue in order: first the /pub.api init, then the open of the
        // first output, O1, with session S, then the probe of /gone.m3u8.
        server.takeRequest();
        assertEquals("/ses.api?cmd=open&oid=S&output=O1&format=M3U8", server.takeRequest().getPath());
        assertEquals("/gone.m3u8", server.takeRequest().getPath());
    }

    @Test
    public void serbiaCountsTheLinksOfOnePageFetchedOnce() {
        // Only links with the kamOk class are counted, so id=1 takes the third link, and its href
        // resolves against the page address.
        pages.put("/kamere", "<a class='kamOk' href='cam/0.jpg'></a><a class='other' href='x'></a><a class='kamOk' href='cam/1.jpg'></a>");
        assertEquals("https://mojedivcibare.com/cam/1.jpg", resolve("https://mojedivcibare.com/kamere?id=1&"));
        assertEquals("https://mojedivcibare.com/cam/0.jpg", resolve("https://mojedivcibare.com/kamere?id=0&"));
        // The second camera came from the cache, so there was one request.
        assertEquals(1, server.getRequestCount());
        // An index past the two kamOk links gives null.
        assertNull(resolve("https://mojedivcibare.com/kamere?id=2&"));
        // Without the trailing & the id is not read, and the result is null.
        assertNull(resolve("https://mojedivcibare.com/kamere?id=1"));
    }

    @Test
    public void skylineTriesThePosterThenTheSocialImage() {
        pages.put("/it/a.html", "poster:'live/a.jpg' poster:'live/b.jpg'");
        pages.put("/it/b.html", "<meta content=\"https://cdn.skylinewebcams.com/social/b.jpg\">");
        pages.put("/it/c.html", "<p>offline</p>");
        // The first poster is taken, as _live under the image host.
        assertEquals("https://cdn.skylinewebcams.com/_live/a.jpg", resolve("https://www.skylinewebcams.com/it/a.html?type=image"));
        // With no poster, the social image is used and its address maps to the live folder.
        assertEquals("https://cdn.skylinewebcams.com/live/b.jpg", resolve("https://www.skylinewebcams.com/it/b.html?type=image"));
        // A page with neither gives the placeholder rather than null.
        assertEquals(AbstractChangeUri.NO_IMAGE_FOUND_PNG, resolve("https://www.skylinewebcams.com/it/c.html?type=image"));
        // Without ?type=image no changer claims the address.
        assertNull(ControlChangeUri.getChangeUri("https://www.skylinewebcams.com/it/c.html"));
    }

    @Test
    public void santaClaraFindsTheCameraInTheListWithTheApiKey() throws Exception {
        pages.put("/trafficland/live/", "[{\"publicId\":\"A\",\"content\":{\"hugeJpeg\":\"https://t.l/a.jpg\"}},"
                + "{\"publicId\":\"B\",\"content\":{\"hugeJpeg\":\"https://t.l/b.jpg\"}}]");
        // The camera is matched by publicId in the list, and its hugeJpeg is returned.
        assertEquals("https://t.l/b.jpg", resolve("https://www.sccgov.org/id=B&"));
        assertEquals("https://t.l/a.jpg", resolve("https://www.sccgov.org/id=A&"));
        // Both cameras share one fetch of the list.
        assertEquals(1, server.getRequestCount());
        // The list request carried the changer's API key in the subscription header.
        assertEquals(ChangeUriUsCaliforniaSantaClara.API_KEY, server.takeRequest().getHeader(HttpClientWrapper.API_KEY_HEADER));
        // Without the trailing & the id is not read, and the result is null.
        assertNull(resolve("https://www.sccgov.org/id=B"));
    }

    @Test
    public void marylandGivesTheFirstStreamOfThePage() {
        pages.put("/Video/1", "src: 'https://s.md/a/playlist.m3u8', next: 'https://s.md/b/playlist.m3u8'");
        pages.put("/Video/2", "<p>no video</p>");
        assertTrue(ControlChangeUri.getChangeUri("https://chart.maryland.gov/Video/1").isForStream());
        // The first stream on the page wins over later ones.
        assertEquals("https://s.md/a/playlist.m3u8", resolve("https://chart.maryland.gov/Video/1"));
        // A page without a stream gives null.
        assertNull(resolve("https://chart.maryland.gov/Video/2"));
    }

    @Test
    public void washingtonDcReadsTheCamerasOfItsPageOnce() {
        // The first LoadCameras call holds an unfilled template and the second holds the JSON, so
        // only valid JSON may be read.
        pages.put("/", "LoadCameras(<?php echo json_encode($collection);?>); LoadCameras([{\"id\":\"7\",\"image\":\"http://i/7.jpg\"},"
                + "{\"id\":\"9\",\"image\":\"http://i/9.jpg\"}]);");
        assertEquals("http://i/9.jpg", resolve("app.ddot.dc.gov/?id=9&"));
        assertEquals("http://i/7.jpg", resolve("app.ddot.dc.gov/?id=7&"));
        // Both cameras come from one fetch of the page.
        assertEquals(1, server.getRequestCount());
        // Here a missing trailing & gives the placeholder rather than null.
        assertEquals(AbstractChangeUri.NO_IMAGE_FOUND_PNG, resolve("app.ddot.dc.gov/?id=9"));
    }

    @Test
    public void wetterTakesTheFirstMagnifiedImage() {
        pages.put("/tirol/a.html", "<a class='enable-magnifier'><img data-src='../../../../../cams/a.jpg'></a>"
                + "<a class='enable-magnifier'><img data-src='../../../../../cams/b.jpg'></a>");
        pages.put("/tirol/b.html", "<a><img data-src='../../../../../cams/c.jpg'></a>");
        // The first image inside an enable-magnifier link is taken; its ../ steps stop at the
        // root, which gives /cams/a.jpg.
        assertEquals("https://wetterring.at/cams/a.jpg", resolve("https://wetterring.at/tirol/a.html"));
        // An image outside a magnifier link is ignored, which gives null.
        assertNull(resolve("https://wetterring.at/tirol/b.html"));
        // An address no changer claims gives a null changer, which callers read as "use the
        // address as it is".
        assertNull(ControlChangeUri.getChangeUri("https://example.org/camera.jpg"));
    }
}
