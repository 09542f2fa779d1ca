/*
 * Lists two stroke scaling modes: None and NonScalingStroke.
 */
package unnamed;

public enum StrokeScaling {
    None,
    NonScalingStroke;
}
