/*
 * Two clip modes, meet and slice, with no fields or behavior.
 */
package unnamed;

public enum ClipMode {
    meet,
    slice
}
