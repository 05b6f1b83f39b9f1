/*
 * Static wrappers for reading and writing string, int, boolean, float and long values by key in
 * the SharedPreferences returned by Utils.getPreferences. Each getter returns the supplied default
 * when the key is absent. String and Boolean writes use apply, which updates memory at once and
 * writes to disk in the background. Int, float and long writes, remove and clearing use commit,
 * which blocks until written; its result is ignored. Every call takes a fresh editor, so each
 * write is its own transaction.
 */
package com.caldetec.wowcher.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

	/**
	 * Get preferences.
	 * @param context application context
	 * @param pref key
	 * @return string
	 */
	public static String getPref(final String pref, final Context context) {
		// The default is "", so a missing key and a stored empty string look the same; use
		// isContains to tell them apart.
		return getPreferences(context, pref, "");
	}

	/**
	 * Set preferences.
	 * @param context context
	 * @param pref key
	 * @param prefValue value
	 */
	public static void setPreferences(final Context context, final String pref, final String prefValue) {
		Prefs.getEditor(context).putString(pref, prefValue).apply();
	}

	public static void setPreferences(final Context context, final String pref, final int prefValue) {
		Prefs.getEditor(context).putInt(pref, prefValue).commit();
	}

	public static void setPreferences(final Context context, final String pref, final Boolean prefValue) {
		// putBoolean takes a primitive, so a null prefValue throws NullPointerException when
		// unboxed.
		Prefs.getEditor(context).putBoolean(pref, prefValue).apply();
	}

	public static void setFloatPreferences(final Context context, final String pref, final float prefValue) {
		Prefs.getEditor(context).putFloat(pref, prefValue).commit();
	}

	public static String getPreferences(final Context context, final String pref, final String defualtValue) {

		final SharedPreferences myPrefs = Prefs.getPreferences(context);

		// SharedPreferences throws ClassCastException if the key holds a value of another type.
		return myPrefs.getString(pref, defualtValue);
	}

	public static int getPreferences(final Context context, final String pref, final int defualtValue) {

		final SharedPreferences myPrefs = Prefs.getPreferences(context);

		return myPrefs.getInt(pref, defualtValue);
	}

	public static float getFloatPreferences(final Context context, final String pref, final float defualtValue) {

		final SharedPreferences myPrefs = Prefs.getPreferences(context);

		return myPrefs.getFloat(pref, defualtValue);
	}

	public static Boolean getPreferences(final Context context, final String pref, final Boolean defualtValue) {

		final SharedPreferences myPrefs = Prefs.getPreferences(context);

		// A null default is unboxed for getBoolean and throws NullPointerException.
		return myPrefs.getBoolean(pref, defualtValue);
	}

	public static boolean isContains(final Context context, final String pref) {
		return Prefs.getPreferences(context).contains(pref);
	}

	public static void remove(final Context context, final String pref) {
		Prefs.getEditor(context).remove(pref).commit();
	}

	public static void clealAll(final Context context) {
		// Removes every key in this preferences store, not only those written through this class.
		Prefs.getEditor(context).clear().commit();
	}

	private static SharedPreferences.Editor getEditor(final Context context) {
		return Prefs.getPreferences(context).edit();
	}

	private static SharedPreferences getPreferences(final Context _context) {
		// Every method reads and writes this one store, so keys are shared across all typed
		// setters.
		return Utils.getPreferences(_context);
	}

	/***
	 * add for long value
	 * @param context
	 * @param pref
	 * @param key
	 */
	public static void setPreferences(final Context context, final String pref, final long key) {

		// Despite its name, key is the value stored under pref.
		Prefs.getEditor(context).putLong(pref, key).commit();

	}

	/***
	 * 
	 * @param context
	 * @param pref
	 * @param defualtValue
	 * @return long defined
	 */
	public static long getLongPreferences(final Context context, final String pref, final long defualtValue) {

		final SharedPreferences myPrefs = Prefs.getPreferences(context);

		return myPrefs.getLong(pref, defualtValue);
	}

}
