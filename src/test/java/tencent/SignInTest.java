/*
 * Robolectric tests that check, through the log lines and toasts that result, how the QQ and Weibo
 * login classes choose between a fresh login, a login with saved auth data and refusing when
 * offline; they also cover the string compression and md5 helpers.
 */
package tencent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import weibo.WeiboLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ and Weibo sign-in through the cloud SDK, and their string helpers. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	Activity activity;

	@Before
	public void create() {
		// Each test gets a fresh activity and a cleared log, so lastLog sees only that test's
		// lines.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowLog.clear();
	}

	String lastLog() {
		// Gives the newest log message, or null when nothing was logged.
		return ShadowLog.getLogs().isEmpty() ? null : ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
	}

	void storeAuthData(String json) {
		// Saved auth data lives under AuthData in the private bmob preferences, where the login
		// classes look for it.
		activity.getSharedPreferences("bmob", Context.MODE_PRIVATE).edit().putString("AuthData", json).commit();
	}

	@Test
	public void qqLogin() {
		new TencentLogin(activity, "qq-app", null).login();
		assertEquals("login qq-app all", lastLog());

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowLog.clear();
		new TencentLogin(activity, "qq-app", null).login();
		// With no active network, the login only shows the no-network toast and logs nothing.
		assertEquals("无网络连接...", ShadowToast.getTextOfLatestToast());
		assertNull(lastLog());

		storeAuthData("{\"QQ\":{\"openid\":\"o1\"}}");
		new TencentLogin(activity, "qq-app", null).login();
		// Saved auth data takes the place of a fresh login, and the QQ key is lower-cased to qq.
		assertEquals("loginWithAuthData {\"qq\":{\"openid\":\"o1\"}}", lastLog());
	}

	@Test
	public void weiboLogin() {
		new WeiboLogin(activity, "wb-key", "http://localhost/back", null).login();
		assertEquals("anthorize wb-key email", lastLog());

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowLog.clear();
		new WeiboLogin(activity, "wb-key", "http://localhost/back", null).login();
		assertEquals("无网络连接...", ShadowToast.getTextOfLatestToast());
		assertNull(lastLog());

		storeAuthData("{\"weibo\":{\"uid\":\"u1\"}}");
		new WeiboLogin(activity, "wb-key", "http://localhost/back", null).login();
		assertEquals("loginWithAuthData {\"weibo\":{\"uid\":\"u1\"}}", lastLog());
	}

	@Test
	public void compressionRoundTripsAndMd5() throws Exception {
		String text = "leaderboard 排行 " + "x".repeat(200);
		String packed = TencentLogin.compressString(text);
		assertTrue(text.length() > packed.length());
		assertEquals(text, TencentLogin.decompressString(packed));
		// The packed string holds one char per byte, so its ISO-8859-1 bytes decompress to the
		// same text.
		assertEquals(text, TencentLogin.decompressBytes(packed.getBytes("ISO-8859-1")));
		// Bytes that are not compressed come back as their UTF-8 text.
		assertEquals("plain", TencentLogin.decompressBytes("plain".getBytes(StandardCharsets.UTF_8)));
		assertEquals("", TencentLogin.compressString(""));
		// This is the standard MD5 test value for "abc", in lower-case hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", WeiboLogin.md5("abc"));
	}
}
