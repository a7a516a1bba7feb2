/*
 * Finds the HLS stream address on a chart.maryland.gov camera page. The page is fetched as text,
 * and the first single-quoted URL that starts with http and ends in m3u8 is taken.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUsMaryland extends AbstractChangeUri {

	public static final String CHART_MARYLAND_GOV = "https://chart.maryland.gov";
	public static final String HTTP = "http";
	public static final String M_3_U_8 = "m3u8";

	@Override
	protected String changeCameraUriReal(final String externalUrl, final HttpClientWrapper httpClientWrapper, final String urlHost)
	        throws Throwable {
		return getUrlImage(externalUrl, getHtmlString(httpClientWrapper, urlHost, externalUrl, externalUrl, null, this::noChange),
		        this::getCameraFor);
	}

	private String getCameraFor(final String cameraUrl, final String html) {
		final String urlMiddle = getImageFromPattern(html, "('http)([^']*)(m3u8')");
		if (isNotFoundImage(urlMiddle)) {
			return null;
		}
		return HTTP + urlMiddle + M_3_U_8;
	}

	@Override
	public boolean isActiveForUrl(final String url) {
		return url.startsWith(CHART_MARYLAND_GOV);
	}

	@Override
	public boolean isForStream() {
		return true;
	}

}
