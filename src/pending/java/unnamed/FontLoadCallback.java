/*
 * Font callback that sets the owner's e flag and calls a() on the object from owner.f. This
 * happens on failure, or when a retrieved font arrives with a false flag.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback
extends ValueProvider {
    public final hi8 owner;

    public FontLoadCallback(hi8 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFontRetrievalFailed(int n) {
        hi8 owner = this.owner;
        owner.e = true;
        // A null result from owner.f.get() skips the a() call; the e flag is already set by then.
        gi8 listener = (gi8) owner.f.get();
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean bl) {
        // A true flag leaves the owner untouched.
        if (!bl) {
            hi8 owner = this.owner;
            owner.e = true;
            gi8 listener = (gi8) owner.f.get();
            if (listener != null) {
                listener.a();
            }
        }
    }
}
