/*
 * Starts a Sina Weibo login, either by reusing auth data stored under "AuthData" or by opening
 * Weibo authorization when nothing is stored. Stored data is rewrapped and passed to AuthDataLogin
 * with the caller's listener. A fresh authorization goes through WeiboLoginListener, which keeps
 * this object. The static md5 helper is also used by DownloadHandler to name APK files.
 */
package weibo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.listener.OtherLoginListener;

import com.sina.weibo.sdk.auth.WeiboAuth;

import login.AuthDataLogin;
import storage.Storage;
import util.CommonUtils;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeiboLogin {
	
	private Context context;
	
	private String appKey;
	private String redirectUrl;
	
	private WeiboAuth weiboAuth;
	
	private OtherLoginListener loginListener;
	
	private Storage storage;
	
	public WeiboLogin() {
		
	}
	
	
	/**
	 * 
	 * @param context      the context
	 * @param appKey       your app key
	 * @param redirectUrl  your app redirect url
	 * @param loginListener
	 */
	public WeiboLogin(Context context, String appKey, String redirectUrl,
			OtherLoginListener loginListener) {
		
		this.context = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.loginListener = loginListener;
		
		storage = new Storage(context);
	}
	
	/**
	 * Computes the MD5 hex digest of the string; returns null on failure.
	 */
	public static String md5(String s) {
        
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 
				'b', 'c', 'd', 'e', 'f' };
        
        try {
            
        	// getBytes uses the platform default charset, so non-ASCII input can hash differently
        	// on systems whose default charset differs.
        	byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            
            // Each byte becomes two lowercase hex digits, high nibble first; masking with 0xf
            // after the shift drops the sign-extended bits. Example: byte 0xAB (-85) gives 'a'
            // then 'b', and the 16-byte digest gives 32 characters.
            for (int i = 0; i < j; i++) {
            	byte byte0 = md[i];
            	str[k++] = hexDigits[byte0 >>> 4 & 0xf];
            	str[k++] = hexDigits[byte0 & 0xf];
            }
            
            return new String(str);
        }
        
        catch (Exception ex) {
        	// Any exception, including one caused by a null input, yields null.
        	return null;
        }
    }
	
	/**
	 * 开始登录
	 */
	public void login() {
		
		String value = storage.getString("AuthData", "");
		
		if (TextUtils.isEmpty(value)) {
			
			if (!CommonUtils.isNetworkAvailable(context)) {
				
				// Without a network only a short toast is shown, and the login listener is not
				// called.
				Toast.makeText(context, "无网络连接...", Toast.LENGTH_SHORT).show();
			}
			
			else {
				
				weiboAuth = new WeiboAuth(context, appKey, redirectUrl, "email");
			
				weiboAuth.anthorize(new WeiboLoginListener(this));
			}
		}
		
		else {
			
			try {
				
				JSONObject obj = new JSONObject(value);
				// If no "weibo" object is stored, optJSONObject gives null, and org.json's put
				// with null leaves the wrapper empty.
				obj = obj.optJSONObject("weibo");
				obj = new JSONObject().put("weibo", obj);
				
				AuthDataLogin manager = new AuthDataLogin();
				manager.loginWithAuthData(context, obj, loginListener);
			}
			
			catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	}
}
