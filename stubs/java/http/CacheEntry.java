/* Stand-in for the Bmob SDK's HTTP cache entry. */
package http;

import java.util.Map;

public class CacheEntry {
	public byte[] data;
	public String etag;
	public long ttl;
	public long softTtl;
	public long serverDate;
	public Map<String, String> responseHeaders;
}
