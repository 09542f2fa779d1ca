package com.daltanor.commonbluetooth.base.bluetooth.view.dialog

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.daltanor.commonuicomponent.utils.SingleClickListener

/**
 * Walks up from this view and returns the first CoordinatorLayout it finds, or otherwise the
 * window content FrameLayout. If neither is found, it returns the outermost other FrameLayout it
 * passed, or null.
 */
internal fun View?.findSuitableParent(): ViewGroup? {
    var view = this
    var fallback: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return view
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = view
            }
        }

        // The walk stops at a parent that is not a View, such as the view root.
        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = view.parent
            view = if (parent is View) parent else null
        }
    } while (view != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}

/**
 * Same format as putIntArray: an absent or empty value gives an empty array, and any non-numeric
 * entry makes toInt throw.
 */
fun SharedPreferences.getIntArray(key: String): IntArray {
    val ss = getString(key, "")?.let { s ->
        if (s.isNotEmpty()) s.split(',').toTypedArray()
        else return intArrayOf()
    } ?: return intArrayOf()

    return IntArray(ss.size) {
        ss[it].toInt()
    }
}

fun SharedPreferences.Editor.putIntArray(key: String, value: ArrayList<Int>) = putString(key, value.joinToString(",") { it.toString() })


/**
 * Clicks are routed through SingleClickListener; a null callback leaves a listener attached that
 * does nothing.
 */
fun View.setSingleOnClickListener(onSingleClick: ((View) -> Unit)?) {
    setOnClickListener(SingleClickListener {
        onSingleClick?.invoke(it)
    })
}
