/*
 * Wraps another font callback. When a font arrives, it applies the typeface to the stored paint
 * through typefaceApplier and then forwards the result; failures are forwarded unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackDelegate extends ViewModelLookup {
    public final Context context;
    public final TextPaint paint;
    public final ViewModelLookup delegate;
    public final TypefaceApplier typefaceApplier;

    public FontCallbackDelegate(TypefaceApplier typefaceApplier, Context context, TextPaint textPaint, ViewModelLookup delegate) {
        this.typefaceApplier = typefaceApplier;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override // unnamed.ViewModelLookup
    public final void onFontRetrievalFailed(int reason) {
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override // unnamed.ViewModelLookup
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before forwarding, so the delegate already sees the new typeface on
        // it.
        this.typefaceApplier.applyTypeface(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, fontResolvedSynchronously);
    }
}
