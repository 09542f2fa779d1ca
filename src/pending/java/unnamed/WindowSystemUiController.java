/*
 * Switches light status-bar and navigation-bar appearance by setting window flags and system-UI
 * visibility bits on the decor view. Enabling either changes window flags, while disabling only
 * clears the visibility bit, so the window flags stay as they were.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowSystemUiController extends SystemBarsController {
    public final Window window;

    public WindowSystemUiController(Window window) {
        this.window = window;
    }

    @Override
    public final boolean isLightStatusBar() {
        // Reads the same 8192 bit that setLightStatusBar sets and clears, so the two stay in
        // agreement.
        return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setLightNavigationBar(boolean z) {
        Window window = this.window;
        // Enabling clears window flag 134217728, adds Integer.MIN_VALUE as a window flag, then ORs
        // bit 16 into visibility. Other visibility bits are preserved.
        if (z) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        View decorView2 = window.getDecorView();
        // -17 has every bit set except 16, so only the light-navigation bit is cleared.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
    }

    @Override
    public final void setLightStatusBar(boolean z) {
        Window window = this.window;
        if (z) {
            // Mirrors setLightNavigationBar, but clears window flag 67108864 and uses visibility
            // bit 8192.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        // -8193 has every bit set except 8192, so only that bit is cleared.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
    }
}
