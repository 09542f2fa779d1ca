/*
 * Text decoration styles: none, underline, overline, line-through and blink.
 */
package unnamed;

public enum TextDecorationLine {
    None,
    Underline,
    Overline,
    LineThrough,
    Blink
}
