/*
 * Caches AppInfo records for user-installed apps, leaving out this app's own package and any
 * system or updated system package. getInstalledApps builds the list on its first call while the
 * list is null. addApp and removeApp then keep it current and notify each registered listener.
 * clearCache drops both the list and the listeners, so the next getInstalledApps scans again.
 * Lookups by package name check the list first and fall back to asking PackageManager directly.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
 * 缓存已安装的APP列表
 * 
 */
public class InstalledAppCache {
	private static volatile InstalledAppCache instance;
	/**
	 * Null until getInstalledApps first runs, and again after clearCache; addApp does nothing
	 * while it is null.
	 */
	private List<AppInfo> apps;
	private List<String> skippedPackages;
	private List<InstalledAppListener> listeners;

	/** 构建对象 */
	private InstalledAppCache() {
		listeners = new ArrayList<InstalledAppListener>();
		skippedPackages = new ArrayList<String>();
	}

	/**
	 * 加载AppInfo
	 * 
	 * @param context
	 * @param appInfo
	 * @return
	 * @throws NameNotFoundException
	 */
	private AppInfo loadAppInfo(Context context, ApplicationInfo appInfo)
			throws NameNotFoundException {
		return loadAppInfoWithSize(context, appInfo, true);
	}

	/**
	 * 加载AppInfo
	 * 
	 * @param context
	 * @param appInfo
	 * @param includeSize
	 *            是否包含APP Size信息
	 * @return
	 * @throws NameNotFoundException
	 */
	private AppInfo loadAppInfoWithSize(Context context,
			ApplicationInfo appInfo, boolean includeSize)
			throws NameNotFoundException {
		// Version name, version code, label and package come from PackageManager. With
		// includeSize, the size is the byte length of the app's public APK file.
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = pm.getPackageInfo(appInfo.packageName, 0);

		AppInfo app = new AppInfo();
		app.localVersion = packageInfo.versionName;
		app.localVersionCode = packageInfo.versionCode;
		app.packageName = appInfo.packageName;
		app.name = appInfo.loadLabel(pm).toString();
		if (includeSize) {
			String sourceDir = appInfo.publicSourceDir;
			File file = new File(sourceDir);
			app.appSize = file.length();
		}

		return app;
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public static InstalledAppCache getInstance() {
		// Double-checked locking; instance is volatile, so the outer check sees it fully built.
		if (instance == null) {
			synchronized (InstalledAppCache.class) {
				if (instance == null) {
					instance = new InstalledAppCache();
				}
			}
		}

		return instance;
	}

	/**
	 * 根据包名查找AppInfo
	 * 
	 * @param context
	 * @param packageName
	 * @param includeSize
	 * @return
	 */
	public synchronized AppInfo findAppInfo(Context context, String packageName,
			boolean includeSize) {
		AppInfo info = null;
		if (null != apps) {
			for (AppInfo appInfo : apps) {
				if (appInfo.packageName.equals(packageName)) {
					info = appInfo;
					break;
				}
			}
		}

		// An uncached package, such as a system app, is read fresh from PackageManager on each
		// call and is not added to the list. An unknown package gives null.
		if (null == info) {
			// 缓存中没有则抽取应用信息
			PackageManager pm = context.getPackageManager();
			try {
				ApplicationInfo applicationInfo = pm.getApplicationInfo(
						packageName, 0);
				info = loadAppInfoWithSize(context, applicationInfo, includeSize);
			} catch (NameNotFoundException e) {
			}
		}

		return info;
	}

	/**
	 * 重新缓存已安装的APP列表
	 * 
	 * @param context
	 */
	public void reload(Context context) {
		// getInstalledApps scans only while the list is null, so this rescans only after
		// clearCache.
		getInstalledApps(context);
	}

	/**
	 * 判断是否已安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public boolean isInstalled(Context context, String packageName) {
		// True for any package that PackageManager knows, cached or not, because the lookup falls
		// back to PackageManager.
		AppInfo appInfo = getAppInfo(context, packageName);
		return appInfo != null;
	}

	/**
	 * 判断应用是否是系统应用
	 * 
	 * @param app
	 * @return
	 */
	public boolean isSystemApp(ApplicationInfo app) {
		return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/**
	 * 判断应用是否是系统升级应用
	 * 
	 * @param app
	 * @return
	 */
	public boolean isUpdatedSystemApp(ApplicationInfo app) {
		return (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}

	/**
	 * 判断应用是否是用户安装的应用
	 * 
	 * @param app
	 * @return
	 */
	public boolean isUserApp(ApplicationInfo app) {
		// Either flag excludes the app; an updated preinstalled app has both set.
		return !isSystemApp(app) && !isUpdatedSystemApp(app);
	}

	/**
	 * 添加已安装的APP
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public synchronized boolean addApp(Context context, String packageName) {
		boolean ret = false;
		// Needs the list already built, and ignores this app's own package.
		if (null != apps
				&& !TextUtils.equals(packageName, context
						.getApplicationContext().getPackageName())) {
			PackageManager pm = context.getPackageManager();
			try {
				ApplicationInfo applicationInfo = pm.getApplicationInfo(
						packageName, 0);
				AppInfo app = loadAppInfo(context, applicationInfo);

				// If the package is already cached, its old entry is found in the list and
				// removed, so the add replaces it instead of duplicating it.
				AppInfo appInfo = findAppInfo(context, packageName, true);
				if (appInfo != null) {
					apps.remove(appInfo);
				}
				// System and updated-system apps stay out, as in getInstalledApps.
				ret = isUserApp(applicationInfo) && apps.add(app);
				if (ret && null != listeners) {
					// Each listener gets onAppAdded and then onCacheChanged before the next
					// listener is called.
					for (InstalledAppListener listener : listeners) {
						listener.onAppAdded(app);
						listener.onCacheChanged();
					}
				}
			} catch (NameNotFoundException e) {
			}
		}

		return ret;
	}

	/**
	 * 删除已安装的APP
	 * 
	 * @param packageName
	 * @return
	 */
	public synchronized boolean removeApp(String packageName) {
		// Only the first entry with the name is removed, and listeners hear of it only when one
		// was found.
		int index = -1;
		if (null != apps) {
			for (int i = 0; i < apps.size(); i++) {
				AppInfo app = apps.get(i);
				if (app.packageName.equals(packageName)) {
					index = i;
					break;
				}
			}
		}

		AppInfo appInfo = null;
		if (index != -1) {
			appInfo = apps.remove(index);
			if (null != listeners && !listeners.isEmpty()) {
				for (InstalledAppListener listener : listeners) {
					listener.onAppRemoved(appInfo);
					listener.onCacheChanged();
				}
			}
		}
		return appInfo != null;
	}

	/**
	 * 获取已安装APP的信息
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public AppInfo getAppInfo(Context context, String packageName) {
		return findAppInfo(context, packageName, false);
	}

	public synchronized List<AppInfo> getInstalledApps(Context context) {
		if (null == apps) {
			apps = new ArrayList<AppInfo>();
			skippedPackages.clear();
			PackageManager pm = context.getPackageManager();
			List<ApplicationInfo> applicationInfos = pm
					.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
			for (ApplicationInfo appInfo : applicationInfos) {
				if (!appInfo.packageName.equals(context.getApplicationInfo().packageName)) {
					try {
						if (isUserApp(appInfo)) {
							AppInfo app = loadAppInfo(context, appInfo);
							apps.add(app);
						} else {
							skippedPackages.add(appInfo.packageName);
						}
					} catch (NameNotFoundException e) {
						// 忽略获取应用异常
					}
				}
			}
		}
		// Callers get the live list, which later addApp and removeApp calls change.
		return apps;
	}

	/** Registers for add, remove and change notices until the next clearCache. */
	public synchronized void addListener(InstalledAppListener listener) {
		listeners.add(listener);
	}

	public void clearCache() {
		if (null != listeners) {
			listeners.clear();
		}

		apps = null;
	}

}
