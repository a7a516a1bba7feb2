/*
 * Loads the bundled trust material, then counts the shared client's accepted issuers whose subject
 * CN names one of four bundled hosts.
 */
package com.oblaza.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vs.server.common.net.ControlHttpClientCameras;

import java.security.cert.X509Certificate;
import java.util.regex.Pattern;

import org.junit.Test;

public class ControlTrustManagerCamerasTest {
    /**
     * The closing (,|$) ends the CN at a comma or at the end of the name, so a longer host name is
     * not counted.
     */
    private static final Pattern BUNDLED = Pattern.compile("CN=(\\*\\.nyctmc\\.org|mdotcf\\.state\\.mi\\.us|\\*\\.ilchost\\.com"
            + "|tdcctv\\.data\\.one\\.gov\\.hk)(,|$)");

    @Test
    public void theSharedClientTrustsThePlatformAndTheBundledCertificates() {
        ControlTrustManagerCameras.initTrustManagers();
        X509Certificate[] issuers = ControlHttpClientCameras.getClient().x509TrustManager().getAcceptedIssuers();
        int bundled = 0;
        for (X509Certificate issuer : issuers) {
            if (BUNDLED.matcher(issuer.getSubjectX500Principal().getName()).find()) {
                bundled++;
            }
        }
        // Five matches from four names means at least one host has two certificates, and more than
        // five issuers in all shows platform roots are kept too.
        assertEquals(5, bundled);
        assertTrue(issuers.length > 5);
    }
}
