/*
 * Small Kotlin extension helpers for Context, Activity, lists of SettingsDeviceData and Date, plus
 * Timber logging wrappers. The functions are independent of each other; the only shared state is
 * ONE_DAY_MS, which plusDays reads each time it is called.
 */
package com.daltanor.commonuicomponent.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import timber.log.Timber

import com.daltanor.commonuicomponent.model.SettingsDeviceData

import java.util.Date

var ONE_DAY_MS = 86400000

fun Context.getColorCompat(colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.getDrawableCompat(drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Returns true only if every listed permission is granted, so calling it with no permissions
 * returns true.
 */
fun Context.hasPermissions(vararg permissions: String) = permissions.all {
    ContextCompat.checkSelfPermission(
        this, it
    ) == PackageManager.PERMISSION_GRANTED
}

// Activity Extension - hideKeyboard()
fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

/**
 * Keeps the input's size and order; a null title becomes an empty string.
 */
fun <T : SettingsDeviceData> List<T>.getUserNameList(): List<String> =
    mutableListOf<String>().apply {
        this@getUserNameList.forEach {
            this.add(it.title.orEmpty())
        }
    }

fun Date.plusDays(numberOfDays: Int): Date {
    // Converting to Long before multiplying avoids Int overflow: 30 days is 2,592,000,000 ms,
    // which is above Int's maximum.
    return Date(this.time + numberOfDays.toLong() * ONE_DAY_MS)
}

fun Date.plusMillis(numberOfMillis: Long): Date {
    return Date(this.time + numberOfMillis)
}

inline fun isNull(value: Any?) = value == null

/**
 * A null argument yields the text "null".
 */
inline fun toString(any: Any?): String = (any ?: "null").toString()

fun logD(message: String) = Timber.d(message)

fun logE(message: String) = Timber.e(message)
