/*
 * Drives an inset animation frame by frame. On each animator update, it records progress on the
 * controller and builds a WindowInsetsCompat whose animated types lie between the start and end
 * insets by the interpolated progress, while the other types keep their start values. It then
 * dispatches the result, with the controller, to the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CompatAnimationController state;
    public final WindowInsetsCompat startInsets;
    public final WindowInsetsCompat endInsets;
    public final int types;
    public final View view;

    public InsetsAnimationUpdater(CompatAnimationController controller, WindowInsetsCompat start, WindowInsetsCompat end, int types, View view) {
        this.state = controller;
        this.startInsets = start;
        this.endInsets = end;
        this.types = types;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        CompatAnimationController controller = this.state;
        controller.animatorImpl.setProgress(fraction);
        // The value read back, not the raw fraction, sets the inset positions below.
        float interpolated = controller.animatorImpl.getInterpolatedProgress();
        
        PathInterpolator interpolator = InsetsAnimations.INTERPOLATOR;
        InsetsBuilder builder;
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsCompat current = this.startInsets;
        // The builder class is chosen by API level, and each one is given the start insets.
        if (sdk >= 36) builder = new DefaultStageTask(current);
        else if (sdk >= 35) builder = new InsetsBuilderApi35(current);
        else if (sdk >= 34) builder = new NumberedItemSetter(current);
        else if (sdk >= 31) builder = new InsetsBuilderApi31(current);
        else if (sdk >= 30) builder = new InsetsBuilderApi30(current);
        else if (sdk >= 29) builder = new InsetsBuilderApi29(current);
        else builder = new InsetsBuilderLegacy(current);

        // Animated types move from the start towards the end insets; all others keep the start value.
        for (int i = 1; i <= 512; i <<= 1) {
            int mask = this.types;
            InsetsStore startStore = this.startInsets.impl;
            if ((i & mask) == 0) {
                builder.setInsets(i, startStore.getInsets(i));
                continue;
            }
            SystemBarInsets start = startStore.getInsets(i);
            SystemBarInsets end = this.endInsets.impl.getInsets(i);
            // Each side's amount is (start − end) × (1 − progress), with 0.5 added before the int
            // cast. For example, start.left 100, end.left 0 and progress 0.25 give 75.5, passed as
            // 75. The cast truncates toward zero, so negative amounts are not rounded to nearest.
            builder.setInsets(i, WindowInsetsCompat.subtract(start, (int) (((start.left - end.left) * (1.0f - interpolated)) + 0.5d), (int) (((start.top - end.top) * (1.0f - interpolated)) + 0.5d), (int) (((start.right - end.right) * (1.0f - interpolated)) + 0.5d), (int) (((start.bottom - end.bottom) * (1.0f - interpolated)) + 0.5d)));
        }
        WindowInsetsCompat result = builder.build();
        List list = Collections.singletonList(controller);
        InsetsAnimations.dispatchOnProgress(this.view, result, list);
    }
}
