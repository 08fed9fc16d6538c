/*
 * Reads the device's last known position, and also provides static helpers that turn a Volley
 * network response into a cache entry and pick the charset from its headers. The constructor asks
 * the network provider first and falls back to GPS; latitude and longitude stay null when neither
 * has a stored fix. buildCacheEntry relies on parseDate, which turns any date it cannot parse into
 * 0, so later checks treat that header as absent.
 */
package util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Map;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * This function use for get location when user use location service.
 */
public final class NetworkHelper {
	
	private LocationManager locationManager;
	private Location location;
	private String networkProvider = LocationManager.NETWORK_PROVIDER;
	private String gpsProvider = LocationManager.GPS_PROVIDER;

	/**
	 * 创建NetworkHelper实例
	 */
	public NetworkHelper() {
		
	}

	private String latitude;
	
	private String longitude;

	public NetworkHelper(Context context) {
		// 获得LocationManager实例
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// Each successful updateLocation call stores its fix in the location field, which is read
		// right after, so the first provider that answers supplies both values.
		if (updateLocation(networkProvider)) {
			latitude = String.valueOf(location.getLatitude());
			longitude = String.valueOf(location.getLongitude());
		} else if (updateLocation(gpsProvider)) {
			latitude = String.valueOf(location.getLatitude());
			longitude = String.valueOf(location.getLongitude());
		}
	}

	private boolean updateLocation(String providerName) {
		Location location = locationManager.getLastKnownLocation(providerName);
		if (location != null) {
			this.location = location;
			return true;
		}
		return false;
	}

	/**
	 * @param response The network response to use to construct the cache entry.
	 * @return The cache entry, or null if the response is not cacheable.
	 */
	public static Cache.Entry buildCacheEntry(NetworkResponse response) {
		
		long now = System.currentTimeMillis();

		Map<String, String> headers = response.headers;
		long serverDate = 0;
		long serverExpires = 0;
		long softExpire = 0;
		long finalExpire = 0;
		long maxAge = 0;
		boolean hasCacheControl = false;

		String serverEtag = null;

		String headerValue;

		headerValue = headers.get("Date");
		if (headerValue != null) {
			serverDate = parseDate(headerValue);
		}

		headerValue = headers.get("Cache-Control");
		if (headerValue != null) {
			
			hasCacheControl = true;
			
			// Directives are handled left to right, so their order matters: "max-age=60,
			// must-revalidate" ends with maxAge 0, while "must-revalidate, max-age=60" ends with
			// 60.
			String[] tokens = headerValue.split(",");
			
			for (int i = 0; i < tokens.length; i++) {
				
				String token = tokens[i].trim();
				
				// Either directive makes the response uncacheable, so null is returned at once and
				// no entry is built.
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					
					// A malformed number is ignored, and maxAge keeps its earlier value.
					try {
						maxAge = Long.parseLong(token.substring(8));
					} catch (Exception e) {
					}
				} else if (token.equals("must-revalidate")
						|| token.equals("proxy-revalidate")) {
					
					maxAge = 0;
				}
			}
		}

		headerValue = headers.get("Expires");
		if (headerValue != null) {
			serverExpires = parseDate(headerValue);
		}

		serverEtag = headers.get("ETag");
		
		// Cache-Control takes precedence over Expires even when it has no max-age; in that case
		// maxAge is 0 and the entry expires at once. Example: max-age=60 gives now + 60000 ms.
		// Without Cache-Control, an Expires one hour after Date gives now + 3600000 ms.
		if (hasCacheControl) {
			softExpire = now + maxAge * 1000;
		} 
		
		else if (serverDate > 0 && serverExpires >= serverDate) {
			softExpire = now + (serverExpires - serverDate);
		}

		// finalExpire is the same value, so ttl and softTtl are equal; with no usable headers,
		// both stay 0.
		finalExpire = softExpire;

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = serverEtag;
		entry.ttl = softExpire;
		entry.softTtl = finalExpire;
		entry.serverDate = serverDate;
		entry.responseHeaders = headers;

		return entry;
	}

	/**
	 * Parses an HTTP date header; returns 0 if it cannot be parsed.
	 */
	private static long parseDate(String dateStr) {
		try {
			
			return DateUtils.parseDate(dateStr).getTime();
		}
		
		catch (DateParseException e) {
			
			return 0;
		}
	}

	/**
	 * Retrieve a charset from headers
	 * 
	 * @param headers An {@link java.util.Map} of headers
	 * @return Returns the charset specified in the Content-Type of this header,
	 * or ISO-8859-1 if none can be found.
	 */
	public static String parseCharset(Map<String, String> headers) {
		
		String contentType = headers.get("Content-Type");
		
		if (contentType != null) {
			
			String[] params = contentType.split(";");
			
			// Starts at index 1 to skip the media type. Example: "text/html; charset=UTF-8" yields
			// " charset=UTF-8", which trims and splits into charset and UTF-8. The name match is
			// case-sensitive, and a parameter without exactly one = is skipped.
			for (int i = 1; i < params.length; i++) {
				
				String[] pair = params[i].trim().split("=");
				
				if (pair.length == 2) {
					
					if (pair[0].equals("charset")) {
						return pair[1];
					}
				}
			}
		}

		return "ISO-8859-1";
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
