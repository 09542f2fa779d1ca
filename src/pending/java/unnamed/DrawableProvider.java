package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Contract for transforming a given drawable and for supplying a fallback drawable.
 */
public interface DrawableProvider {
    Drawable tintDrawable(Drawable drawable);

    Drawable getFallbackDrawable();
}
