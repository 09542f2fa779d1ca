/*
 * Answers inset queries by turning the compat type mask into a platform mask with
 * InsetsTypeMapper. It then asks the wrapped platform WindowInsets in mPlatformInsets, and
 * converts any Insets result back through CompatInsets.fromPlatform.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompat30Impl extends InsetsWrapper {
    /**
     * Shared compat instance that wraps the platform's WindowInsets.CONSUMED, with null as the
     * second argument.
     */
    public static final InsetsCompat CONSUMED = InsetsCompat.create(WindowInsets.CONSUMED, null);

    public WindowInsetsCompat30Impl(InsetsCompat insets,
                                    WindowInsetsCompat30Impl impl) {
        super(insets, impl);
    }

    public WindowInsetsCompat30Impl(InsetsCompat insets, WindowInsets platformInsets) {
        super(insets, platformInsets);
    }

    @Override
    public CompatInsets getInsets(int typeMask) {
        return CompatInsets.fromPlatform(
                mPlatformInsets.getInsets(InsetsTypeMapper.toPlatformMask(typeMask)));
    }

    @Override
    public CompatInsets getInsetsIgnoringVisibility(int typeMask) {
        // Same conversion as getInsets, but the platform call counts insets whether or not they
        // are currently visible.
        return CompatInsets.fromPlatform(mPlatformInsets.getInsetsIgnoringVisibility(
                InsetsTypeMapper.toPlatformMask(typeMask)));
    }

    @Override
    public void onViewAttached(View view) {
        // Do nothing
    }

    @Override
    public boolean isVisible(int typeMask) {
        // The platform answers with a plain boolean, so the mask is converted but the result is
        // not.
        return mPlatformInsets.isVisible(InsetsTypeMapper.toPlatformMask(typeMask));
    }
}
