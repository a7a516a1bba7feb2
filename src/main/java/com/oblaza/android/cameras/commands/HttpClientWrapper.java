package com.oblaza.android.cameras.commands;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches camera pages and images over the OkHttpClient it is built with.
 */
public class HttpClientWrapper {
    /**
     * The header in which the Santa Clara API on azure-api.net reads its key.
     */
    public static final String API_KEY_HEADER = "Ocp-Apim-Subscription-Key";

    private final OkHttpClient client;

    public HttpClientWrapper(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The body of a successful answer; any other answer throws.
     */
    public byte[] getBytes(String url, String apiKey) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (apiKey != null) {
            request.header(API_KEY_HEADER, apiKey);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }

    public String getUtf(String url, String apiKey) throws IOException {
        return new String(getBytes(url, apiKey), StandardCharsets.UTF_8);
    }
}
