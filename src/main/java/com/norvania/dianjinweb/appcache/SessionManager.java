/*
 * Obtains and caches the session id that requests carry. getSessionId checks that an app id and
 * secret are configured. While no id is cached, it makes up to three calls to requestSession,
 * which sends an encrypted client-info body in a packet. requestSession maps the reply status to a
 * parsed SessionResponse, a null result or a SessionException. Both public methods are
 * synchronized, so one fetch runs at a time and invalidateSession cannot interleave with it.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class handling application session.
 *
 */
public class SessionManager extends ServiceBase {

    /**
     * Null until a fetch succeeds, and null again after invalidateSession clears it; it is never
     * set to an empty string.
     */
    private String cachedSession;

    SessionManager() {
    }

    private String encryptBody(Context context, ClientInfo requestBody, byte[] keySpec)
    {
        String out = null;
        try {
            String gsonBody = JsonMapper.toJson(requestBody);
            byte[] reqBody = gsonBody.getBytes("utf-8");
            byte[] encrypted = CryptoUtil.encrypt(reqBody, keySpec);
            out = ByteStringCodec.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
    
    private SessionResponse requestSession(Context context)
	  throws NetworkException, SessionException {
	    byte[] reqBody = buildRequestBody(context);
	    byte[] byteArray = null;
	    SessionResponse retVal = null;
	    // Compress type 0 leaves the body as built, and the session id is null because no session
	    // exists yet.
	    byteArray = PacketCodec.buildPacket(reqBody, (byte) 0, 2001, null);
	    if (byteArray != null) {
	      HttpRequest httpRequest = new HttpRequest();
	      ByteArrayEntity requestEntity = new ByteArrayEntity(byteArray);
	      httpRequest.setEntity(requestEntity);
	      try {
		String apiUrl = "https://api.example/index.php/server2";
		ServerResponse response = HttpClientWrapper.getInstance().execute(context, apiUrl, httpRequest, ServerResponse.class);
		Packet packet = PacketCodec.parsePacket(response.getBody());
		// Statuses 0 and 1001 parse the body. 1002 and 1003 clear stored authorization and return
		// null, which sends getSessionId to its next attempt. 1004, 3, 4, 8, 9 and all others
		// throw.
		switch (packet.header.status) {
		case 1001:
		case 0:
		  try {
		    retVal = JsonMapper.fromJson(new String(packet.body, "utf-8"), SessionResponse.class);
		  } catch (Exception e) {
		    e.printStackTrace();
		  }
		  break;
		case 1002:
		  AppIdProvider.getAppConfig().clearAuthorization(context);
		  break;
		case 1003:
		  AppIdProvider.getAppConfig().clearAuthorization(context);
		  break;
		case 1004:
		  throw new SessionException(ErrorCode.APP_NOT_AUTHORIZED.code);
		case 3:
		case 4:
		case 8:
		case 9:
		  throw new SessionException(ErrorCode.SDK_DEPRECATED.code);
		default:
		  throw new SessionException(ErrorCode.UNKNOWN.code);
		}
	      } catch (ResponseException e) {
		e.printStackTrace();
	      } catch (IOException e) {
		e.printStackTrace();
	      }
	    }
	    return retVal;
	  }
    
    private byte[] buildRequestBody(Context context) {
	    byte[] out = null;
	    try {
	      AppConfig appConfig = AppIdProvider.getAppConfig();
	      JSONObject body = new JSONObject();
	      String publicKey = appConfig.getPublicKey(context);
	      body.put("publickey", publicKey);
	      // The secret key is used twice: encrypted with the public key as sign, and as the key
	      // for CryptoUtil.encrypt of the client-info body.
	      byte[] secretKey = appConfig.getSecretKey(context).getBytes();
	      byte[] sign = PublicKeyCipher.encrypt(context, secretKey, publicKey);
	      body.put("sign", ByteStringCodec.encode(sign));
	      ClientInfo requestBody = appConfig.getClientInfo(context);
	      String newBody = encryptBody(context, requestBody, secretKey);
	      body.put("body", newBody);
	      String content = body.toString();
	      out = content.getBytes("utf-8");
	    } catch (JSONException e) {
	      e.printStackTrace();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return out;
	  }

    /**
     * Attempt to get a session ID.
     *
     * @param context
     * @return A valid session ID
     * @throws SessionException
     * @throws NetworkException
     */
    public synchronized String getSessionId(Context context)
	    throws SessionException, NetworkException {
		AppConfig appConfig = AppIdProvider.getAppConfig();
	    int appId = appConfig.getAppId(context);
	    String appSecret = appConfig.getAppSecret(context);
	    if (appId == 0) {
	      throw new SessionException(ErrorCode.UNINIT_APPKEY.code);
	    } else if (TextUtils.isEmpty(appSecret)) {
	      throw new SessionException(ErrorCode.UNINIT_APPSECRETE.code);
	    }
	    if (cachedSession == null) {
		    for (int i = 0; i < 3; i++) {
			SessionResponse resp = requestSession(context);
			if (resp != null) {
			  // Any non-null reply is saved, even one without a session id, so the public key and
			  // web settings update before the id check.
			  appConfig.saveSession(context, resp.publicKey, resp.showOffers,
			      resp.webUrl, resp.webRequestParams, resp.sessionId);
			}
			if (resp != null && !TextUtils.isEmpty(resp.sessionId)) {
			  cachedSession = resp.sessionId;
			  break;
			}
		    }
		    if (cachedSession == null) {
		      throw new SessionException(ErrorCode.UNKNOWN.code);
		    }
	    }
	    return cachedSession;
    }

    public synchronized void invalidateSession(String requestSession) {
	    // Clearing only on a match stops a caller holding an old id from discarding a newer
	    // session that another call already fetched.
	    if (TextUtils.equals(cachedSession, requestSession)) {
	      cachedSession = null;
	    }
    }
}
