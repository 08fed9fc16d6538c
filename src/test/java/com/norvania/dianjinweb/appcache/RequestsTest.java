/*
 * Robolectric tests of the request layer against an HttpServer on a free local port. The server's
 * address is passed through the dianjin.server property, which is cleared after each test. The
 * tests cover errors for a missing app key or secret, retries of dropped requests, session caching
 * and invalidation, and how PacketCodec builds headers and payloads. Callbacks store their outcome
 * in fields or arrays that GLThread.idleUntil polls.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import com.norvania.dianjinweb.DianJinPlatform;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.GLThread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Requests through RequestTask, with an ad server of the test's own on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
	final Context context = RuntimeEnvironment.getApplication();
	int requests;

	/**
	 * Marks the call as finished and keeps its error; error stays null on success.
	 */
	static final class Apps implements RequestCallback<List<AppItem>> {
		boolean done;
		ErrorCode error;

		public void onSuccess(List<AppItem> result) {
			done = true;
		}

		public void onFailure(ErrorCode error) {
			this.error = error;
			done = true;
		}
	}

	@After
	public void noServer() {
		System.clearProperty("dianjin.server");
	}

	/**
	 * Waits up to ten seconds and returns the error, where null means success or no answer yet.
	 */
	ErrorCode appList() throws InterruptedException {
		Apps callback = new Apps();
		ApiRequests.requestAppList(context, callback);
		GLThread.idleUntil(() -> callback.done, 10);
		return callback.error;
	}

	/**
	 * Builds a server answer from a type byte, a zero short, status and body length as ints, 21
	 * zero bytes, then the body.
	 */
	static byte[] packet(int type, int status, byte[] body) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(type);
		out.writeShort(0);
		out.writeInt(status);
		out.writeInt(body.length);
		out.write(new byte[21]);
		out.write(body);
		return bytes.toByteArray();
	}

	/** Serves a session to each request, counting them; the requests numbered in dropped get no answer. */
	void serveSessions(int... dropped) throws Exception {
		// Port 0 lets the system choose. Each call starts another server and points the property
		// at it, and requests keeps counting across calls unless it is reset.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A dropped request is closed with no response headers, so the client's exchange
			// fails.
			int number = ++requests;
			if (Arrays.stream(dropped).anyMatch(n -> n == number)) {
				exchange.close();
				return;
			}
			try {
				byte[] answer = packet(0, 0, "{\"sessionid\":\"s1\",\"show_offers\":1}".getBytes("utf-8"));
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
			} catch (Exception e) {
				throw new java.io.IOException(e);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("dianjin.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Test
	public void apiRequestsReportWhatStopsThem() throws Exception {
		DianJinPlatform.initialize(context, 0, "secret");
		// An app key of 0 or an empty secret is reported as the matching uninitialised error.
		assertEquals(ErrorCode.UNINIT_APPKEY, appList());
		DianJinPlatform.initialize(context, 7, "");
		assertEquals(ErrorCode.UNINIT_APPSECRETE, appList());

		// a server that drops the first three requests: three tries, then the network error
		serveSessions(1, 2, 3);
		DianJinPlatform.initialize(context, 7, "secret");
		assertEquals(ErrorCode.NET_DISCONNECT, appList());
		assertEquals(3, requests);

		// resolveResultType reads the generic type argument that the callback gives
		// RequestCallback.
		assertEquals("java.util.List<com.norvania.dianjinweb.appcache.AppItem>",
				ApiRequests.resolveResultType(new Apps()).getTypeName());
	}

	@Test
	public void aRequestAnsweredOnItsSecondTryIsSentTwice() throws Exception {
		serveSessions();
		DianJinPlatform.initialize(context, 7, "secret");
		// With a session already fetched, the channel request is the only traffic on the new
		// server. Its first try is dropped and the retry answered, so two requests are counted.
		AppIdProvider.getAuthService().authorize(context);
		AppIdProvider.getSessionManager().getSessionId(context);
		requests = 0;
		serveSessions(1);
		ChannelInfo[] answer = { null };
		ErrorCode[] error = { null };
		ApiRequests.requestChannelInfo(context, 5, new RequestCallback<ChannelInfo>() {
			public void onSuccess(ChannelInfo result) {
				answer[0] = result;
			}

			public void onFailure(ErrorCode failure) {
				error[0] = failure;
			}
		});
		assertTrue(GLThread.idleUntil(() -> answer[0] != null || error[0] != null, 10));
		assertNull(error[0]);
		assertEquals(2, requests);
	}

	@Test
	public void simpleRequestSucceeds() throws Exception {
		serveSessions();
		DianJinPlatform.initialize(context, 7, "secret");
		boolean[] success = { false };
		SimpleRequest.runSimpleRequest(context, new RequestCallback<Object>() {
			public void onSuccess(Object result) {
				success[0] = true;
			}

			public void onFailure(ErrorCode error) {
			}
		});
		assertTrue(GLThread.idleUntil(() -> success[0], 10));
	}

	@Test
	public void invalidateSessionForgetsOnlyTheMatchingSession() throws Exception {
		serveSessions();
		DianJinPlatform.initialize(context, 7, "secret");
		AppIdProvider.getAuthService().authorize(context);
		// A new SessionManager fetches once and then caches. Invalidating another id keeps the
		// cache, while invalidating the held id forces a second fetch.
		SessionManager sessions = new SessionManager();
		assertEquals("s1", sessions.getSessionId(context));
		assertEquals(1, requests);
		sessions.invalidateSession("s2");
		assertEquals("s1", sessions.getSessionId(context));
		assertEquals(1, requests);
		sessions.invalidateSession("s1");
		assertEquals("s1", sessions.getSessionId(context));
		assertEquals(2, requests);
	}

	@Test
	public void packetsAndPayloads() throws Exception {
		byte[] built = PacketCodec.buildPacket("abc".getBytes(), (byte) 2, 2001, null);
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(header);
		// Expected header: a short 13, the type byte, the status as a short and the body length as
		// an int. Then come 32 ASCII zeros where the session goes when none is given, and 23 zero
		// bytes.
		out.writeShort(13);
		out.writeByte(2);
		out.writeShort(2001);
		out.writeInt(3);
		out.write("00000000000000000000000000000000".getBytes());
		out.write(new byte[23]);
		out.write("abc".getBytes());
		assertArrayEquals(header.toByteArray(), built);
		String session = "0123456789abcdef0123456789abcdef";
		// A given session fills bytes 9 to 40, right after the 2+1+2+4 byte prefix.
		assertArrayEquals(session.getBytes(), Arrays.copyOfRange(
				PacketCodec.buildPacket(new byte[0], (byte) 0, 1, session), 9, 41));

		// A type 1 answer has a compressed body that parsing inflates, and type 0 bodies come back
		// as sent. Empty or null input parses to null.
		Packet packet = PacketCodec.parsePacket(packet(1, 1001, CompressionUtil.compress("body".getBytes())));
		assertEquals(1, packet.header.type);
		assertEquals(1001, packet.header.status);
		assertEquals("body", new String(packet.body));
		assertEquals("plain", new String(PacketCodec.parsePacket(packet(0, 0, "plain".getBytes())).body));
		assertNull(PacketCodec.parsePacket(new byte[0]));
		assertNull(PacketCodec.parsePacket(null));

		DianJinPlatform.initialize(context, 7, "secret");
		AppIdProvider.getAuthService().authorize(context);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("channel_id", 5);
		// Payload type 0 is plain JSON with the params plus the package name. Type 1 is that JSON
		// compressed, and type 2 is it encrypted with the secret key, then text-encoded. Type 3 is
		// compressed then encrypted, and type 4 is a form whose length is a multiple of 128.
		byte[] plain = PacketCodec.buildPayload(context, params, (byte) 0);
		JSONObject json = new JSONObject(new String(plain, "utf-8"));
		assertEquals(5, json.getInt("channel_id"));
		assertEquals(context.getPackageName(), json.getString("package"));
		byte[] key = AppIdProvider.getAppConfig().getSecretKey(context).getBytes("utf-8");
		assertArrayEquals(plain, CompressionUtil.decompress(PacketCodec.buildPayload(context, params, (byte) 1)));
		assertArrayEquals(plain, CryptoUtil.decrypt(ByteStringCodec.decode(
				new String(PacketCodec.buildPayload(context, params, (byte) 2))), key));
		assertArrayEquals(plain, CompressionUtil.decompress(CryptoUtil.decrypt(
				PacketCodec.buildPayload(context, params, (byte) 3), key)));
		byte[] sealed = PacketCodec.buildPayload(context, params, (byte) 4);
		assertEquals(0, sealed.length % 128);
		assertNotEquals(new String(plain), new String(sealed));
	}
}
