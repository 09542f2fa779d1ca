/*
 * Six release stages in declaration order, from SNAPSHOT to STABLE; ordinal() follows this order.
 */
package unnamed;

public enum ReleaseStage {
    SNAPSHOT, PRE_ALPHA, ALPHA, BETA, RC, STABLE,
}
