/*
 * Passes an upload result straight to the FileUploader's listener; used for the single-request
 * upload, where no chunk follow-up is needed.
 */
package util;

import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class ForwardingXListener implements XListener {
	
	private FileUploader uploader;

	ForwardingXListener(FileUploader uploader) {
		
		this.uploader = uploader;
	}

	@Override
	public void onFailure(int code, String msg) {
		
		uploader.listener.onFailure(code, msg);
	}

	@Override
	public void onSuccess(JsonElement resp) {
		
		uploader.listener.onSuccess(resp);
	}

}
