/*
 * Tests NetworkHelper's cache entries, charset parsing and last-known location, and the byte-sized
 * BitmapLruCache. It also covers the converters that turn Bmob ACLs and relations into JSON, and
 * ResourceHelper's lookup of resource ids by name along with the channel name.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import cn.bmob.v3.BmobACL;
import cn.bmob.v3.datatype.BmobRelation;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.GlobalSettings;
import resources.ResourceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	final Context context = RuntimeEnvironment.getApplication();

	static NetworkResponse response(String... headers) {
		Map<String, String> fields = new HashMap<String, String>();
		// The arguments are name and value pairs; an odd count would fail when it reaches the
		// missing value.
		for (int i = 0; i < headers.length; i += 2) {
			fields.put(headers[i], headers[i + 1]);
		}
		// Every response has a two-byte body, which the entry's data length is checked against.
		return new NetworkResponse(new byte[] { 1, 2 }, fields);
	}

	@Test
	public void cacheEntriesFollowTheCacheHeaders() {
		// no-cache or no-store means no entry at all.
		assertNull(NetworkHelper.buildCacheEntry(response("Cache-Control", "public, no-cache")));
		assertNull(NetworkHelper.buildCacheEntry(response("Cache-Control", "no-store")));

		long before = System.currentTimeMillis();
		Cache.Entry entry = NetworkHelper.buildCacheEntry(response("Cache-Control", "max-age=60", "ETag", "\"v1\""));
		// max-age=60 sets ttl to 60000 ms after the call, which the clock readings taken before
		// and after bracket; softTtl equals it.
		assertTrue(entry.ttl >= before + 60000 && entry.ttl <= System.currentTimeMillis() + 60000);
		assertEquals(entry.ttl, entry.softTtl);
		assertEquals("\"v1\"", entry.etag);
		assertEquals(2, entry.data.length);

		// Without Cache-Control, the span from Date to Expires, here five minutes, is added to the
		// local clock, so the result does not depend on whether the fixed dates are past or
		// future.
		entry = NetworkHelper.buildCacheEntry(response("Date", "Sat, 12 Dec 2026 10:00:00 GMT",
				"Expires", "Sat, 12 Dec 2026 10:05:00 GMT"));
		long left = entry.ttl - System.currentTimeMillis();
		assertTrue(left > 299000 && left <= 300000);
		assertTrue(entry.serverDate > 0);
		entry = NetworkHelper.buildCacheEntry(response("Cache-Control", "max-age=60, must-revalidate",
				"Date", "Sat, 12 Dec 2026 10:00:00 GMT", "Expires", "Sat, 12 Dec 2026 10:05:00 GMT"));
		// must-revalidate gives an entry that is already expired, despite max-age and Expires.
		assertTrue(entry.ttl <= System.currentTimeMillis());
	}

	@Test
	public void charsetComesFromTheContentType() {
		assertEquals("UTF-8", NetworkHelper.parseCharset(response("Content-Type", "text/html; charset=UTF-8").headers));
		// Without a charset parameter, or with no Content-Type at all, ISO-8859-1 is used.
		assertEquals("ISO-8859-1", NetworkHelper.parseCharset(response("Content-Type", "text/html").headers));
		assertEquals("ISO-8859-1", NetworkHelper.parseCharset(response().headers));
	}

	@Test
	public void lastKnownLocationPrefersTheNetwork() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// With no last known fix, the result is null.
		assertNull(new NetworkHelper(context).getLatitude());
		Location gps = new Location(LocationManager.GPS_PROVIDER);
		gps.setLatitude(1.5);
		gps.setLongitude(2.5);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		assertEquals("1.5", new NetworkHelper(context).getLatitude());
		Location network = new Location(LocationManager.NETWORK_PROVIDER);
		network.setLatitude(3.5);
		network.setLongitude(4.5);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
		// Once a network fix exists it wins over the GPS fix, and the coordinates come back as
		// strings.
		assertEquals("3.5", new NetworkHelper(context).getLatitude());
		assertEquals("4.5", new NetworkHelper(context).getLongitude());
	}

	@Test
	public void bitmapCacheCountsBytesAndEvictsTheOldest() {
		Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// The size is counted in bytes: each 10 by 10 ARGB_8888 bitmap takes 400, so 800 holds
		// exactly two.
		BitmapLruCache cache = new BitmapLruCache(800);
		cache.putBitmap("a", first);
		cache.putBitmap("b", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		assertEquals(800, cache.size());
		// Reading a marks it as recently used, which leaves b as the oldest entry.
		assertSame(first, cache.getBitmap("a"));
		cache.putBitmap("c", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// Adding c goes over 800 and evicts b, not a.
		assertNull(cache.getBitmap("b"));
		assertSame(first, cache.getBitmap("a"));
	}

	@Test
	public void aclAndRelationConvertToJson() {
		BmobACL acl = new BmobACL();
		acl.getAcl().put("*", Collections.singletonMap("read", true));
		assertEquals("{\"*\":{\"read\":true}}", new BmobAclConverter().toJson(acl).toString());

		BmobRelation relation = new BmobRelation();
		// A relation with no objects converts to null rather than to an empty object.
		assertNull(new BmobRelationConverter().toJson(relation));
		relation.getObjects().add("id1");
		assertEquals("{\"objects\":[\"id1\"]}", new BmobRelationConverter().toJson(relation).toString());
	}

	@Test
	public void resourceIdsByNameAndTheChannel() {
		ResourceHelper resources = ResourceHelper.getInstance(context);
		assertEquals(com.elvavio.likemath.android.R.string.bmob_common_silent_download_finish,
				resources.getStringId("bmob_common_silent_download_finish"));
		assertEquals(com.elvavio.likemath.android.R.layout.rank, resources.getLayoutId("rank"));
		assertEquals(com.elvavio.likemath.android.R.id.btnOK, resources.getId("btnOK"));
		// An unknown name gives 0.
		assertEquals(0, resources.getId("no_such_view"));
		// The channel name read for this app is likemath.
		assertEquals("likemath", GlobalSettings.getChannel(context));
	}
}
