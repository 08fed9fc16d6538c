/*
 * Tests FileUploader with an XListener that keeps the success record or the failure code in
 * fields. The cases are a whole upload, a chunked upload finished on the main looper, a missing
 * file reported as 898 and a failing chunk reported as 9004 after repeated attempts.
 */
package util;

import android.net.Uri;
import android.os.Looper;

import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {
	JsonElement record;
	Integer failure;

	final XListener listener = new XListener() {
		public void onSuccess(JsonElement response) {
			record = response;
		}

		public void onFailure(int code, String msg) {
			failure = code;
		}
	};

	@After
	public void chunkSize() {
		// CHUNK_SIZE is static and some tests shrink it, so it is restored to 256 KiB after each
		// test.
		FileUploader.CHUNK_SIZE = 256 * 1024;
	}

	File file(String content) throws Exception {
		File file = File.createTempFile("upload", ".txt");
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	static String stored(JsonElement record) throws Exception {
		// Reads the uploaded content back from the path in the record's url, so that url has to
		// point to a local file.
		return new String(Files.readAllBytes(new File(Uri.parse(record.getAsJsonObject().get("url").getAsString()).getPath()).toPath()),
				StandardCharsets.UTF_8);
	}

	@Test
	public void wholeFileUpload() throws Exception {
		File file = file("one piece");
		new FileUploader(RuntimeEnvironment.getApplication(), file, listener).uploadWhole();
		assertEquals(file.getName(), record.getAsJsonObject().get("filename").getAsString());
		assertEquals("one piece", stored(record));
	}

	@Test
	public void largeFileGoesUpChunkByChunk() throws Exception {
		FileUploader.CHUNK_SIZE = 4;
		// With 4-byte chunks, the 10 bytes go up in three parts, and nothing is reported until the
		// main looper runs the queued work.
		new FileUploader(RuntimeEnvironment.getApplication(), file("0123456789"), listener).createRemoteFile();
		assertNull(record);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0123456789", stored(record));
		assertNull(failure);
	}

	@Test
	public void unreadableFileIsReported() throws Exception {
		File missing = file("gone");
		missing.delete();
		new FileUploader(RuntimeEnvironment.getApplication(), missing, listener).uploadWhole();
		shadowOf(Looper.getMainLooper()).idle();
		// A file that cannot be read is reported with code 898 by both upload paths, and no record
		// is kept.
		assertEquals(898, (int) failure);
		failure = null;
		new FileUploader(RuntimeEnvironment.getApplication(), missing, listener).createRemoteFile();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(898, (int) failure);
		assertNull(record);
	}

	@Test
	public void failingChunkIsRetriedThenReported() throws Exception {
		FileUploader.CHUNK_SIZE = 4;
		FileUploader uploader = new FileUploader(RuntimeEnvironment.getApplication(), file("0123456789"), listener);
		// Uploads one chunk to an upload id that does not exist, so every attempt fails.
		uploader.uploadBlock(uploader.readChunkBase64(4, 4), 4, "no-such-upload", listener);
		for (int retry = 0; retry < 3; retry++) {
			assertNull(failure);
			// Each attempt runs as one main-looper task, and the failure stays unreported until
			// the third one has run.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(9004, (int) failure);
		assertNull(record);
	}
}
