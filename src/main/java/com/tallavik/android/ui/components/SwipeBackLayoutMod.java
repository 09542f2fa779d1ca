package com.tallavik.android.ui.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that closes its activity when the user drags it away from the enabled edge (the profile
 * screen slides down from the top); with no edge set it lets every touch through.
 */
public class SwipeBackLayoutMod extends FrameLayout {
    public enum DragEdge { LEFT, TOP, RIGHT, BOTTOM }

    private DragEdge dragEdge;
    private float downX;
    private float downY;
    private final int touchSlop;

    public SwipeBackLayoutMod(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
    }

    /** How far the touch has moved away from the enabled edge, in pixels. */
    private float dragDistance(MotionEvent ev) {
        if (dragEdge == null) return 0;
        switch (dragEdge) {
            case LEFT: return ev.getRawX() - downX;
            case RIGHT: return downX - ev.getRawX();
            case TOP: return ev.getRawY() - downY;
            default: return downY - ev.getRawY();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            return false;
        }
        return dragEdge != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDistance(ev) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEdge == null) return false;
        float distance = Math.max(0, dragDistance(ev));
        boolean vertical = dragEdge == DragEdge.TOP || dragEdge == DragEdge.BOTTOM;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (vertical) setTranslationY(dragEdge == DragEdge.TOP ? distance : -distance);
            else setTranslationX(dragEdge == DragEdge.LEFT ? distance : -distance);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // past a quarter of the screen the activity closes; short of it the layout springs back
            if (distance > (vertical ? getHeight() : getWidth()) / 4f && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            } else {
                setTranslationX(0);
                setTranslationY(0);
            }
        }
        return true;
    }
}
