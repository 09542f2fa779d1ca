/*
 * View helpers for visibility, the soft keyboard, Glide image loading, tints, snackbars and
 * throttled clicks, plus a small list utility. putIntArray and getIntArray work as a pair: the
 * ints are stored in SharedPreferences as a single comma-joined string.
 */
package com.daltanor.commonuicomponent.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList

// View Extension - visible(), gone()
fun View.visible() {
    // Writes only when the value changes.
    if (this.visibility != View.VISIBLE)
        this.visibility = View.VISIBLE
}

fun View.gone() {
    if (this.visibility != View.GONE)
        this.visibility = View.GONE
}

// View Extension - visible(isVisible: Boolean)
fun View.visible(isVisible: Boolean) {
    // False hides the view with GONE, not INVISIBLE.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.hideKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is shown for the view after it requests focus.
    requestFocus()
    inputManager.showSoftInput(this, 0)
}

fun SharedPreferences.getIntArray(key: String): IntArray {
    // A missing key gives "", which returns an empty array; an element that is not a number, as in
    // "1,,2", makes toInt throw NumberFormatException.
    val intArray = getString(key, "")
    if (!intArray.isNullOrEmpty()) {
        val array = intArray.split(',').toTypedArray()
        val csArray = IntArray(array.size)
        for (j in array.indices) csArray[j] = array[j].toInt()
        return csArray
    }
    return IntArray(0)
}

fun View.locationOnScreen(): Point {
    // Index 0 holds x and index 1 holds y.
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

fun View.getString(resId: Int): String {
    resources.also {
        return it.getString(resId)
    }
}

fun ImageView.loadImageFromUrl(url: String) {
    Glide.with(context).load(url).into(this)
}

fun ImageView.loadImageDrawable(drawable: Drawable) {
    Glide.with(context).load(drawable).into(this)
}

fun ImageView.loadImageFromUrl(url: String, drawable: Drawable) {
    Glide.with(context).load(url).placeholder(drawable).into(this)
}

fun ImageView.setImageTintListWithColor(colorId: Int) {
    imageTintList = ColorStateList.valueOf(context.getColorCompat(colorId))
}


fun View.displaySnakbar(message: String, duration: Int = Snackbar.LENGTH_SHORT): Snackbar {
    return Snackbar.make(this, message, duration).also {
        it.show()
    }
}

fun Button.setButtonTintListWithColor(colorId: Int) {
    backgroundTintList = ColorStateList.valueOf(context.getColorCompat(colorId))
}

fun SharedPreferences.Editor.putIntArray(
    key: String,
    value: ArrayList<Int>
): SharedPreferences.Editor {
    // For example, [3, 7, 9] is stored as "3,7,9"; an empty list is stored as "", which
    // getIntArray reads back as an empty array.
    val joined = value.joinToString(separator = ",") { it.toString() }
    return putString(key, joined)
}

/**
 * A null callback still installs the throttling listener, but clicks then do nothing.
 */
fun View.setSingleOnClickListener(delay: Int = 1000, onSingleClick: ((View) -> Unit)?) {
    setOnClickListener(SingleClickListener(delay) { subView ->
        onSingleClick?.invoke(subView)
    })
}

/**
 * The index is applied after removal: moving a to 2 in [a, b, c] gives [b, c, a]; an absent item
 * is a no-op, and an index past the shortened list's size throws.
 */
fun <T> MutableList<T>.move(item: T, index: Int) {
    val i = indexOf(item)
    if (i < 0) return
    removeAt(i)
    add(index, item)
}
