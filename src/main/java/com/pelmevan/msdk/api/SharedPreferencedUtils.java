/*
 * Typed wrappers over the app's default SharedPreferences. Each setter writes one key and commits
 * at once; each getter reads one key with a fallback. The preferences object is fetched once and
 * kept in a static field for later calls.
 */
package com.pelmevan.msdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencedUtils {

	public static SharedPreferences mPreference;

	public static SharedPreferences getPreference(Context con) {
		// Once mPreference is set, the Context passed on later calls is not used.
		if (mPreference == null) {
			mPreference = PreferenceManager.getDefaultSharedPreferences(con);
		}

		return mPreference;
	}

	public static void setInteger(Context con, String key, int value) {
		// commit() writes synchronously before it returns.
		getPreference(con).edit().putInt(key, value).commit();
	}

	public static int getInteger(Context con, String key, int defaultValue) {
		return getPreference(con).getInt(key, defaultValue);
	}

	public static void setString(Context con, String key, String value) {
		getPreference(con).edit().putString(key, value).commit();
	}

	public static String getString(Context con, String key) {
		// Returns null when the key is absent.
		return getPreference(con).getString(key, null);
	}

	public static String getString(Context con, String key, String defaultValue) {
		return getPreference(con).getString(key, defaultValue);
	}
	
	public static boolean getBoolean(Context con, String key, boolean defaultValue) {
		return getPreference(con).getBoolean(key, defaultValue);
	}
	
	public static void setBoolean(Context con, String key, boolean value) {
		getPreference(con).edit().putBoolean(key, value).commit();
	}
	
	public static void setFloat(Context con, String key, Float value) {
		// value is unboxed to a primitive, so it must not be null.
		getPreference(con).edit().putFloat(key, value).commit();
	}

	public static Float getFloat(Context con, String key, Float defaultValue) {
		// A null default becomes 0f, because getFloat takes a primitive.
		return getPreference(con).getFloat(key, defaultValue != null ? defaultValue : 0f);
	}
	
	public static void setLong(Context con, String key, Long value) {
		getPreference(con).edit().putLong(key, value).commit();
	}

	public static Long getLong(Context con, String key, Long defaultValue) {
		// defaultValue is unboxed to long, so it must not be null.
		return getPreference(con).getLong(key, defaultValue);
	}
	
}
