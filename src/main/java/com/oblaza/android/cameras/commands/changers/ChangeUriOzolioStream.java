/*
 * Turns an Ozolio relay URL into a playable stream address through two JSON calls. The first
 * response gives a session id and the first output id, which are combined into a session-open
 * request whose response names the stream source. The source is probed with Control404Util, and if
 * it is absent the whole sequence restarts from the first call. A missing response or id ends with
 * the no-image placeholder. The requested format comes from getType, which subclasses can
 * override.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.cameras.net.Control404Util;

import java.io.IOException;

public class ChangeUriOzolioStream extends AbstractChangeUri {

	public static final String HTTPS_RELAY_OZOLIO_COM = "https://relay.ozolio.com";
	public static final String HTTPS_RELAY_OZOLIO_COM_SES_API_CMD_OPEN_OID = "https://relay.ozolio.com/ses.api?cmd=open&oid=";
	public static final String STREAM_TRUE = "stream=true";
	public static final String M_3_U_8 = "M3U8";
	public static final String FORMAT = "format";
	public static final String SESSION = "session";
	public static final String ID = "id";
	public static final String OUTPUTS = "outputs";
	public static final String OUTPUT = "output";
	public static final String SOURCE = "source";

	@Override
	protected String changeCameraUriReal(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost)
	        throws Throwable {
		return changeCameraUriRealTry(cameraUrl, httpClientWrapper, urlHost, 1);
	}

	/**
	 * nextTry counts attempts starting at 1, and a failed probe on attempt 5 gives up, so there
	 * are at most five attempts and four sleep(3) pauses. Each retry repeats both calls, so it
	 * uses a fresh session id.
	 */
	private String changeCameraUriRealTry(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost,
	        final int nextTry) throws IOException {
		final String html = ChangeUriOzolioStream.getHtmlDataUtf(cameraUrl, httpClientWrapper, urlHost);
		if (html == null) {
			return AbstractChangeUri.NO_IMAGE_FOUND_PNG;
		}
		final JsonObject object = JsonParser.parseString(html).getAsJsonObject();
		final String idSession = getIdSession(object);
		if (isNotFoundImage(idSession)) {
			return AbstractChangeUri.NO_IMAGE_FOUND_PNG;
		}

		final String idOutput = getIdOutput(object);
		if (isNotFoundImage(idOutput)) {
			return AbstractChangeUri.NO_IMAGE_FOUND_PNG;
		}

		// For example, session "s1" and output "o2" give
		// ses.api?cmd=open&oid=s1&output=o2&format=M3U8.
		final String url2 = HTTPS_RELAY_OZOLIO_COM_SES_API_CMD_OPEN_OID + idSession + "&" + OUTPUT + "=" + idOutput + "&" + FORMAT
		        + "=" + getType();
		final String callResult = ChangeUriOzolioStream.getHtmlDataUtf(url2, httpClientWrapper, urlHost);
		if (callResult == null) {
			return AbstractChangeUri.NO_IMAGE_FOUND_PNG;
		}
		final String urlStream = getSource(callResult);
		if (isNotFoundImage(urlStream)) {
			return AbstractChangeUri.NO_IMAGE_FOUND_PNG;
		}
		if (Control404Util.isExists(urlStream)) {
			return urlStream;
		}
		if (nextTry > 4) {
			return AbstractChangeUri.NO_IMAGE_FOUND_PNG;
		}
		sleep(3);
		return changeCameraUriRealTry(cameraUrl, httpClientWrapper, urlHost, nextTry + 1);
	}

	public static String getSource(final String callResult) {
		final JsonObject object = JsonParser.parseString(callResult).getAsJsonObject();
		return object.get(OUTPUT).getAsJsonObject().get(SOURCE).getAsString();
	}

	private String getIdSession(final JsonObject object) {
		return object.get(SESSION).getAsJsonObject().get(ID).getAsString();
	}

	private String getIdOutput(final JsonObject object) {
		// Only the first entry of the outputs array is used; any further outputs are ignored.
		return object.get(OUTPUTS).getAsJsonArray().get(0).getAsJsonObject().get(ID).getAsString();
	}

	@Override
	public boolean isActiveForUrl(final String url) {
		return isActiveForUrlStatic(url);
	}

	public static boolean isActiveForUrlStatic(final String url) {
		// Both conditions must hold: the URL has the relay host prefix and ends exactly in
		// "stream=true".
		return url.startsWith(HTTPS_RELAY_OZOLIO_COM) && url.endsWith(STREAM_TRUE);
	}

	@Override
	public boolean isForStream() {
		return true;
	}

	protected String getType() {
		return M_3_U_8;
	}
}
