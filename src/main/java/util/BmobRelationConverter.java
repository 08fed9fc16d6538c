package util;

import cn.bmob.v3.datatype.BmobRelation;

import json.JsonMapper;
import json.JsonNode;
import json.ValueAdapter;

final class BmobRelationConverter implements ValueAdapter {

	@Override
	public JsonNode toJson(Object object) {
		
		BmobRelation relation = (BmobRelation) object;
		
		if (relation.getObjects().size() == 0) {
			return null;
		}
		
		else {
			
			return new JsonMapper().toJsonTree(relation);
		}
	}

}
