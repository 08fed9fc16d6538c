/*
 * Tests ApkDownloader against a local HTTP server. A finished download opens the package installer
 * for the saved apk, while test mode posts a finished notification instead. Progress updates
 * notification 0 until an HTTP error cancels it and shows a toast. GLThread.idleUntil waits for
 * each asynchronous result.
 */
package util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phone.GLThread;

import resources.GlobalSettings;
import weibo.WeiboLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	HttpServer server;
	String base;
	final Context context = RuntimeEnvironment.getApplication();
	final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Serves 100000 zero bytes, the size the first test expects to find on disk.
		server.createContext("/app.apk", exchange -> {
			byte[] body = new byte[100000];
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
		// Test mode is a static setting, so it is reset here to keep it from leaking into later
		// tests.
		GlobalSettings.setTestMode(false);
	}

	@Test
	public void downloadOpensTheInstaller() throws Exception {
		String url = base + "/app.apk";
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ApkDownloader(activity, url, "App");
		GLThread.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10);
		Intent install = shadowOf(activity).getNextStartedActivity();
		// The apk is saved in external storage under the md5 of its url.
		File apk = new File(Environment.getExternalStorageDirectory(), WeiboLogin.md5(url) + ".apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(100000, apk.length());
		// Opening the installer leaves no notification with id 0.
		assertNull(shadowOf(notifications).getNotification(0));
	}

	@Test
	public void inTestModeTheFinishedNotificationIsPosted() throws Exception {
		GlobalSettings.setTestMode(true);
		// This download starts from the application context rather than from an activity.
		new ApkDownloader(context, base + "/app.apk", "App");
		GLThread.idleUntil(() -> shadowOf(notifications).getNotification(0).tickerText != null, 10);
		Notification done = shadowOf(notifications).getNotification(0);
		assertEquals("下载完成，点击安装", done.tickerText.toString());
		assertEquals("App", shadowOf(done).getContentTitle().toString());
		// The finished notification cancels itself when it is tapped.
		assertTrue((done.flags & Notification.FLAG_AUTO_CANCEL) != 0);
	}

	@Test
	public void progressUpdatesTheNotificationAndAnErrorCancelsIt() throws Exception {
		// the 404 is held back until the progress is seen, so the error cannot cancel it first
		CountDownLatch release = new CountDownLatch(1);
		server.createContext("/missing.apk", exchange -> {
			try {
				release.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		ApkDownloader downloader = new ApkDownloader(context, base + "/missing.apk", "App");
		// A message with what 1 and arg1 42 asks for a progress update of 42, and idling the main
		// looper delivers it.
		new DownloadHandler(downloader).sendMessage(android.os.Message.obtain(null, 1, 42, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(42, shadowOf(notifications).getNotification(0).extras.getInt(Notification.EXTRA_PROGRESS));
		release.countDown();
		// Once released, the server's 404 reaches the downloader, which shows the HTTP status in a
		// toast.
		GLThread.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10);
		assertEquals("下载失败：HTTP 404", ShadowToast.getTextOfLatestToast());
		// The error also removes notification 0.
		assertNull(shadowOf(notifications).getNotification(0));
	}
}
