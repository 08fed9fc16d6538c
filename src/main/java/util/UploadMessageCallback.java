/*
 * Runs the upload steps that FileUploader posts to its Handler. what=0 reads the chunk at the
 * message's offset and sends it with the message's ctx; what=1 reports failure code 898 to the
 * user's listener.
 */
package util;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

final class UploadMessageCallback implements Handler.Callback {
	
	private FileUploader uploader;

	UploadMessageCallback(FileUploader fileUploader) {
		
		this.uploader = fileUploader;
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
			
			case 0:
			
				JSONObject response = (JSONObject) msg.obj;
				
				try {
					
					String data = uploader.readChunkBase64(response.optInt("offset"), 
							FileUploader.CHUNK_SIZE);
					
					uploader.uploadBlock(data, 
							response.optInt("offset"), response.optString("ctx"), 
							uploader.listener);
				}
				
				catch (Exception e) {
					
					e.printStackTrace();
					uploader.listener.onFailure(898, "upload fail.");
				}
				
				// Returning false lets the Handler also run its own handleMessage.
				return false;
				
			case 1:
				
				uploader.listener.onFailure(898, "upload fail.");
				return false;
				
		}
		
		return false;
	}

}
