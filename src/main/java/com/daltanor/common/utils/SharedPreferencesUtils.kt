/*
 * Stores and reads typed values in one private SharedPreferences file named by sharedPrefName.
 * Every write or removal opens an editor, queues the change with apply, and logs and then rethrows
 * any exception. Reads never throw for a missing key; they return a fixed default instead.
 */
package com.daltanor.common.utils

import android.content.Context
import android.content.SharedPreferences

import timber.log.Timber

class SharedPreferencesUtils(private val context: Context) {

    private val sharedPrefName = "rz-audio"

    fun add(key: String, value: String) {
        try {
            val editor = prefs.edit()
            editor.putString(key, value)
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the caller gets no success result.
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    fun add(key: String, value: Long) {
        try {
            val editor = prefs.edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    fun add(key: String, value: Int) {
        try {
            val editor = prefs.edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    fun add(key: String, value: Boolean) {
        try {
            val editor = prefs.edit()
            editor.putBoolean(key, value)
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    /**
     * A missing key gives null; a key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    fun getValue(key: String): String? {
        return prefs.getString(key, null)
    }

    fun getIntValue(key: String): Int {
        // A stored -1 reads the same as a missing key, because -1 is the default.
        return prefs.getInt(key, -1)
    }

    fun getLongValue(key: String): Long {
        return prefs.getLong(key, -1)
    }

    fun getBooleanValue(key: String): Boolean {
        // A missing key and a stored false both give false.
        return prefs.getBoolean(key, false)
    }

    fun remove(key: String) {
        try {
            val editor = prefs.edit()
            editor.remove(key)
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    /**
     * There is no backing field, so each access fetches the file from the Context again.
     */
    private val prefs: SharedPreferences
        get() {
            return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
        }
}
