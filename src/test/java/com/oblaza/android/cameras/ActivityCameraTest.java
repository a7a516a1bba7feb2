/*
 * Robolectric tests drive ActivityCamera against a local server. The server answers /frame.png
 * with a freshly drawn PNG and every other path with 404. The loads finish in a task posted to the
 * main looper after pool work, so await polls, sleeping and idling that looper, until a value
 * appears. The tests cover showing a frame, sampling in loadBitmap, the placeholder and its toast,
 * and configuring a widget and then refreshing it.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.ControlSmartImageView;
import com.oblaza.cameras.widgetcore.WidgetProviderLive;
import com.oblaza.library.net.ControlTrustManagerCameras;
import com.vision.cameras.maryland.R;
import com.vs.server.common.net.ControlHttpClientCameras;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityCameraTest {
    /**
     * One server per test; it is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The server's thread reads this while the test thread changes it, hence volatile; changing it
     * from 7 to 9 tells a new frame from an old one.
     */
    private volatile int frameWidth = 7;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path, such as /missing.png, gets a 404. getBytes turns that into an
                // IOException, and loadBitmap turns it into null.
                if (!request.getPath().equals("/frame.png")) {
                    return new MockResponse().setResponseCode(404);
                }
                try {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // Drawn on each request at frameWidth by 5 pixels, so a width change shows in
                    // the very next fetch.
                    ImageIO.write(new BufferedImage(frameWidth, 5, BufferedImage.TYPE_INT_RGB), "png", png);
                    return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. On timeout it returns null, and the
        // caller's getHeight then throws.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            // Idling runs the tasks posted to the main looper, which is where updateAfterSlow is
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private static Bitmap frame(ImageView view, int width) {
        // Matches on width so that a stale frame or the placeholder is not taken for the expected
        // bitmap.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width
                ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private ActivityCamera show(Intent intent, String name, String path) {
        ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.ETCameraName)).setText(name);
        ((EditText) activity.findViewById(R.id.ETCameraAddress)).setText(server.url(path).toString());
        // Clicking runs show() on the main thread; the load itself continues on the pool.
        activity.findViewById(R.id.BShow).performClick();
        return activity;
    }

    @Test
    public void showPutsTheCameraPictureInTheView() throws Exception {
        ActivityCamera activity = show(null, "Harbour", "/frame.png");
        // No changer claims the local address, so the frame is loaded as it is; a height of 5 with
        // no toast means the real image arrived.
        assertEquals(5, await(() -> frame(activity.findViewById(R.id.IVCamera), 7)).getHeight());
        assertNull(ShadowToast.getLatestToast());
        // The app's start set the trust that the shared client is built on.
        assertSame(ControlTrustManagerCameras.clientCertificates.trustManager(), ControlHttpClientCameras.getClient().x509TrustManager());
    }

    @Test
    public void aFrameIsHalvedOnlyWhileItStillCoversTheView() {
        String url = server.url("/frame.png").toString();
        // With a target of 3 by 2, 7/2=3 and 5/2=2 still cover it, so the sample size becomes 2.
        // Then 7/4=1 stops the loop, and the frame decodes 3 wide.
        assertEquals(3, ControlSmartImageView.loadBitmap(url, 3, 2).getWidth());
        // A width of 4 already fails at 7/2=3, so the sample size stays 1 and the full 7 comes
        // back.
        assertEquals(7, ControlSmartImageView.loadBitmap(url, 4, 2).getWidth());
    }

    @Test
    public void anAddressWithoutImageShowsThePlaceholderAndTellsTheUser() throws Exception {
        ActivityCamera activity = show(null, "Harbour", "/missing.png");
        // The 404 leaves the bitmap null, so the placeholder is shown; it is matched at width 64.
        Bitmap bitmap = await(() -> frame(activity.findViewById(R.id.IVCamera), 64));
        assertEquals(R.drawable.no_preview_image_found, shadowOf(bitmap).getCreatedFromResId());
        // The toast names the camera from the name field.
        assertEquals("Harbour has no image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWidgetConfiguredThroughTheScreenShowsItsCamera() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(application);
        // The shadow registers a widget for the provider and its layout and returns the new id.
        int appWidgetId = shadowOf(manager).createWidget(WidgetProviderLive.class, R.layout.widget_live);
        ActivityCamera activity = show(new Intent(application, ActivityCamera.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
                "Bay Bridge", "/frame.png");
        // RESULT_OK, the same id and finishing together complete widget configuration.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(appWidgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
        // Saving the camera in show() let WidgetProviderLive.update find the address and load the
        // 7-wide frame into the widget.
        assertEquals(5, await(() -> frame(shadowOf(manager).getViewFor(appWidgetId).findViewById(R.id.IVCameraIdeWidget), 7)).getHeight());
        // The next fetch draws a 9-wide frame, so the refreshed widget can be told from the first
        // one.
        frameWidth = 9;
        // Calls onUpdate the way the system does on a periodic refresh.
        new WidgetProviderLive().onUpdate(application, manager, new int[] {appWidgetId});
        assertEquals(5, await(() -> frame(shadowOf(manager).getViewFor(appWidgetId).findViewById(R.id.IVCameraIdeWidget), 9)).getHeight());
        View widget = shadowOf(manager).getViewFor(appWidgetId);
        // The title shown is the name saved during configuration.
        assertEquals("Bay Bridge", ((TextView) widget.findViewById(R.id.TVCameraTitleWidget)).getText().toString());
    }
}
