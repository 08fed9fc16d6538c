/*
 * Turns a BmobRelation into a Gson tree of the whole relation, but returns null when the relation
 * holds no objects.
 */
package util;

import cn.bmob.v3.datatype.BmobRelation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import json.ValueAdapter;

final class BmobRelationConverter implements ValueAdapter {

	@Override
	public JsonElement toJson(Object object) {
		
		BmobRelation relation = (BmobRelation) object;
		
		if (relation.getObjects().size() == 0) {
			return null;
		}
		
		else {
			
			return new Gson().toJsonTree(relation);
		}
	}

}
