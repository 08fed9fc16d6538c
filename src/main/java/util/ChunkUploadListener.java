/*
 * Handles the server's reply to one chunk upload. A failure asks FileUploader to retry and reports
 * code 9004 once the retries are used up. A success either queues the next chunk or passes the
 * final response to the user's listener.
 */
package util;

import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class ChunkUploadListener implements XListener {
	
	private final int offset;
	
	private final String ctx;
	
	private final XListener userListener;
	
	private FileUploader uploader;
	
	ChunkUploadListener(FileUploader uploader, 
                        final XListener userListener, 
                        final int offset, 
                        final String ctx) {
		
		this.uploader = uploader;
		this.userListener = userListener;
		this.offset = offset;
		this.ctx = ctx;
		
	}

	@Override
	public void onFailure(int code, String msg) {
		
		if (!uploader.retryUpload(offset, ctx)) {
			
			userListener.onFailure(9004,msg);
		}
	}

	@Override
	public void onSuccess(JsonElement resp) {
		
		// A "file" field that prints as false means the upload is not finished; the reply's ctx
		// and offset name the next chunk to send.
		if ("false".equals(resp.getAsJsonObject().get("file").toString())) {
			
			String ctx = resp.getAsJsonObject().get("ctx").getAsString();
			int offset = resp.getAsJsonObject().get("offset").getAsInt();

			uploader.sendOffsetMessage(offset, ctx);
		}
		
		else {

			userListener.onSuccess(resp);
		}
	}

}
