/*
 * Uploads a local file to the Bmob file service, either in one request or in 256 KB chunks. The
 * chunked path starts with createRemoteFile; MkFileListener reads the server's ctx and offset and
 * calls sendOffsetMessage. The Handler then runs UploadMessageCallback, which reads the next chunk
 * and calls uploadBlock, and ChunkUploadListener repeats that step until the reply's file field is
 * no longer false. The request, task, uploadContext and retryCount fields are shared by every
 * step, and the user's listener receives the final success or failure.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.thing;

import net.JsonRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件服务上传助手
 */
public final class FileUploader {
	
	/**
	 * Bytes per chunk: 256 × 1024 = 262144. The field is public and not final, and
	 * createRemoteFile and UploadMessageCallback both read it at call time.
	 */
	public static int CHUNK_SIZE = 256 * 1024; // 256K

	private thing task;
	private JsonRequest request;
	private Context context;

	private String uploadContext;
	/**
	 * Only ever incremented, never reset, so one uploader makes at most three retries across all
	 * of its chunks.
	 */
	private int retryCount = 0;

	private RandomAccessFile randomAccessFile;
	private File file;

	/**
	 * Created along with the object, so it is bound to the constructing thread's Looper, and
	 * UploadMessageCallback handles every message on that thread. Constructing on a thread without
	 * a Looper makes Handler throw.
	 */
	private Handler handler = new Handler(new UploadMessageCallback(this));
	
	/**
	 * Package-private so that the listener classes and UploadMessageCallback can report the final
	 * result to the caller.
	 */
	XListener listener;

	/**
	 * 创建文件上传对象
	 */
	public FileUploader(Context context, File file, XListener listener) {
		
		// If the file cannot be opened, the exception is only printed. randomAccessFile, task and
		// context then stay unset, and readChunk later returns null.
		try {
			this.file = file;
			this.listener = listener;
			this.randomAccessFile = new RandomAccessFile(this.file, "r");
			this.task = thing.Code(context);
			this.context = context;
		}
		
		catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
	}

	/**
	 * 重试上传方法
	 */
	boolean retryUpload(int offset, String ctx) {
		boolean result = false;

		// After this step uploadContext always equals ctx, so the next test depends only on
		// retryCount; a new ctx does not restart the count.
		if (!ctx.equals(uploadContext)) {
			uploadContext = ctx;
		}

		// Example: the first three failures move retryCount from 0 to 1, 1 to 2 and 2 to 3, and
		// each time the chunk is resent from the same offset. The fourth failure returns false.
		if (uploadContext.equals(ctx) && retryCount < 3) {
			
			retryCount++;
			sendOffsetMessage(offset, ctx);
			result = true;
		}

		return result;
	}

	/**
	 * Read chunk of the local file.
	 * 
	 * @param offset
	 *            The position to start read.
	 * @param size
	 *            The data size to read.
	 * @return byte array of the data size.
	 * @throws IOException
	 */
	private byte[] readChunk(final long offset, final int size) throws IOException {
		
		if (randomAccessFile == null) {
			return null;
		}
		
		byte[] bytes;
		final long fileLength = randomAccessFile.length(); // 文件的字节
		int remaining = size;

		// Clamps the read to the end of the file. Example: a 614400-byte file read at offset
		// 524288 with size 262144 gives remaining = 90112.
		if (remaining + offset > fileLength) {
			remaining = (int) (fileLength - offset);
		}

		bytes = new byte[remaining];

		synchronized (bytes) {
			
			randomAccessFile.seek(offset);
			
			int read = 0;
			int c;
			
			// RandomAccessFile.read may return fewer bytes than requested, so this loops until
			// remaining bytes are read or read returns 0 or -1.
			while ((c = randomAccessFile.read(bytes, read, remaining - read)) > 0) {

				read += c;

				if (remaining <= read) // we read enough 'remaining' bytes so
										// stop.
				{
					break;
				}
			}

			// If the file gave fewer bytes than expected, only the bytes actually read are
			// returned, in a shorter array.
			if (read != bytes.length) {

				if (0 > read) {
					throw new IllegalArgumentException(0 + " > " + read);
				}

				byte[] newBytes = new byte[read];

				System.arraycopy(bytes, 0, newBytes, 0,
						Math.min(bytes.length, read));

				return newBytes;
			} 
			
			else {
				
				return bytes;
			}
		}
	}

	/**
	 * 发送通知消息
	 */
	void sendOffsetMessage(int offset, String ctx) {
		
		// The offset and ctx travel as a JSONObject in a what=0 message, so UploadMessageCallback
		// reads and sends the next chunk on the Handler's thread.
		try {

			// 构造JSON数据
			JSONObject json = new JSONObject();
			json.put("offset", offset);
			json.put("ctx", ctx);

			// 发送通知

			Message msg = Message.obtain(handler, 0, json);
			handler.sendMessage(msg);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String readChunkBase64(final long offset, final long size)
			throws Exception {

		// The long size is cast to int, so a chunk's length must fit in an int.
		byte[] chunk = readChunk(offset, (int) size);

		return CommonUtils.encodeBase64(chunk);
	}

	/**
	 * 上传整个文件
	 */
	public void uploadWhole() {
		
		try {

			// Reads the whole file as one chunk, so the entire file and its Base64 text are held
			// in memory at the same time.
			String data = readChunkBase64(0, file.length());

			// 构造JSON数据
			JSONObject dataJson = new JSONObject();
			
			JSONObject client = new JSONObject(); // 客户端信息
			client.put("caller", "Android");
			
			JSONObject ex = new JSONObject(); // 附加信息
			ex.put("uuid", UUID.randomUUID().toString());
			
			client.put("ex", ex);
			dataJson.put("client", client);

			JSONObject dataJson2 = new JSONObject();
			dataJson2.put("file", data);
			dataJson2.put("filename", file.getName());
			dataJson2.put("filesize", file.length());
			
			dataJson.put("data", dataJson2);
			dataJson.put("v", "v3.2.0"); // 接口版本
			dataJson.put("c", "Fack");

			request = new JsonRequest(context,
					"http://file.bmob.cn/7/files", dataJson);

			task = thing.Code(context).Code(request);
			
		}

		catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading or building the request becomes a what=1 message, which
			// UploadMessageCallback reports as code 898. Returning here skips sending the request.
			handler.sendEmptyMessage(1);
			return;
		}

		// ForwardingXListener hands the server's reply straight to the user's listener, with no
		// chunk handling.
		task.Code(new ForwardingXListener(this));
	}

	/**
	 * 上传指定的块
	 * @throws JSONException
	 */
	public void uploadBlock(
			String data, 
			final int offset, 
			final String ctx,
			XListener listener) throws JSONException {

		// 构造JSON数据
		JSONObject dataJson = new JSONObject();
		
		JSONObject client = new JSONObject(); // 客户端信息
		client.put("caller", "Android");
		
		JSONObject ex = new JSONObject(); // 附加信息
		ex.put("uuid", UUID.randomUUID().toString());
		client.put("ex", ex);
		dataJson.put("client", client);

		// data 数据
		JSONObject dataJson2 = new JSONObject();
		dataJson2.put("file", data);
		dataJson2.put("ctx", ctx);
		// ctx and offset come from the previous server reply and place this chunk within the
		// remote file.
		dataJson2.put("offset", offset);

		dataJson.put("data", dataJson2);
		dataJson.put("v", "v3.2.0"); // 接口版本
		dataJson.put("c", "Fack");

		request = new JsonRequest(context,
				"http://file.bmob.cn/7/bput", dataJson);

		task = thing.Code(context).Code(request);

		// ChunkUploadListener decides whether to send the next chunk, retry this one, or finish.
		task.Code(new ChunkUploadListener(this, listener, offset, ctx));
	}

	/**
	 * 创建远程文件
	 */
	public void createRemoteFile() {
		
		try {
			
			// Only the first chunk, at most CHUNK_SIZE bytes, goes with the mkfile request, while
			// filesize carries the file's full length.
			String data = readChunkBase64(0, CHUNK_SIZE);

			// 构造JSON数据
			JSONObject dataJson = new JSONObject();
			
			JSONObject client = new JSONObject(); // 客户端信息
			client.put("caller", "Android");
			
			JSONObject ex = new JSONObject(); // 附加信息
			ex.put("uuid", UUID.randomUUID().toString());
			
			client.put("ex", ex);
			dataJson.put("client", client);

			JSONObject mkFileJson = new JSONObject();
			mkFileJson.put("file", data);
			mkFileJson.put("filename", file.getName());
			mkFileJson.put("filesize", file.length());
			
			dataJson.put("data", mkFileJson);
			
			dataJson.put("v", "v3.2.0");
			dataJson.put("c", "Fack");

			request = new JsonRequest(context,
					"http://file.bmob.cn/7/mkfile", dataJson);

			task = thing.Code(context).Code(request);
		} 
		
		catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
			return;
		}

		// MkFileListener starts the chunk loop when the reply says the file is not yet complete.
		task.Code(new MkFileListener(this));
	}
}
