package com.daltanor.audiocompanion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * What a person sees of a window (a screen's, a dialog's): each shown view's size and place, and the
 * faults of the views it shows: a control or text of 0 px, off the screen (outside anything that
 * scrolls), covered by a view drawn over it, a control with no word or image, a text in the colour of
 * what lies under it. Touches go through the window's root as a finger's do. Needs native graphics.
 */
object ScreenCheck {

    /** Each shown view of [root]: class, id, text, and its place on screen (left, top, width x height). */
    fun dump(root: View): String = buildString {
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            append("  ".repeat(depth)).append(view.javaClass.simpleName).append(' ').append(name(view))
            append(" @${at[0]},${at[1]} ${view.width}x${view.height}")
            if (view is TextView && !view.text.isNullOrBlank()) append(" \"").append(view.text.toString().take(40)).append('"')
            if (view.hasOnClickListeners()) append(" [tap]")
            append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    /** The faults of what [root] shows; empty when each control and text can be seen and touched. */
    fun faults(root: View): List<String> {
        if (root.width == 0 || root.height == 0) return listOf("the window is not laid out (${root.width}x${root.height})")
        val screen = Rect(0, 0, root.width, root.height).also {
            val at = IntArray(2).also { a -> root.getLocationOnScreen(a) }
            it.offset(at[0], at[1])
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        draw(root, Canvas(bitmap))
        val faults = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            val used = view is TextView && !view.text.isNullOrBlank() || view.hasOnClickListeners() ||
                view is ImageView && view.drawable != null
            if (used) check(root, view, screen, bitmap)?.let { faults += "${view.javaClass.simpleName} ${name(view)}: $it" }
            if (view is ViewGroup && view.width > 0 && view.height > 0) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return faults
    }

    private fun check(root: View, view: View, screen: Rect, bitmap: Bitmap): String? {
        if (view.width == 0 || view.height == 0) return "0 px (${view.width}x${view.height})"
        val rect = onScreen(view)
        if (!screen.contains(rect) && !scrolls(view)) return "off the screen at $rect"
        if (!Rect(rect).intersect(screen)) return null
        val visible = Rect(rect).apply { intersect(screen) }
        val cx = visible.centerX()
        val cy = visible.centerY()
        coveredBy(root, view, cx, cy)?.let { return "covered by ${it.javaClass.simpleName} ${name(it)}" }
        if (view.hasOnClickListeners() && !showsSomething(view)) return "a control with no word or image"
        if (view is TextView && !view.text.isNullOrBlank()) {
            val area = Rect(rect.left + view.totalPaddingLeft, rect.top + view.totalPaddingTop,
                rect.right - view.totalPaddingRight, rect.bottom - view.totalPaddingBottom)
            area.offset(-screen.left, -screen.top)
            if (!area.intersect(0, 0, bitmap.width, bitmap.height) || uniform(bitmap, area)) return "its text does not show"
        }
        return null
    }

    /**
     * A touch at the centre of [view]'s part on screen, down then up through the window's root; [hold] makes it a
     * long press (the app runs meanwhile), else the finger lifts at once.
     */
    fun tap(view: View, hold: Duration = Duration.ZERO) {
        val root = view.rootView
        val target = touchTarget(view)
        // a control takes the touch itself (or a view inside it); a text or image takes it through the row that holds it
        check(target != null && (target === view || isAncestor(view, target) || !view.isClickable && isAncestor(target, view))) {
            "a touch on ${name(view)} reaches ${target?.let { name(it) }}"
        }
        val (x, y) = centre(view, root)
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        if (!hold.isZero) shadowOf(Looper.getMainLooper()).idleFor(hold)
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The view that takes a finger put down at the centre of [view] (the touch is then cancelled). */
    fun touchTarget(view: View): View? {
        val root = view.rootView as? ViewGroup ?: return view
        val (x, y) = centre(view, root)
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        var target: View? = root
        while (target is ViewGroup) {
            val next = firstTouchTarget(target) ?: break
            target = next
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_CANCEL, x, y, 0))
        return target
    }

    /** Saves what [root] shows as a PNG. */
    fun save(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        draw(root, Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Draws a frame of [root] at the clock's time, as the window does: view animations run on the frames' time. */
    private fun draw(root: View, canvas: Canvas) {
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        info?.javaClass?.getDeclaredField("mDrawingTime")?.apply { isAccessible = true }?.setLong(info, SystemClock.uptimeMillis())
        root.draw(canvas)
    }

    private fun centre(view: View, root: View): Pair<Float, Float> {
        val rect = onScreen(view)
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val visible = Rect(rect).apply { intersect(at[0], at[1], at[0] + root.width, at[1] + root.height) }
        return (visible.exactCenterX() - at[0]) to (visible.exactCenterY() - at[1])
    }

    private fun firstTouchTarget(group: ViewGroup): View? {
        val field = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        val touchTarget = field.get(group) ?: return null
        return touchTarget.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(touchTarget) as View?
    }

    private fun onScreen(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun scrolls(view: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent is ScrollView || parent is NestedScrollView || parent is HorizontalScrollView || parent is RecyclerView ||
                parent is AbsListView || parent is ViewPager || parent is ViewPager2) return true
            parent = parent.parent
        }
        return false
    }

    /** The topmost view drawn over [view] at (x, y), searched from the root down in drawing order. */
    private fun coveredBy(root: View, view: View, x: Int, y: Int): View? {
        var group: View = root
        while (group !== view) {
            if (group !is ViewGroup) return null
            val order = (0 until group.childCount).map { group.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }.asReversed()
            var next: View? = null
            for (child in order) {
                if (child.visibility != View.VISIBLE || !onScreen(child).contains(x, y)) continue
                if (child === view || isAncestor(child, view)) { next = child; break }
                drawsAt(child, x, y)?.let { return it }
            }
            group = next ?: return null
        }
        return null
    }

    private fun drawsAt(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !onScreen(view).contains(x, y) || view.alpha == 0f) return null
        val background = view.background
        if (background != null && !(background is ColorDrawable && background.alpha == 0) && background.isVisible) return view
        if (view is TextView && !view.text.isNullOrBlank()) return view
        if (view is ImageView && view.drawable != null) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) drawsAt(view.getChildAt(i), x, y)?.let { return it }
        return null
    }

    private fun showsSomething(view: View): Boolean = when {
        view is TextView && (!view.text.isNullOrBlank() || view.compoundDrawables.any { it != null }) -> true
        view is ImageView && view.drawable != null -> true
        view is ViewGroup -> (0 until view.childCount).any { view.getChildAt(it).isShown && showsSomething(view.getChildAt(it)) }
        else -> view !is ViewGroup && view !is TextView && view !is ImageView && view.background != null
    }

    private fun uniform(bitmap: Bitmap, area: Rect): Boolean {
        val first = bitmap.getPixel(area.left, area.top)
        for (y in area.top until area.bottom step 1) for (x in area.left until area.right step 1) {
            if (bitmap.getPixel(x, y) != first) return false
        }
        return true
    }

    private fun isAncestor(ancestor: View, view: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent === ancestor) return true
            parent = parent.parent
        }
        return false
    }

    private fun name(view: View): String =
        if (view.id == View.NO_ID) "-" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")
}
