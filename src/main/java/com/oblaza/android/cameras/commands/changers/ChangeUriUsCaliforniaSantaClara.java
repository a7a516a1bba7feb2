/*
 * Looks up a Santa Clara traffic camera by the id in its sccgov.org URL. One JSON list of cameras
 * is fetched from the trafficland endpoint with the API key passed along, and the entry whose
 * publicId equals the id supplies its content.hugeJpeg URL. getCameraForIfActive does the same
 * match but also rejects cameras flagged in their status object.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUsCaliforniaSantaClara extends AbstractChangeUri {

	public static final String ID = "(id=)(.*?)(\\&)";
	public static final String URL = "https://amsecommon.azure-api.net/trafficland/live/?";
	public static final String API_KEY = "YOUR_API_KEY";
	public static final String PUBLIC_ID = "publicId";
	public static final String CONTENT = "content";
	public static final String HUGE_JPEG = "hugeJpeg";
	public static final String IS_DISABLED = "isDisabled";
	public static final String HAS_QUALITY_WARNING = "hasQualityWarning";
	public static final String TRUE = "true";
	public static final String STATUS = "status";
	public static final String IS_RETIRED = "isRetired";

	@Override
	protected String changeCameraUriReal(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost)
	        throws Throwable {
		final String numberCamera = getDataFromPattern(cameraUrl, ID);
		if (numberCamera == null) {
			return null;
		}
		// The current time in milliseconds is appended so that each request URL differs.
		final JsonElement element = getJsonElement(httpClientWrapper, urlHost, URL, URL + System.currentTimeMillis(), API_KEY,
		        this::noChange);
		return getUrlImage(numberCamera, element, ChangeUriUsCaliforniaSantaClara::getCameraFor);
	}

	/**
	 * A null or non-array response, or no matching publicId, yields null; the first match wins.
	 */
	public static String getCameraFor(String cameraUrl, final JsonElement elements) {
		if (elements == null) {
			return null;
		}
		if (!elements.isJsonArray()) {
			return null;
		}
		for (final JsonElement element : elements.getAsJsonArray()) {
			final JsonObject object = element.getAsJsonObject();
			final String publicId = object.get(PUBLIC_ID).getAsString();
			if (publicId.equals(cameraUrl)) {
				final JsonObject imageObject = object.get(CONTENT).getAsJsonObject();
				return imageObject.get(HUGE_JPEG).getAsString();
			}
		}
		return null;
	}

	public static String getCameraForIfActive(String cameraUrl, final JsonElement elements) {
		for (final JsonElement element : elements.getAsJsonArray()) {
			final JsonObject object = element.getAsJsonObject();
			final String publicId = object.get(PUBLIC_ID).getAsString();
			if (publicId.equals(cameraUrl)) {
				final JsonObject statusObject = object.get(STATUS).getAsJsonObject();
				// Any one of hasQualityWarning, isDisabled or isRetired reading "true" rejects the
				// camera with null. isRetired may be absent, and then it counts as not retired.
				if (TRUE.equals(statusObject.get(HAS_QUALITY_WARNING).getAsString())) {
					return null;
				}
				if (TRUE.equals(statusObject.get(IS_DISABLED).getAsString())) {
					return null;
				}
				final JsonElement jsonElemIsRetired = statusObject.get(IS_RETIRED);
				final String isRetired = jsonElemIsRetired != null ? jsonElemIsRetired.getAsString() : "";
				if (TRUE.equals(isRetired)) {
					return null;
				}

				final JsonObject imageObject = object.get(CONTENT).getAsJsonObject();
				return imageObject.get(HUGE_JPEG).getAsString();
			}
		}
		return null;
	}

	@Override
	public boolean isActiveForUrl(final String url) {
		return isActiveForUrlStatic(url);
	}

	public static boolean isActiveForUrlStatic(final String url) {
		return url.startsWith("https://www.sccgov.org/id=");
	}

}
