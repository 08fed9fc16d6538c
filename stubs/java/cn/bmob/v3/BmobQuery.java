/*
 * Stand-in for the Bmob cloud SDK's query: a small working replacement that runs the query
 * over the in-process records of BmobObject (equality, greater-than, one order column with
 * "-" for descending, limit) and answers the listener at once.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BmobQuery<T> {
	private final List<Object[]> equalTo = new ArrayList<Object[]>();
	private final List<Object[]> greaterThan = new ArrayList<Object[]>();
	private String order;
	private int limit = -1;

	public void addWhereEqualTo(String key, Object value) {
		equalTo.add(new Object[] { key, value });
	}

	public void addWhereGreaterThan(String key, Object value) {
		greaterThan.add(new Object[] { key, value });
	}

	public void order(String order) {
		this.order = order;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	@SuppressWarnings("unchecked")
	public void findObjects(Context context, FindListener<T> listener) {
		Class<?> type = recordType(listener);
		List<T> found = new ArrayList<T>();
		synchronized (BmobObject.records) {
			List<Map.Entry<String, BmobObject.Stored>> matching = new ArrayList<Map.Entry<String, BmobObject.Stored>>();
			for (Map.Entry<String, BmobObject.Stored> entry : BmobObject.records.entrySet()) {
				if (entry.getValue().type == type && matches(entry.getValue().values)) {
					matching.add(entry);
				}
			}
			if (order != null) {
				final boolean descending = order.startsWith("-");
				final String key = descending ? order.substring(1) : order;
				Collections.sort(matching, new Comparator<Map.Entry<String, BmobObject.Stored>>() {
					@Override
					public int compare(Map.Entry<String, BmobObject.Stored> a, Map.Entry<String, BmobObject.Stored> b) {
						int c = compareValues(a.getValue().values.get(key), b.getValue().values.get(key));
						return descending ? -c : c;
					}
				});
			}
			if (limit >= 0 && matching.size() > limit) {
				matching = matching.subList(0, limit);
			}
			for (Map.Entry<String, BmobObject.Stored> entry : matching) {
				found.add((T) entry.getValue().toObject(entry.getKey()));
			}
		}
		listener.onSuccess(found);
	}

	public void getObject(Context context, String objectId, GetListener listener) {
		BmobObject.Stored stored;
		synchronized (BmobObject.records) {
			stored = BmobObject.records.get(objectId);
		}
		if (stored == null) {
			listener.onFailure(101, "object not found for " + objectId);
		} else {
			listener.onSuccess(stored.toObject(objectId));
		}
	}

	private boolean matches(Map<String, Object> values) {
		for (Object[] condition : equalTo) {
			Object value = values.get(condition[0]);
			if (value == null ? condition[1] != null : !value.equals(condition[1])) {
				return false;
			}
		}
		for (Object[] condition : greaterThan) {
			Object value = values.get(condition[0]);
			if (value == null || compareValues(value, condition[1]) <= 0) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compareValues(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return ((Comparable) a).compareTo(b);
	}

	/** The record class named by the listener's FindListener type argument. */
	private static Class<?> recordType(Object listener) {
		for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
			for (Type type : c.getGenericInterfaces()) {
				if (type instanceof ParameterizedType
						&& ((ParameterizedType) type).getRawType() == FindListener.class) {
					return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
				}
			}
		}
		throw new IllegalArgumentException("FindListener without a record type");
	}
}
