/* Stand-in for the Bmob SDK's adapter of a value type to JSON. */
package json;

public interface ValueAdapter {
	JsonNode toJson(Object object);
}
