package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that survives NullPointerExceptions thrown during window focus changes.
 */
public final class SafeWebView extends WebView {
    @Override // android.webkit.WebView, android.view.View
    public final void onWindowFocusChanged(boolean z) {
        try {
            super.onWindowFocusChanged(z);
        } catch (NullPointerException unused) {
            // A NullPointerException from the platform during focus changes is ignored
        }
    }

    public SafeWebView(Context context) {
        super(context);
    }
}
