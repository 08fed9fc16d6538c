/* Stand-in for the Bmob SDK's JSON tree node: hands on to Gson's JsonElement. */
package json;

import com.google.gson.JsonElement;

public class JsonNode {
	final JsonElement element;

	public JsonNode(JsonElement element) {
		this.element = element;
	}

	public JsonNode asObject() {
		return new JsonNode(element.getAsJsonObject());
	}

	public JsonNode get(String name) {
		JsonElement value = element.getAsJsonObject().get(name);
		return value == null ? null : new JsonNode(value);
	}

	public String asString() {
		return element.getAsString();
	}

	public int asInt() {
		return element.getAsInt();
	}

	@Override
	public String toString() {
		return element.toString();
	}
}
