/*
 * Hands a content payload to a view's own receive-content handling and maps the result back. It
 * returns null when the view consumed everything, and the original payload when the view returned
 * the same ContentInfo. Otherwise it returns a new payload wrapping the remaining content.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {
    public static ContentPayload receiveContent(final View view,
            final ContentPayload payload) {
        ContentInfo info = payload.compat.toContentInfo();
        // A conversion that yields null stops here with NullPointerException before the view is
        // reached.
        Objects.requireNonNull(info);
        ContentInfo result = view.performReceiveContent(info);
        if (result == null) {
            return null;
        } else {
            return result == info ? payload : new ContentPayload(new ConnectionFailedListener(result));
        }
    }

    public static String[] getReceiveMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }


}
