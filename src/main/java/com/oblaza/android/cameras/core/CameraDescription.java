package com.oblaza.android.cameras.core;

/**
 * A camera as the user names it: its name and the address of its page.
 */
public class CameraDescription {
    private final String name;
    private final String url;

    public CameraDescription(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
