/*
 * SessionManager fills this with JsonMapper.fromJson; getSessionId saves every field to the app
 * config and caches sessionId when it is non-empty.
 */
package com.norvania.dianjinweb.appcache;

/**
 * Session response returned by the server.
 *
 */
public class SessionResponse {
  @JsonField(name = "publickey")
  public String publicKey;

  @JsonField(name = "show_offers")
  public int showOffers;

  @JsonField(name = "web_url")
  public String webUrl;

  @JsonField(name = "web_request_params")
  public String webRequestParams;

  @JsonField(name = "sessionid")
  public String sessionId;
}
