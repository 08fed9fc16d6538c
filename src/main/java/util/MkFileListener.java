package util;

import cn.bmob.v3.listener.XListener;

import json.JsonNode;

final class MkFileListener implements XListener {
	
	private FileUploader uploader;

	MkFileListener(FileUploader fileUploader) {
		
		this.uploader = fileUploader;
	}

	@Override
	public void onFailure(int code, String msg) {
		
		if (uploader.listener != null) {
			
			uploader.listener.onFailure(code, msg);
		}
	}

	@Override
	public void onSuccess(JsonNode resp) {
		
		if ("false".equals(resp.asObject().get("file").toString())) {
			
			String ctx = resp.asObject().get("ctx").asString();
			int offset = resp.asObject().get("offset").asInt();
			
			uploader.sendOffsetMessage(offset, ctx);
		}
		
		else {
			
			uploader.listener.onSuccess(resp);
		}
	}

}
