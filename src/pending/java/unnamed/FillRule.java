/*
 * Two path fill rules: nonzero winding and even-odd.
 */
package unnamed;

public enum FillRule {
   NonZero,
   EvenOdd
}
