/*
 * Helpers for reordering an item in a mutable list, for saving an int array in SharedPreferences
 * as one comma-separated string and reading it back, and for setting click handling and visibility
 * on views.
 */
package com.daltanor.audiocompanion.utils

import android.content.SharedPreferences
import android.view.View
import androidx.core.view.isVisible
import com.daltanor.commonuicomponent.utils.SingleClickListener

/**
 * Moves the first match of element to index and, and does nothing if it is absent. The index
 * counts from the list after removal, so [a,b,c].move(a, 2) gives [b,c,a].
 */
fun <T> MutableList<T>.move(element: T, and: Int) {
    val index = indexOf(element)
    if (index < 0) {
        return
    }
    removeAt(index)
    add(and, element)
}

/**
 * A missing or empty value gives an empty array, and "3,1,2" gives [3,1,2]. Each part goes through
 * toInt, so a part that is not a number throws NumberFormatException.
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


fun View.setSingleOnClickListener(onSingleClick: ((View) -> Unit)?) {
    setOnClickListener(SingleClickListener {
        onSingleClick?.invoke(it)
    })
}

inline fun View.showIf(condition: () -> Boolean): View {
    // The view becomes VISIBLE when the condition holds and GONE otherwise,
    // whatever its current visibility.
    visibility = if (condition.invoke()) View.VISIBLE else View.GONE
    return this
}
