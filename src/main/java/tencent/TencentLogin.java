/*
 * Starts a QQ login through the Tencent SDK, or reuses auth data stored under "AuthData" by
 * passing its "QQ" part to AuthDataLogin. Also holds static helpers that gzip a string into an
 * ISO-8859-1 string and back, and that read a byte array that may or may not be gzipped. A fresh
 * login goes through TencentLoginListener, which keeps a reference to this object.
 */
package tencent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.listener.OtherLoginListener;

import com.tencent.tauth.Tencent;

import login.AuthDataLogin;
import storage.Storage;
import util.CommonUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class can start login qq account.
 */
public final class TencentLogin {
	
	private Tencent tencent;
	private String appId;
	private Context context;
	
	private Storage storage;
	
	private OtherLoginListener loginListener;
	
	public TencentLogin() {
		
	}

	public TencentLogin(Context context, String appKey, OtherLoginListener loginListener) {
		
		this.context = context;
		this.appId = appKey;
		
		storage = new Storage(context);
		
		this.loginListener = loginListener;
	}
	
	/**
	   * 压缩字符串
	   */
	  
	  public static String compressString(String str) {
			
			String encodeStr = str;
		  
			// Null and empty input are returned unchanged, with no compression.
			if (str == null || str.length() == 0) {
		        return str;
		    }
		  
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		  
		    try {
				
		    	GZIPOutputStream gzip = new GZIPOutputStream(out);
		    	// getBytes uses the platform default charset, and decompressString decodes with
		    	// that same default.
		    	gzip.write(str.getBytes());
		    	gzip.close();
		    	
		    	// ISO-8859-1 maps each byte to exactly one char, so decompressString can recover
		    	// the exact compressed bytes with the same charset.
		    	encodeStr = out.toString("ISO-8859-1");
			}
		    
		    catch (IOException e) {
				
		    	// After a failure encodeStr still holds the input, so the uncompressed text is
		    	// returned.
		    	e.printStackTrace();
			}
		    
		    return encodeStr;
		}
	  
	  /**
	   * 解压缩字节数组
	   */
	  
	  public static String decompressBytes(byte[] in) {
		    
		  StringBuilder outStr = new StringBuilder();
		  int magic = 0;  
		  // Needs at least two bytes of input. The first two are combined big-endian; for example,
		  // 0x1f and 0x8b give (0x1f << 8) | 0x8b = 0x1f8b.
		  byte[] buff = {in[0],in[1]};
		  
		  for (byte b : buff) {  
		    magic <<= 8;  
		    magic |= (b & 0xff);  
		  } 
		  
		  // gzip streams start with the bytes 0x1f 0x8b
		  boolean isGzip = magic == 0x1f8b;

		  try {
			  
		    InputStream inStream = new ByteArrayInputStream(in);
		    
		    if (isGzip) {
		      inStream = new GZIPInputStream(inStream);
		    }
		    
		    // Input that is not gzipped is read as plain text. Lines are appended without their
		    // line breaks, so multi-line text comes back joined into one line.
		    BufferedReader reader = new BufferedReader( new InputStreamReader( inStream ), 1000 );
		    
		    for(String line = reader.readLine(); line != null; line = reader.readLine()) {
		      outStr.append(line);
		    }
		    
		    inStream.close();
		  }
		  
		  catch (Exception ex) {
		    
			  // On error, whatever text was read up to that point is returned.
			  ex.printStackTrace();
		  }
		  
		  return outStr.toString();
		}
	  
	  /**
	   * 解压缩字符串
	   */
	  public static String decompressString(String str) {
			
			if (str == null || str.length() == 0) {
		        return str;
		    }
		  
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    ByteArrayInputStream in;
		    
		    try {
				
		    	in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
				GZIPInputStream gzip = new GZIPInputStream(in);
		    	byte[] buffer = new byte[256];
			    int n;
			    
			    // read returns -1 at the end of the stream, which ends the loop.
			    while ((n = gzip.read(buffer)) >= 0) {
			        out.write(buffer, 0, n);
			    }
			    gzip.close();
			}
		    
		    catch (IOException e) {
				
		    	e.printStackTrace();
			}
		    
		    // The output bytes are decoded with the default charset, matching the getBytes call in
		    // compressString.
		    return out.toString();
		}
	  
	public void login() {
		
		String value = storage.getString("AuthData", "");
		
		if (TextUtils.isEmpty(value)) {
			
			if (!CommonUtils.isNetworkAvailable(context)) {
				
				Toast.makeText(context, "无网络连接...", Toast.LENGTH_SHORT).show();
			}
			
			else {
				
				tencent = Tencent.createInstance(appId, context.getApplicationContext());
				// Logging out first clears any earlier session before a new login is requested.
				tencent.logout(context);
				// The context must be an Activity here, or the cast throws.
				tencent.login((Activity) context, "all", new TencentLoginListener(this));
			}
		}
		
		else {
			
			try {
				
				JSONObject obj = new JSONObject(value);
				// The stored "QQ" object is re-keyed under lowercase "qq". If it is missing,
				// optJSONObject gives null, and org.json's put with null leaves the wrapper empty.
				obj = obj.optJSONObject("QQ");
				obj = new JSONObject().put("qq", obj);
				
				AuthDataLogin manager = new AuthDataLogin();
				manager.loginWithAuthData(context, obj, loginListener);
			}
			
			catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	}
}
