package util;

import cn.bmob.v3.BmobACL;

import json.JsonMapper;
import json.JsonNode;
import json.ValueAdapter;

final class BmobAclConverter implements ValueAdapter {

	@Override
	public JsonNode toJson(Object object) {
		
		return new JsonMapper().toJsonTree(((BmobACL) object).getAcl());
	}

}
