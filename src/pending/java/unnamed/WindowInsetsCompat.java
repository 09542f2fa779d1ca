/*
 * Every query and copy goes through impl, whose concrete type is fixed per instance from the
 * running SDK level and, for copies, from the source impl's type. The edge accessors read impl's
 * system-bar insets. inset builds a new instance through an SDK-specific builder.
 * toWindowInsetsCompat wraps platform insets and, for attached views, feeds root-view state into
 * impl in a fixed order. Equality and hashing delegate to impl.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Wraps platform {@link WindowInsets} in an implementation chosen by the SDK level.
 */
@SuppressWarnings("rawtypes")
public final class WindowInsetsCompat {

    public final InsetsStore impl;
    /**
     * Shared empty instance chosen by SDK level once, at class load: 34 and up, 30 to 33, and
     * below 30 each get a different EMPTY.
     */
    public static WindowInsetsCompat consumed;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 34) {
            consumed = WindowInsetsCompat30Impl.EMPTY;
        } else if (sdkInt >= 30) {
            consumed = InsetsImplApi30.EMPTY;
        } else {
            consumed = InsetsStore.EMPTY;
        }
    }

    /**
     * Returns a new WindowInsetsCompat.
     *
     * @param insets The platform WindowInsets object to wrap.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Thresholds run from newest down, so the first floor met wins; for example, SDK 32 gets
        // InsetsWrapper and SDK 28 gets InsetsImplBase.
        if (sdkInt >= 35) {
            impl = new InsetsImplApi35(this, insets);
        } else if (sdkInt >= 34) {
            impl = new WindowInsetsCompat30Impl(this, insets);
        } else if (sdkInt >= 31) {
            impl = new InsetsWrapper(this, insets);
        } else if (sdkInt >= 30) {
            impl = new InsetsImplApi30(this, insets);
        } else if (sdkInt >= 29) {
            impl = new StableWindowInsets(this, insets);
        } else {
            impl = new InsetsImplBase(this, insets);
        }
    }

    public WindowInsetsCompat(WindowInsetsCompat insets) {
        // A null source yields an empty InsetsStore and skips the attachTo call below.
        if (insets == null) {
            impl = new InsetsStore(this);
        } else {
            InsetsStore implInsets = insets.impl;
            int sdk = Build.VERSION.SDK_INT;
            // The first branch whose SDK floor is met and whose type matches the source impl wins.
            // The last three branches have no SDK floor, and if nothing matches the result falls
            // back to a bare InsetsStore.
            if (sdk >= 35 && implInsets instanceof InsetsImplApi35) {
                impl = new InsetsImplApi35(this, (InsetsImplApi35) implInsets);
            } else if (sdk >= 34 && implInsets instanceof WindowInsetsCompat30Impl) {
                impl = new WindowInsetsCompat30Impl(this, (WindowInsetsCompat30Impl) implInsets);
            } else if (sdk >= 31 && implInsets instanceof InsetsWrapper) {
                impl = new InsetsWrapper(this, (InsetsWrapper) implInsets);
            } else if (sdk >= 30 && implInsets instanceof InsetsImplApi30) {
                impl = new InsetsImplApi30(this, (InsetsImplApi30) implInsets);
            } else if (sdk >= 29 && implInsets instanceof StableWindowInsets) {
                impl = new StableWindowInsets(this, (StableWindowInsets) implInsets);
            } else if (implInsets instanceof InsetsImplBase) {
               impl = new InsetsImplBase(this, (InsetsImplBase) implInsets);
            } else if (implInsets instanceof WindowInsetsImpl) {
               impl = new WindowInsetsImpl(this, (WindowInsetsImpl) implInsets);
            } else if (implInsets instanceof InsetsImplLegacyB) {
                impl = new InsetsImplLegacyB(this, (InsetsImplLegacyB) implInsets);
            } else {
                impl = new InsetsStore(this);
            }

            // Called on the source's impl with the new wrapper, after impl has been assigned.
            implInsets.attachTo(this);
        }
    }

    /**
     * Wraps the given insets; for a view attached to a window, also passes its root
     * window insets, root view and system UI visibility to the wrapper.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        // A null insets throws NullPointerException before any wrapping happens.
        WindowInsetsCompat compat = new WindowInsetsCompat(Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap views = ViewRegistry.views;
            WindowInsetsCompat rootWindowInsets =
                    ViewCompatHelper.getRootWindowInsets(view);
            // Root insets and root view are set before updateInsets runs, and system UI visibility
            // is applied last.
            compat.impl.setRootInsets(rootWindowInsets);
            View rootView = view.getRootView();
            compat.impl.setRootView(rootView);
            compat.impl.onViewAttached(rootView);
            compat.impl.updateInsets();
            compat.impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }

        return compat;
    }

    /**
     * Each edge accessor fetches the system-bar insets from impl anew on every call.
     */
    public final int getTop() {
        return impl.getSystemBarInsets().top;
    }

    public final int getRight() {
        return impl.getSystemBarInsets().right;
    }

    public final int getBottom() {
        return impl.getSystemBarInsets().bottom;
    }

    public final int getLeft() {
        return impl.getSystemBarInsets().left;
    }

    /**
     * The four values are passed straight to setInsets as the new system-bar insets, and nothing
     * is subtracted here; this instance is given to the builder as its source.
     */
    public final WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        InsetsBuilder builder;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 36) {
            builder = new DefaultStageTask(this);
        } else if (sdkInt >= 35) {
            builder = new InsetsBuilderApi35(this);
        } else if (sdkInt >= 34) {
            builder = new NumberedItemSetter(this);
        } else if (sdkInt >= 31) {
            builder = new InsetsBuilderApi31(this);
        } else if (sdkInt >= 30) {
            builder = new InsetsBuilderApi30(this);
        } else if (sdkInt >= 29) {
            builder = new InsetsBuilderApi29(this);
        } else {
            builder = new InsetsBuilderLegacy(this);
        }
        builder.setInsets(SystemBarInsets.of(left, top, right, bottom));
        return builder.build();
    }

    public final WindowInsets toWindowInsets() {
        // Only an InsetsImplLegacyB impl exposes platform insets; every other impl type returns
        // null.
        if (impl instanceof InsetsImplLegacyB) {
            return ((InsetsImplLegacyB) impl).windowInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat implInsets = (WindowInsetsCompat) object;
        // Two wrappers are equal when their impls are equal, so the result depends on the impl
        // type's own equals.
        return Objects.equals(this.impl, implInsets.impl);
    }

    @Override
    public final int hashCode() {
        return impl == null ? 0 : impl.hashCode();
    }

    public static SystemBarInsets subtract(SystemBarInsets a, int left, int top, int right, int bottom) {
        // Each side is clamped at zero: a of (10, 20, 10, 0) minus (5, 25, 0, 3) gives (5, 0, 10,
        // 0). Subtracting all zeros returns a itself, not a copy.
        int newLeft = Math.max(0, a.left - left);
        int newTop = Math.max(0, a.top - top);
        int newRight = Math.max(0, a.right - right);
        int newBottom = Math.max(0, a.bottom - bottom);
        return (newLeft == a.left
                && newTop == a.top
                && newRight == a.right
                && newBottom == a.bottom)
                ? a : SystemBarInsets.of(newLeft, newTop, newRight, newBottom);
    }
}
