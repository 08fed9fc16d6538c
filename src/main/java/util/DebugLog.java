/*
 * Holds a debug flag and a tag, yet each level getter returns -1 whatever their values.
 */
package util;

public final class DebugLog {

	private static boolean debug = false;
	private static String TAG = "bmob.v3";

	public static int getVerboseLevel() {
		return -1;
	}

	public static int getDebugLevel() {
		return -1;
	}

	public static int getInfoLevel() {
		return -1;
	}

	public static int getWarnLevel() {
		return -1;
	}

	public static int getErrorLevel() {
		return -1;
	}
}
