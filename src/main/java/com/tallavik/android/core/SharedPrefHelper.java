/*
 * Static helpers that store and read single values in a private SharedPreferences file:
 * syncPrefsKey names the file and key names the entry. Each write opens an editor, makes one
 * change and calls commit, which writes synchronously; its success result is ignored. Reads return
 * a fixed default when the key is absent: false, 0, or null for strings and string sets.
 */
package com.tallavik.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import org.json.JSONObject;

/**
 * Helper class for SharePreferencs methods
 */
public class SharedPrefHelper
{
	/**
	 * A null object is ignored, leaving any old value in place. Otherwise the JSON text is stored
	 * as a string, so read it with getStringData and rebuild the JSONObject from it.
	 */
	public static void saveData(String syncPrefsKey, Context context, String key, JSONObject jobj) 
	{
		if(jobj == null)
		{
			return;
		}
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, jobj.toString());
	    editor.commit();
	}
	public static void saveData(String syncPrefsKey, Context context, String key, boolean bValue) 
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean(key, bValue);
	    editor.commit();
	}
	public static void saveData(String syncPrefsKey, Context context, String key, float fValue) 
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putFloat(key, fValue);
	    editor.commit();
	}
	public static void saveData(String syncPrefsKey, Context context, String key, int iValue) 
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(key, iValue);
	    editor.commit();
	}
	public static void saveData(String syncPrefsKey, Context context, String key, long lValue) 
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putLong(key, lValue);
	    editor.commit();
	}
	public static void saveData(String syncPrefsKey, Context context, String key, String sValue) 
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(key, sValue);
	    editor.commit();
	}


	/**
	 * After removal, every getter returns its default for this key.
	 */
	public static void deleteData(String syncPrefsKey, Context context, String key)
    {
        SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

	/**
	 * SharedPreferences throws ClassCastException if the key holds a value of another type, for
	 * example one saved with the int overload.
	 */
	public static boolean getBooleanData(String syncPrefsKey, Context context, String key)
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
		return settings.getBoolean(key, false);
	}
	public static float getFloatData(String syncPrefsKey, Context context, String key)
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
		return settings.getFloat(key, 0);
	}	
	public static int getIntData(String syncPrefsKey, Context context, String key)
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
		return settings.getInt(key, 0);
	}	
	public static long getLongData(String syncPrefsKey, Context context, String key)
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
		return settings.getLong(key, 0);
	}
	public static String getStringData(String syncPrefsKey, Context context, String key)
	{
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);        
		return settings.getString(key, null);
	}
	
	/**
	 * Returns null both when the key is absent and after an empty or null set was saved.
	 */
	public static Set<String> getStringSetData(String syncPrefsKey, Context context, String key) {
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);        
		return settings.getStringSet(key,null);
	}
	
	public static void saveData(String syncPrefsKey, Context context, String key, Set<String> setData) {
		SharedPreferences settings= context.getSharedPreferences(syncPrefsKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// An empty or null set removes the key instead of storing it, so readers cannot tell an
		// empty set from an absent one.
		if (setData != null && setData.size() > 0) {
			editor.putStringSet(key, setData);	
		} else {
			editor.remove(key);
		}
		
		editor.commit();
	}
}
