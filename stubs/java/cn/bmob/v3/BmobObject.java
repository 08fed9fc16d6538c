/*
 * Stand-in for the Bmob cloud SDK's record base class: a small working replacement whose
 * "server" is an in-process table of records, each stored as a copy of its fields.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BmobObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The cloud: record id to the stored record. */
	static final Map<String, Stored> records = new LinkedHashMap<String, Stored>();

	static final class Stored {
		final Class<?> type;
		final Map<String, Object> values;

		Stored(Class<?> type, Map<String, Object> values) {
			this.type = type;
			this.values = values;
		}

		BmobObject toObject(String objectId) {
			try {
				BmobObject object = (BmobObject) type.getDeclaredConstructor().newInstance();
				for (Field field : fields(type)) {
					field.set(object, values.get(field.getName()));
				}
				object.objectId = objectId;
				return object;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private String objectId;

	public String getObjectId() {
		return objectId;
	}

	public void save(Context context, SaveListener listener) {
		String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
		synchronized (records) {
			records.put(id, new Stored(getClass(), values()));
		}
		objectId = id;
		// The listener is called synchronously, before save returns; the Bmob SDK instead saves
		// over the network and calls back asynchronously.
		listener.onSuccess();
	}

	public void update(Context context, String objectId, UpdateListener listener) {
		synchronized (records) {
			Stored stored = records.get(objectId);
			if (stored == null || stored.type != getClass()) {
				listener.onFailure(101, "object not found for " + objectId);
				return;
			}
			stored.values.putAll(values());
		}
		this.objectId = objectId;
		listener.onSuccess();
	}

	/** The record's columns: the fields declared below BmobObject. */
	static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != BmobObject.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private Map<String, Object> values() {
		Map<String, Object> values = new HashMap<String, Object>();
		try {
			for (Field field : fields(getClass())) {
				values.put(field.getName(), field.get(this));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}
}
