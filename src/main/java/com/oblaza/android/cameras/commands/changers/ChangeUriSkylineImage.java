/*
 * Resolves a skylinewebcams.com page URL tagged with "?type=image" to an image URL. The tag is
 * removed, the page is fetched as raw HTML, and getCameraFor searches it with several regular
 * expressions in a fixed order.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriSkylineImage extends AbstractChangeUri {

	public static final String HTTPS_WWW_SKYLINEWEBCAMS_COM = "https://www.skylinewebcams.com";
	public static final String TYPE_IMAGE = "?type=image";
	public static final String POSTER = "(poster:')([^']*)(')";
	public static final String ID = "(content=\"https://cdn.skylinewebcams.com/social)([^\"]*)(\")";
	public static final String ID_IMG_OFF_S_SRC = "(id=\"img-off\"\\s*src=\")([^\"]*)(\")";
	public static final String HTTPS_CDN_SKYLINEWEBCAMS_COM = "https://cdn.skylinewebcams.com/_";
	public static final String NKEY = "(nkey:')([^']*)(')";

	@Override
	protected String changeCameraUriReal(final String externalUrl, final HttpClientWrapper httpClientWrapper, final String log)
	        throws Throwable {
		final String cameraUrl = externalUrl.replace(TYPE_IMAGE, "");
		final String html = getHtmlString(httpClientWrapper, log, cameraUrl, cameraUrl, null, this::noChange);
		return getUrlImage(cameraUrl, html, this::getCameraFor);
	}

	private String getCameraFor(final String cameraUrl, final String html) {
		String image = getImageFromPattern(html, POSTER);
		if (isNotFoundImage(image)) {
			image = getImageFromPattern(html, ID_IMG_OFF_S_SRC);
			if (isNotFoundImage(image)) {
				image = getImageFromPattern(html, NKEY);
				if (isNotFoundImage(image)) {
					image = getImageFromPattern(html, ID);
					if (isNotFoundImage(image)) {
						return NO_IMAGE_FOUND_PNG;
					}
					return "https://cdn.skylinewebcams.com/live" + image;
				}
			}
		}
		return HTTPS_CDN_SKYLINEWEBCAMS_COM + image;
	}

	@Override
	public boolean isActiveForUrl(final String url) {
		return isActiveForUrlStatic(url);
	}

	private boolean isActiveForUrlStatic(final String url) {
		return url.startsWith(HTTPS_WWW_SKYLINEWEBCAMS_COM) && url.endsWith(TYPE_IMAGE);
	}
}
