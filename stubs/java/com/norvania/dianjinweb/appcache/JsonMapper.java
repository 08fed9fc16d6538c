/* Stand-in for the DianJin ad-wall SDK's JSON mapper: hands on to Gson, naming fields by JsonField. */
package com.norvania.dianjinweb.appcache;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonMapper {
	private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
		public String translateName(Field field) {
			JsonField name = field.getAnnotation(JsonField.class);
			return name == null ? field.getName() : name.name();
		}
	}).create();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public static Object fromJsonType(String json, Type type) {
		return gson.fromJson(json, type);
	}

	/** Captures a type argument: a subclass names the type it reads. */
	public abstract static class TypeReference<T> {
		public Type getType() {
			return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		}

		public static Class<?> getRawType(Type type) {
			if (type instanceof Class) {
				return (Class<?>) type;
			}
			if (type instanceof ParameterizedType) {
				return (Class<?>) ((ParameterizedType) type).getRawType();
			}
			if (type instanceof GenericArrayType) {
				return Object[].class;
			}
			return Object.class;
		}
	}
}
