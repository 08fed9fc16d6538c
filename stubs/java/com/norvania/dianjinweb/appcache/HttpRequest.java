/* Stand-in for the DianJin ad-wall SDK's HTTP request: the body that HttpClientWrapper posts. */
package com.norvania.dianjinweb.appcache;

import org.apache.http.HttpEntity;

public class HttpRequest {
	HttpEntity entity;

	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}
}
