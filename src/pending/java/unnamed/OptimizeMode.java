/*
 * Lists three optimization choices: auto, quality first, or speed first.
 */
package unnamed;

public enum OptimizeMode {
    auto,
    optimizeQuality,
    optimizeSpeed
}
