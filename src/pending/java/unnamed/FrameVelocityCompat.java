package unnamed;

import android.view.View;

public abstract class FrameVelocityCompat {
    public static void setFrameVelocity(View view, float velocity) {
        // LinkageError is caught so platforms without the method skip it rather than crash.
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError ignored) {
            // The method is missing on platforms that do not provide it.
        }
    }
}
