/*
 * Handles the reply to creating the remote file. An incomplete file starts the chunk loop at the
 * server's offset and ctx, and a complete file goes to the user's listener.
 */
package util;

import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class MkFileListener implements XListener {
	
	private FileUploader uploader;

	MkFileListener(FileUploader fileUploader) {
		
		this.uploader = fileUploader;
	}

	@Override
	public void onFailure(int code, String msg) {
		
		// A failure is dropped silently when no listener was given.
		if (uploader.listener != null) {
			
			uploader.listener.onFailure(code, msg);
		}
	}

	@Override
	public void onSuccess(JsonElement resp) {
		
		if ("false".equals(resp.getAsJsonObject().get("file").toString())) {
			
			String ctx = resp.getAsJsonObject().get("ctx").getAsString();
			int offset = resp.getAsJsonObject().get("offset").getAsInt();
			
			uploader.sendOffsetMessage(offset, ctx);
		}
		
		else {
			
			uploader.listener.onSuccess(resp);
		}
	}

}
