/*
 * Holds the views, buttons, list settings and layout resources for an alert dialog built on an
 * AppDialog and its window. The constructor reads layout resource ids and a show-title flag from
 * the alert-dialog styled attributes. It also wraps the dialog in a DialogHandler through a weak
 * reference and asks the dialog's delegate for a window feature. attachView decides which of two
 * candidate views becomes the container and inflates a ViewStub when one is given.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class AlertControllerViews {
    public final AppDialog dialog;
    public final Window window;
    public final int layoutResId;
    public final int listLayoutResId;
    public final int listItemLayoutResId;
    public final int multiChoiceItemLayoutResId;
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public CharSequence title;
    public View customView;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public NestedScrollView scrollView;
    public final boolean showTitle;

    public Drawable icon;

    public ListAdapter adapter;
    /**
     * Starts at -1, which is below any valid list index.
     */
    public int checkedItem = -1;

    public AlertController$RecycleListView listView;
    public final ViewClickListener buttonHandler = new ViewClickListener(1, this);
    public final DialogHandler dialogRef;
    public final Context context;

    /**
     * Returns layout when view is null; otherwise it detaches layout from its parent and returns
     * view. A ViewStub is replaced by its inflated result. The result is cast to ViewGroup, so a
     * non-group view throws ClassCastException, and null is returned when both arguments are null.
     */
    public static ViewGroup attachView(View view, View layout) {
        if (view == null) {
            ViewGroup viewGroup;
            if (layout instanceof ViewStub) {
                viewGroup = (ViewGroup) ((ViewStub)layout).inflate();
            } else {
                viewGroup = (ViewGroup) layout;
            }
            return viewGroup;
        } else {
            if (layout != null) {
                ViewParent param_2 = layout.getParent();
                if (param_2 instanceof ViewGroup) {
                    ((ViewGroup)param_2).removeView(layout);
                }
            }

            ViewGroup viewGroup;
            if (view instanceof ViewStub) {
                viewGroup = (ViewGroup) ((ViewStub)view).inflate();
            } else {
                viewGroup = (ViewGroup) view;
            }
            return viewGroup;
        }
    }

    public AlertControllerViews(Context context, AppDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogHandler handler = new DialogHandler();
        // The handler reaches the dialog only through a WeakReference, so the handler by itself
        // does not keep the dialog reachable.
        handler.dialogReference = new WeakReference<>(dialog);
        this.dialogRef = handler;
        // Values are read by index into the StyleableAttrs.ALERT_DIALOG array. Resource ids that
        // are not set fall back to 0, and the show-title flag falls back to true.
        TypedArray a = context.obtainStyledAttributes(null, StyleableAttrs.ALERT_DIALOG, 2130968631, 0x0);
        this.layoutResId = a.getResourceId(0, 0);
        a.getResourceId(2, 0);
        this.listLayoutResId = a.getResourceId(4, 0);
        a.getResourceId(5, 0);
        this.listItemLayoutResId = a.getResourceId(7, 0);
        this.multiChoiceItemLayoutResId = a.getResourceId(3, 0);
        this.showTitle = a.getBoolean(6, true);
        a.getDimensionPixelSize(1, 0);
        // The TypedArray must be recycled after the last read and not used again.
        a.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }
}
