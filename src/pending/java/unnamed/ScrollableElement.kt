/*
 * Carries every setting of a scrollable area: state, orientation, the enabled and
 * overscrollEnabled flags, fling behavior, interaction source, bring-into-view spec and overscroll
 * effect. create copies them one by one onto a fresh ScrollableNode, while update hands all of
 * them to the node's updateNode in a single call. equals and hashCode cover the same eight values,
 * so two elements built from equal settings count as the same.
 */
package unnamed

internal class ScrollableElement(
    val overscrollEffect: OverscrollEffect?,
    val bringIntoViewSpec: BringIntoViewSpec?,
    val flingBehavior: FlingBehavior?,
    val interactionSource: MutableInteractionSource?,
    val orientation: Orientation,
    val state: ScrollableState,
    val enabled: Boolean,
    val overscrollEnabled: Boolean
) : ModifierNodeElement<ScrollableNode>() {

    /**
     * Every field is copied straight onto the new node; nothing is validated or derived here.
     */
    override fun create(): ScrollableNode {
        val node = ScrollableNode()
        node.state = state
        node.orientation = orientation
        node.enabled = enabled
        node.flingBehavior = flingBehavior
        node.interactionSource = interactionSource
        node.bringIntoViewSpec = bringIntoViewSpec
        node.overscrollEnabled = overscrollEnabled
        node.overscrollEffect = overscrollEffect
        return node
    }

    override fun update(node: ScrollableNode) {
        node.updateNode(
            overscrollEffect,
            bringIntoViewSpec,
            flingBehavior,
            interactionSource,
            orientation,
            state,
            overscrollEnabled,
            enabled
        )
    }

    /**
     * Uses the usual multiply-by-31 combination, where absent nullable fields contribute 0 and the
     * constant false term is the same for every instance.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + (flingBehavior?.hashCode() ?: 0)
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (bringIntoViewSpec?.hashCode() ?: 0)
        result = 31 * result + overscrollEnabled.hashCode()
        result = 31 * result + (overscrollEffect?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableElement) return false
        if (!state.equals(other.state)) return false
        if (orientation !== other.orientation) return false
        if (enabled != other.enabled) return false
        if (flingBehavior != other.flingBehavior) return false
        if (interactionSource != other.interactionSource) return false
        if (bringIntoViewSpec != other.bringIntoViewSpec) return false
        if (overscrollEnabled != other.overscrollEnabled) return false
        if (overscrollEffect != other.overscrollEffect) return false
        return true
    }

    override fun InspectorInfo.inspectableProperties() {
        // Reports the element under the name scrollableArea, and reverseScrolling is always
        // reported as false.
        name = "scrollableArea"
        properties.apply {
            this["state"] = state
            this["orientation"] = orientation
            if (overscrollEnabled.not()) this["overscrollEffect"] = overscrollEffect
            this["enabled"] = enabled
            this["reverseScrolling"] = false
            this["flingBehavior"] = flingBehavior
            this["interactionSource"] = interactionSource
            this["bringIntoViewSpec"] = bringIntoViewSpec
        }
    }
}
