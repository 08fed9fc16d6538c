/* Stand-in for the Bmob SDK's JSON mapper: hands on to Gson. */
package json;

import com.google.gson.Gson;

public class JsonMapper {
	private final Gson gson = new Gson();

	public JsonNode toJsonTree(Object object) {
		return new JsonNode(gson.toJsonTree(object));
	}
}
