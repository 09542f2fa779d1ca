/*
 * Three priority levels, with ordinals in declaration order from DEFAULT to HIGHEST.
 */
package unnamed;

public enum PriorityLevel {
  DEFAULT,
  VERY_LOW,
  HIGHEST,
}
