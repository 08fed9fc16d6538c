/* Stand-in for the Bmob SDK's HTTP response. */
package http;

import java.util.Map;

public class NetworkResponse {
	public Map<String, String> headers;
	public byte[] data;
}
