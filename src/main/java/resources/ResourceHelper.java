/*
 * Looks up resource ids by name and type inside the app's own package, through one shared
 * instance.
 */
package resources;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {

	private static ResourceHelper instance = null;

	private Resources resources;
	private final String packageName;

	private ResourceHelper(Context context) {
		this.resources = context.getResources();
		this.packageName = context.getPackageName();
	}

	private int getResourceId(final String name, final String targetId) {
		
		// getIdentifier returns 0 when no resource of that name and type exists.
		return resources.getIdentifier(name, targetId, packageName);
	}

	/**
	 * Synchronized so that only one instance is ever created. The first caller's context decides
	 * the instance, and only its application context is kept, so no Activity stays referenced.
	 */
	public synchronized static ResourceHelper getInstance(Context context) {
		
		if (instance == null) {
			instance = new ResourceHelper(context.getApplicationContext());
		}
		
		return instance;
	}

	/**
	 * Gets resource id by application.
	 */
	public final int getId(String name) {
		return getResourceId(name, "id");
	}

	public final int getLayoutId(String name) {
		return getResourceId(name, "layout");
	}

	public final int getStringId(String name) {
		return getResourceId(name, "string");
	}
}
