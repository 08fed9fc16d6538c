/* Stand-in for the Bmob SDK's adapter of a value type to JSON. */
package json;

import com.google.gson.JsonElement;

public interface ValueAdapter {
	JsonElement toJson(Object object);
}
