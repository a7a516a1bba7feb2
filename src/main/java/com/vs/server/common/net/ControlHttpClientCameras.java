package com.vs.server.common.net;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that the app shares for camera pages and images.
 */
public final class ControlHttpClientCameras {

    /**
     * Set together by ControlTrustManagerCameras.initTrustManagers().
     */
    public static SSLSocketFactory sslSocketFactory;
    public static X509TrustManager trustManager;

    private static OkHttpClient client;

    private ControlHttpClientCameras() {
    }

    /**
     * The shared client, on the trust material once it is set and on the platform's defaults until then.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null || sslSocketFactory != null && client.sslSocketFactory() != sslSocketFactory) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            client = builder.build();
        }
        return client;
    }
}
