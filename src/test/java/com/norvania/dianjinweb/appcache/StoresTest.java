/*
 * Robolectric tests for the ad-wall's local stores and helpers, each driving a store through its
 * public calls on an in-process Android. The balance test checks that a per-app properties file
 * gets a wrapped key on load and that a balance tied to another app id is discarded. The app-cache
 * test installs fake packages and follows the listener's events. The download test feeds callbacks
 * through the adapter into a manager and checks the recorded announcements.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.norvania.dianjinweb.DianJinPlatform;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad-wall's stores: balance, installed apps, downloads, device, icons, prefs and urls. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	/**
	 * Robolectric's application context, shared by every test here; the stores read and write
	 * under its storage and preferences.
	 */
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void balanceStoreKeepsAKeyAndResetsForAnotherApp() throws Exception {
		// With app id 7, the balance file name is derived from the bytes of "7", as the path on
		// the next line shows.
		DianJinPlatform.initialize(context, 7, "secret");
		BalanceStore store = BalanceStore.getInstance();
		File file = new File(StorageDirs.getStorageDir(context) + FileNameEncoder.encode("7".getBytes()) + ".properties");
		// The file must not exist yet, so the first load below is the one that creates the key and
		// writes it.
		assertFalse(file.exists());
		store.load(context);
		String keyName = ByteStringCodec.encode("key".getBytes());
		String wrapped = store.getProperties().getProperty(keyName);
		// The key is what follows the first eight characters of the decoded wrapper, and the test
		// requires it to be 16 bytes long.
		byte[] key = new String(ByteStringCodec.decode(wrapped)).substring(8).getBytes();
		assertEquals(16, key.length);
		// load persists the key, so its encoded name is already in the file on disk.
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains(keyName));
		store.load(context);
		String rewrapped = store.getProperties().getProperty(keyName);
		// A second load rewraps the key: the stored wrapper changes, yet the next assertion shows
		// the key inside is the same, so data encrypted under it stays readable.
		assertNotEquals(wrapped, rewrapped);
		assertEquals(new String(key), new String(ByteStringCodec.decode(rewrapped)).substring(8));

		String valueName = ByteStringCodec.encode("value".getBytes());
		// A value is the JSON record, encrypted with the key and then encoded; getBalance has to
		// decode, decrypt and parse it to return 42.
		store.getProperties().setProperty(valueName, ByteStringCodec.encode(
				CryptoUtil.encrypt("{\"id\":7,\"balance\":42}".getBytes(), key)));
		assertEquals(42, store.getBalance(context));
		// The same balance under id 8, which is not the initialized app id 7, yields 0, removes
		// the value entry and replaces the key, as the next three assertions check.
		store.getProperties().setProperty(valueName, ByteStringCodec.encode(
				CryptoUtil.encrypt("{\"id\":8,\"balance\":42}".getBytes(), key)));
		assertEquals(0, store.getBalance(context));
		assertNull(store.getProperties().getProperty(valueName));
		assertNotEquals(new String(key), new String(ByteStringCodec.decode(store.getProperties().getProperty(keyName))).substring(8));
	}

	/**
	 * Registers a fake package with the given ApplicationInfo flags in Robolectric's package
	 * manager; the apk path points nowhere, so only the package metadata is usable.
	 */
	void install(String name, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.flags = flags;
		info.applicationInfo.publicSourceDir = "/nowhere/" + name + ".apk";
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void installedAppCache() throws Exception {
		InstalledAppCache cache = InstalledAppCache.getInstance();
		// The cache is a singleton shared across tests, so it is emptied first.
		cache.clearCache();
		install("com.user.one", 0);
		install("com.system.app", ApplicationInfo.FLAG_SYSTEM);
		install("com.updated.app", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		// addApp returns false while the cache has not been filled, even for an installed user
		// app; the same holds again after clearCache below.
		assertFalse(cache.addApp(context, "com.user.one"));

		List<String> names = new ArrayList<String>();
		for (AppInfo app : cache.getInstalledApps(context)) {
			names.add(app.packageName);
		}
		// Only the plain user app is listed; the packages flagged FLAG_SYSTEM and
		// FLAG_UPDATED_SYSTEM_APP are left out.
		assertEquals("[com.user.one]", names.toString());

		List<String> heard = new ArrayList<String>();
		cache.addListener(new InstalledAppListener() {
			public void onAppAdded(AppInfo app) {
				heard.add("added " + app.packageName);
			}

			public void onAppRemoved(AppInfo app) {
				heard.add("removed " + app.packageName);
			}

			public void onCacheChanged() {
				heard.add("changed");
			}
		});
		install("com.user.two", 0);
		// Adding the same package twice returns true and notifies both times, but the size check
		// below shows it is listed only once.
		assertTrue(cache.addApp(context, "com.user.two"));
		assertTrue(cache.addApp(context, "com.user.two"));
		// The host app's own package is refused.
		assertFalse(cache.addApp(context, context.getPackageName()));
		assertEquals(2, cache.getInstalledApps(context).size());
		assertTrue(cache.removeApp("com.user.one"));
		// Removing a package that is already gone returns false and sends no event, as the
		// recorded list confirms.
		assertFalse(cache.removeApp("com.user.one"));
		// Each successful add or remove fires its own event, followed by onCacheChanged.
		assertEquals("[added com.user.two, changed, added com.user.two, changed, removed com.user.one, changed]", heard.toString());

		// findAppInfo still finds a system package that the listing leaves out.
		assertEquals("com.system.app", cache.findAppInfo(context, "com.system.app", false).packageName);
		// isInstalled also answers true for an updated system app, and false for an unknown
		// package.
		assertTrue(cache.isInstalled(context, "com.updated.app"));
		assertFalse(cache.isInstalled(context, "com.not.there"));

		cache.clearCache();
		// After clearCache, addApp is refused until getInstalledApps fills the cache again.
		assertFalse(cache.addApp(context, "com.user.two"));
		cache.getInstalledApps(context);
		assertTrue(cache.addApp(context, "com.user.two"));
		// The add that succeeded after clearCache reached no listener: the list still holds only
		// the six earlier events.
		assertEquals(6, heard.size());
	}

	@Test
	public void downloadCallbacksMoveTheStateAndNotify() throws Exception {
		// The manager's downloads map is keyed by url, and callbacks for url u update this AppInfo
		// in place.
		AppDownloadManager manager = new AppDownloadManager();
		AppInfo app = new AppInfo();
		app.name = "Game";
		app.packageName = "com.game";
		manager.downloads.put("u", app);
		DownloadListenerAdapter listener = new DownloadListenerAdapter(manager);

		listener.onDownloading(context, "u");
		// A progress of 40.5 is truncated to 40, and appSize takes the 1000 argument.
		listener.onProgress(context, "u", "apk", 40.5f, 400, 1000, 2.5f, 9);
		assertEquals(40, app.percentage);
		assertEquals(1000, app.appSize);
		listener.onPause(context, "u", 1000, "/p");
		// Pausing records url u with the value 1 in the downloads JSON kept in the preferences.
		assertEquals(1, new JSONObject(PrefsStore.getString(context, "downloads", "{}")).getInt("u"));
		listener.onWaiting(context, "u", true);
		listener.onResume(context, "u", "/p");
		assertEquals("/p", app.filePath);
		// Error code 4 gives the storage-full toast, 6 the network toast, and any other code, such
		// as 9, the plain failure toast; the last code is kept in errorCode.
		listener.onError(context, "u", 4, "u");
		assertEquals("Game下载失败，内部存储空间不足", ShadowToast.getTextOfLatestToast());
		listener.onError(context, "u", 6, "u");
		assertEquals("Game下载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		listener.onError(context, "u", 9, "u");
		assertEquals("Game下载失败", ShadowToast.getTextOfLatestToast());
		assertEquals(9, app.errorCode);
		listener.onComplete(context, "u", "/done");
		listener.onCompleteWithPath(context, "u", "apk", "/done");
		// A callback for a url that is not in the map leaves this app untouched, so its state
		// stays COMPLETED.
		listener.onDownloading(context, "other");
		assertEquals(DownloadState.COMPLETED, app.state);
		// Every callback for u is announced in order, and each state change carries the new
		// DownloadState name.
		assertEquals("[changed com.game DOWNLOADING, changed com.game DOWNLOADING, changed com.game PAUSE, "
				+ "changed com.game WAITTING, changed com.game DOWNLOADING, changed com.game FAILED, "
				+ "changed com.game FAILED, changed com.game FAILED, completed com.game, completed com.game, "
				+ "downloaded com.game]", manager.announced.toString());
	}

	@Test
	public void smallHelpers() throws Exception {
		// getEnum maps a known code to its constant and an unknown one, such as 99, to UNKOWN.
		assertEquals(DownloadState.COMPLETED, DownloadState.getEnum(4));
		assertEquals(DownloadState.UNKOWN, DownloadState.getEnum(99));

		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// With no device id set, a string of fifteen zeros is returned.
		assertEquals("000000000000000", DeviceInfo.getDeviceId(context));
		shadowOf(phone).setDeviceId("86ABC");
		// The device id is returned lower-cased.
		assertEquals("86abc", DeviceInfo.getDeviceId(context));
		android.net.wifi.WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifiManager).setConnectionInfo(wifi);
		// The MAC address comes back with its colons removed.
		assertEquals("aabbccddeeff", DeviceInfo.getMacAddress(context));
		// Wi-Fi that was off and gives no address is switched off again
		shadowOf(wifi).setMacAddress("");
		shadowOf(wifiManager).setConnectionInfo(wifi);
		wifiManager.setWifiEnabled(false);
		assertEquals("", DeviceInfo.getMacAddress(context));
		assertFalse(wifiManager.isWifiEnabled());

		// Icon set 0 has no file on disk, so this width is the bundled icon's and serves as the
		// baseline.
		int builtIn = IconLoader.loadIcon(context, 0, "load.png").getIntrinsicWidth();
		File icon = new File(StorageDirs.getIconDir(context) + "3" + File.separator + "load.png");
		icon.getParentFile().mkdirs();
		try (java.io.InputStream in = context.getAssets().open("math3")) {
			Files.copy(in, icon.toPath());
		}
		// A file in the icon dir's "3" folder overrides the bundled icon, so the width changes;
		// set 4 has no file there and falls back to the bundled one.
		assertNotEquals(builtIn, IconLoader.loadIcon(context, 3, "load.png").getIntrinsicWidth());
		assertEquals(builtIn, IconLoader.loadIcon(context, 4, "load.png").getIntrinsicWidth());

		PrefsStore.putString(context, "k", "v");
		assertEquals("v", PrefsStore.getString(context, "k", "d"));
		// A missing key returns the given default.
		assertEquals("d", PrefsStore.getString(context, "none", "d"));

		// stripPrefix removes the prefix and percent-decodes the rest; when the prefix does not
		// match, it returns an empty string.
		assertEquals("a b", UrlUtils.stripPrefix("app://a%20b", "app://"));
		assertEquals("", UrlUtils.stripPrefix("web://a", "app://"));
		// parseJson maps code and msg into an ApiResult, and it returns null for text that is not
		// valid JSON.
		ApiResult result = UrlUtils.parseJson("{\"code\":3,\"msg\":\"ok\"}");
		assertEquals(3, result.code);
		assertEquals("ok", result.message);
		assertNull(UrlUtils.parseJson("{not json"));
	}
}
