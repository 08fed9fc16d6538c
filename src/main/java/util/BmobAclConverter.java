/*
 * Converts a BmobACL into a Gson tree built from its getAcl() value; any other type fails the
 * cast.
 */
package util;

import cn.bmob.v3.BmobACL;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import json.ValueAdapter;

final class BmobAclConverter implements ValueAdapter {

	@Override
	public JsonElement toJson(Object object) {
		
		return new Gson().toJsonTree(((BmobACL) object).getAcl());
	}

}
