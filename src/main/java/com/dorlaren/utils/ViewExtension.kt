/*
 * Extension helpers for RecyclerView snapping, locating a container above a view, click listeners
 * and storing int lists in SharedPreferences. The snapping helpers attach a snap helper with a
 * SnapOnScrollListener and read the adapter position of the snapped view. putIntArray and
 * getIntArray must be used as a pair, since they share one comma-separated string format.
 */
package com.dorlaren.utils

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.dorlaren.helper.OnSnapPositionChangeListener
import com.daltanor.commonuicomponent.utils.SingleClickListener
import com.dorlaren.helper.SnapOnScrollListener

import java.util.ArrayList

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener,
) {
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener =
        SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)
    addOnScrollListener(snapOnScrollListener)
}

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when there is no layout manager or the helper finds no view to snap to,
    // as with an empty list.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = this.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Walks up the parents and returns the first CoordinatorLayout or content-id FrameLayout reached.
 * Failing both, it returns the outermost FrameLayout passed, or null if there was none. For
 * example, a view inside a FrameLayout inside a CoordinatorLayout yields the CoordinatorLayout.
 */
fun findSuitableParent(view: View?): ViewGroup? {
    var result: ViewGroup? = null
    var current: View? = view
    do {
        if (current is CoordinatorLayout) {
            result = current
            break
        }
        if (current is FrameLayout) {
            if (current.id == android.R.id.content) {
                result = current
                break
            }
            result = current
        }
        // The walk ends at a parent that is not a View, such as the root of the hierarchy.
        current = if (current != null) {
            current.parent as? View
        } else {
            null
        }
    } while (current != null)
    return result
}

fun View.setSingleOnClickListener(onSingleClick: ((View) -> Unit)?) {
    // Wrapping means a null handler still installs a listener, which then does nothing on click.
    val clickListener: (View) -> Unit = { onSingleClick?.invoke(it) }
    this.setOnClickListener(SingleClickListener(onSingleClick = clickListener))
}

fun SharedPreferences.Editor.putIntArray(
    key: String,
    value: ArrayList<Int>,
): SharedPreferences.Editor {
    // For example, [1, 22, 3] is stored as "1,22,3", and an empty list stores an empty string.
    val intArrayString = value.joinToString(",") { it.toString() }
    return putString(key, intArrayString)
}

fun SharedPreferences.getIntArray(key: String): IntArray {
    val string = this.getString(key, "")
    // A missing key or an empty string yields an empty array. A part that is not an integer makes
    // toInt throw NumberFormatException.
    if (string?.isNotEmpty() == true) {
        val list = string.split(',')
        val ints = IntArray(list.size)
        for (i in list.indices) {
            ints[i] = list[i].toInt()
        }
        return ints
    }
    return intArrayOf()
}
