/*
 * Finds the magnified camera image on a wetterring.at page. The page is fetched as a parsed
 * document and getCameraFor reads the image from it, returning null whenever an element or the
 * attribute is missing.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriWetter extends AbstractChangeUri {

	@Override
	protected String changeCameraUriReal(final String cameraUrl, final HttpClientWrapper httpClientWrapper, final String urlHost)
	        throws Throwable {
		return getUrlImage(cameraUrl,
		        getHtmlDocument(httpClientWrapper, urlHost, cameraUrl, cameraUrl, null, html -> this.noChange(html)),
		        this::getCameraFor);
	}

	/**
	 * Search image inside document: the data-src of the img inside the
	 * "a.enable-magnifier" link.
	 */
	public String getCameraFor(final String externalUrl, final Document document) {
		final Element aMagnifier = document.selectFirst("a.enable-magnifier");
		if (aMagnifier == null) {
			return null;
		}
		final Element img = aMagnifier.selectFirst("img");
		if (img == null) {
			return null;
		}
		final String srcImage = img.attr("data-src");
		if (srcImage.isEmpty()) {
			return null;
		}
		return srcImage.replace("../../../../../", "https://wetterring.at/");
	}

	@Override
	public boolean isActiveForUrl(final String url) {
		return url.startsWith("https://wetterring.at/");
	}

}
