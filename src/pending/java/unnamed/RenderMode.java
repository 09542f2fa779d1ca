package unnamed;

/**
 * Modes for rendering content.
 */
public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
