/*
 * Reads window bounds from the platform WindowManager's current window metrics, either as activity
 * bounds or as bounds paired with display density. Two separate instances are kept as
 * defaultInstance and compatInstance, and both run the same code.
 */
package unnamed;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsProvider implements ActivityBoundsSource, MetricsSource {

    public static final WindowMetricsProvider defaultInstance;
    public static final WindowMetricsProvider compatInstance;

    static {
        defaultInstance = new WindowMetricsProvider();
        compatInstance = new WindowMetricsProvider();
    }

    @Override
    public final Rect getCurrentBounds(Activity activity) {
        // getClass throws NullPointerException if the bounds are null, so callers never receive
        // null.
        Rect bounds = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        bounds.getClass();
        return bounds;
    }

    @Override
    public final WindowBoundsMetrics getWindowMetrics(ContextWrapper context, DensityHelper uiContext) {
        uiContext.getClass();
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // Density comes from the context's display metrics; uiContext is only checked for null and
        // is otherwise unused.
        float density = context.getResources().getDisplayMetrics().density;
        return new WindowBoundsMetrics(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), density);
    }
}
