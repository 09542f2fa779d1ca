/*
 * Resolves one axis of a layout widget's position and size as a graph of dependency nodes. Each
 * run owns a start node, an end node and a dimension node. addTarget and addDependency link nodes
 * in both directions: the dependent records its targets, and each target records the dependent.
 * Once the nodes its two anchors point to are resolved, resolveDimension sizes the run from its
 * constraint behavior, clamps it by the widget's limits and places start and end using the bias.
 * Subclasses supply apply, applyToWidget, clear and wrap support.
 */
package unnamed;

public abstract class WidgetRun implements Dependency {
    public int dimensionBehavior;
    public RunGroup dependencyNode;
    public DimensionBehaviour matchConstraintMode;
    public final DimensionNode resolvedEnd = new DimensionNode(this);
    public int resolvedOffset;
    public boolean resolved = false;
    public final DependencyNode start;
    public final DependencyNode end;
    public RunType runType = RunType.NONE;
    public LayoutWidget widget;

    public WidgetRun(LayoutWidget widgetRun) {
        this.resolvedOffset = 0;
        this.start = new DependencyNode(this);
        this.end = new DependencyNode(this);
        this.widget = widgetRun;
    }

    /**
     * Links node to target with a fixed margin: node lists target, and target lists node as a
     * dependent. A margin already on node is overwritten, not added to.
     */
    public static void addTarget(DependencyNode node, DependencyNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependencies.add(node);
    }

    /**
     * Maps an anchor's target side to a node on the owner's runs. Left and right map to the
     * horizontal start and end, top and bottom to the vertical start and end, and baseline to the
     * vertical baseline. Returns null when there is no target or for any other side.
     */
    public static DependencyNode getTargetStart(Anchor anchor) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        switch (target.type) {
            case LEFT:
                return owner.horizontalRun.start;
            case RIGHT:
                return owner.horizontalRun.end;
            case TOP:
                return owner.verticalRun.start;
            case BASELINE:
                return owner.verticalRun.baseline;
            case BOTTOM:
                return owner.verticalRun.end;
            default:
                break;
        }
        return null;
    }

    /**
     * Like getTargetStart, but n picks the run (0 horizontal, anything else vertical) and baseline
     * is not handled. LEFT and TOP both give that run's start, and RIGHT and BOTTOM both give its
     * end.
     */
    public static DependencyNode getTarget(Anchor anchor, int n) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        WidgetRun widgetRun = (n == 0) ? owner.horizontalRun : owner.verticalRun;
        switch (target.type) {
            case LEFT:
            case TOP:
                return widgetRun.start;
            case RIGHT:
            case BOTTOM:
                return widgetRun.end;
            default:
                break;
        }
        return null;
    }

    /**
     * Links a node whose offset is n times a dimension instead of a fixed margin. The node also
     * lists this run's resolvedEnd as a target, and both target and dimension record node as a
     * dependent.
     */
    public final void addDependency(DependencyNode node, DependencyNode target, int n, DimensionNode dimension) {
        node.targets.add(target);
        node.targets.add(this.resolvedEnd);
        node.marginFactor = n;
        node.marginDimension = dimension;
        target.dependencies.add(node);
        dimension.dependencies.add(node);
    }

    public abstract void apply();

    public abstract void applyToWidget();

    public abstract void clear();

    /**
     * n2 of 0 checks width limits and any other value checks height limits; a max of 0 or less
     * applies no upper limit. Example: a width of 50 with minWidth 80 and maxWidth 0 gives 80, and
     * with maxWidth 40 it gives 40.
     */
    public final int clampByConstraints(int n, int n2) {
        final LayoutWidget widget = this.widget;
        if (n2 == 0) {
            final int w = widget.maxWidth;
            int max = Math.max(widget.minWidth, n);
            if (w > 0) {
                max = Math.min(w, n);
            }
            if (max != n) {
                n = max;
            }
        } else {
            final int z = widget.maxHeight;
            int max2 = Math.max(widget.minHeight, n);
            if (z > 0) {
                max2 = Math.min(z, n);
            }
            if (max2 != n) {
                return max2;
            }
        }
        return n;
    }

    /**
     * Returns the resolved size, or 0 while the dimension is still unresolved.
     */
    public long getResolvedOffset() {
        final DimensionNode resolvedEnd = this.resolvedEnd;
        long g = 0L;
        if (resolvedEnd.resolved) {
            g = resolvedEnd.value;
        }
        return g;
    }

    public abstract boolean supportsWrapComputation();

    /**
     * m selects the axis as in clampByConstraints. Both anchors must have targets, because
     * getTargetStart returns null otherwise and reading resolved on it then throws
     * NullPointerException. Nothing happens until both target nodes are resolved.
     */
    public final void resolveDimension(Anchor startAnchor, Anchor endAnchor, final int m) {
        final DependencyNode targetStart = getTargetStart(startAnchor);
        final DependencyNode targetStart2 = getTargetStart(endAnchor);
        if (targetStart.resolved && targetStart2.resolved) {
            final int g = targetStart.value;
            // n and n2 are the span ends after the margins, and n3 is the space between them.
            // Example: targets at 0 and 300 with margins 10 and 20 give n 10, n2 280 and n3 270.
            int n = g + startAnchor.getMargin();
            int n2 = targetStart2.value - endAnchor.getMargin();
            final int n3 = n2 - n;
            final DimensionNode resolvedEnd = this.resolvedEnd;
            // A size is computed here only when none is resolved yet and the run is
            // match-constraint; dimensionBehavior picks the strategy.
            if (!resolvedEnd.resolved && this.matchConstraintMode == DimensionBehaviour.MATCH_CONSTRAINT) {
                switch (this.dimensionBehavior) {
                    // Case 1: the wrap size is clamped, but it never exceeds the available space
                    // n3.
                    case 1: {
                        this.resolvedEnd.resolve(Math.min(this.clampByConstraints(resolvedEnd.wrapValue, m), n3));
                        break;
                    }
                    case 0: {
                        // Case 0: the run fills the available space, clamped by the widget's
                        // limits.
                        this.resolvedEnd.resolve(this.clampByConstraints(n3, m));
                        break;
                    }
                    case 3: {
                        final LayoutWidget widget = this.widget;
                        final WidgetRun horizontalRun = widget.horizontalRun;
                        final DimensionBehaviour match_CONSTRAINT = DimensionBehaviour.MATCH_CONSTRAINT;
                        // nothing to derive when both directions are ratio-constrained
                        if (horizontalRun.matchConstraintMode == match_CONSTRAINT && horizontalRun.dimensionBehavior == 3) {
                            final WidgetRun verticalRun = widget.verticalRun;
                            if (verticalRun.matchConstraintMode == match_CONSTRAINT && verticalRun.dimensionBehavior == 3) {
                                break;
                            }
                        }
                        DimensionNode targetStart3;
                        // m 0 reads the resolved height and any other value reads the resolved
                        // width, so the size is derived from the other axis.
                        if (m == 0) {
                            targetStart3 = widget.verticalRun.resolvedEnd;
                        } else {
                            targetStart3 = horizontalRun.resolvedEnd;
                        }
                        if (targetStart3.resolved) {
                            final float y = widget.dimensionRatio;
                            final int g2 = targetStart3.value;
                            int d2;
                            // Height is the other size divided by the ratio and width is the ratio
                            // times the other size, rounded half up. Example: a ratio of 2 and an
                            // other size of 100 give a height of 50, or a width of 200.
                            if (m == 1) {
                                d2 = (int)(g2 / y + 0.5f);
                            }
                            else {
                                d2 = (int)(y * g2 + 0.5f);
                            }
                            this.resolvedEnd.resolve(d2);
                        }
                        break;
                    }
                    case 2: {
                        // Case 2: a percentage of the parent's resolved size on this axis,
                        // clamped. It needs a parent, and it waits until that size is resolved.
                        // Example: a parent of 400 with percent 0.25 gives 100.
                        final LayoutWidget parent = this.widget.parent;
                        if (parent == null) {
                            break;
                        }
                        DimensionNode parentDimension;
                        if (m == 0) {
                            parentDimension = parent.horizontalRun.resolvedEnd;
                        }
                        else {
                            parentDimension = parent.verticalRun.resolvedEnd;
                        }
                        if (parentDimension.resolved) {
                            final LayoutWidget widget2 = this.widget;
                            float x;
                            if (m == 0) {
                                x = widget2.percentWidth;
                            }
                            else {
                                x = widget2.percentHeight;
                            }
                            this.resolvedEnd.resolve(this.clampByConstraints((int)(parentDimension.value * x + 0.5f), m));
                            break;
                        }
                        break;
                    }
                }
            }
            if (this.resolvedEnd.resolved) {
                final int g3 = this.resolvedEnd.value;
                final DependencyNode start = this.start;
                final DependencyNode end = this.end;
                // When the size fills the span exactly, start and end sit on the span ends and the
                // bias is not needed.
                if (g3 == n3) {
                    start.resolve(n);
                    end.resolve(n2);
                    return;
                }
                float n4;
                if (m == 0) {
                    n4 = this.widget.horizontalBias;
                }
                else {
                    n4 = this.widget.verticalBias;
                }
                // both sides anchored to the same node: center on it
                if (targetStart == targetStart2) {
                    // Margins are dropped and both ends take the shared node's value, so the free
                    // space is negative and the run straddles that node. Example: a node at 100
                    // with size 40 gives start 80 and end 120.
                    n = targetStart.value;
                    n2 = targetStart2.value;
                    n4 = 0.5f;
                }
                // start is n plus bias times the free space, rounded. Example: n 10, n2 280, size
                // 170 and bias 0.5 give start 60 and end 230.
                final int n5 = (int)((n2 - n - g3) * n4 + (n + 0.5f));
                start.resolve(n5);
                end.resolve(start.value + this.resolvedEnd.value);
            }
        }
    }

}
