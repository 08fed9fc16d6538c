/* Stand-in for the Bmob SDK's relation: the objects it relates. */
package cn.bmob.v3.datatype;

import java.util.ArrayList;
import java.util.List;

public class BmobRelation {
	private final List<Object> objects = new ArrayList<Object>();

	public List<Object> getObjects() {
		return objects;
	}
}
