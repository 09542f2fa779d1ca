/*
 * Wraps a ClipMode2 value; CLIP is a shared instance preset to ClipMode2.Clip.
 */
package unnamed;

public final class ClipSetting {
    public static final ClipSetting CLIP;
    public final ClipMode2 clip;

    public ClipSetting(ClipMode2 clip) {
        this.clip = clip;
    }

    static {
        CLIP = new ClipSetting(ClipMode2.Clip);
    }
}
