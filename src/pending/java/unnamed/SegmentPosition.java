/*
 * Three ordered segment positions: Start, Middle and End.
 */
package unnamed;

public enum SegmentPosition {
    Start,
    Middle,
    End;
}
