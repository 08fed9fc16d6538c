/* Stand-in for the Bmob SDK's access list: user or role to its permissions. */
package cn.bmob.v3;

import java.util.HashMap;
import java.util.Map;

public class BmobACL {
	private final Map<String, Object> acl = new HashMap<String, Object>();

	public Map<String, Object> getAcl() {
		return acl;
	}
}
