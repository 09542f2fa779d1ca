package com.dorlaren.helper

import android.view.DragEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Drag target of the trash row: shows [enterIcon] while a dragged colour hovers it, [exitIcon]
 * otherwise, and reports a drop.
 */
class TrashDragListner(
    private val enterIcon: Int,
    private val exitIcon: Int,
    private val dropListener: DropListener
) : View.OnDragListener {

    interface DropListener {
        fun onDroped()
    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> setIcon(view, enterIcon)
            DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> setIcon(view, exitIcon)
            DragEvent.ACTION_DROP -> {
                setIcon(view, exitIcon)
                dropListener.onDroped()
            }
        }
        return true
    }

    private fun setIcon(view: View, icon: Int) {
        when (view) {
            is ImageView -> view.setImageResource(icon)
            is LinearLayout -> (0 until view.childCount).map { view.getChildAt(it) }
                .filterIsInstance<ImageView>().forEach { it.setImageResource(icon) }
        }
    }
}
