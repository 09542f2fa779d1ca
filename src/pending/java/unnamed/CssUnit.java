/*
 * Units for CSS lengths, with percent for relative sizes.
 */
package unnamed;

public enum CssUnit {
    px, em, ex, in, cm, mm, pt, pc, percent;
}
