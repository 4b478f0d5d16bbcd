/*
 * Static access to one private SharedPreferences file through a single shared editor. init must
 * run before any other method, and only its first call opens the file. Each put or remove commits
 * synchronously and returns whether the write succeeded. Reads fall back to false, -1 or "" for
 * missing keys.
 */
package com.tortarex.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

	private static final String NAME = "com.tortarex.tortarex";

	private static SharedPreferences.Editor saveEditor;

	private static SharedPreferences saveInfo;

	public static void clearAll() {
		// Removes every key in the file and commits at once.
		saveEditor.clear().commit();
	}

	public static boolean getBoolean(String key) {
		return saveInfo.getBoolean(key, false);
	}

	public static int getInt(String key) {
		return saveInfo.getInt(key, -1);
	}

	public static String getString(String key) {
		return saveInfo.getString(key, "");
	}

	public static void init(Context context) {
		if (saveInfo == null) {
			saveInfo = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
			saveEditor = saveInfo.edit();
		}
	}

	public static boolean putBoolean(String key, boolean value) {
		saveEditor.putBoolean(key, value);
		return saveEditor.commit();
	}

	public static boolean putInt(String key, int value) {
		saveEditor.putInt(key, value);
		return saveEditor.commit();
	}
	public static boolean putString(String key, String value) {
		saveEditor.putString(key, value);
		return saveEditor.commit();
	}

	public static boolean remove(String key) {
		saveEditor.remove(key);
		return saveEditor.commit();
	}
}
