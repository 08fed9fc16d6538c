package com.norvania.dianjinweb.appcache;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Static utility method for parsing urls.
 *
 */
public class UrlUtils {

	/**
	 * Parse json string as result json object.
	 * 
	 * @param json
	 * @return ApiResult object or null if parsing fails
	 */
	public static ApiResult parseJson(String json) {
		ApiResult res = null;
		try {
			// Any parse failure is logged and yields null, so callers must check the result.
			res = (ApiResult) JsonMapper.fromJsonType(json, new ResultTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Returns the decoded portion of a url after the prefix, for example, returns abc by given
	 * app://abc and prefix as app://
	 *
	 * @param url
	 * @param prefix
	 * @return Stripped url name or empty string value if no prefix matches.
	 */
	public static String stripPrefix(String url, String prefix) {
		String decodedUrl = "";
		String stripped = "";
		if (!TextUtils.isEmpty(url)
				&& url.startsWith(prefix)) {
			try {
				decodedUrl = URLDecoder.decode(url, "UTF-8");
				stripped = decodedUrl.substring(prefix.length());
			} catch (UnsupportedEncodingException e) {
				// On this path the whole url, prefix included, is returned.
				stripped = url;
			    e.printStackTrace();
			}
		}
		return stripped;
	}

}
