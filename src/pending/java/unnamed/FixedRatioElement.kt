/*
 * Supplies a node whose ratio is always 1f. Because the element has no fields, every instance
 * equals every other and the hash is a constant, so update only re-applies the same ratio.
 */
package unnamed

internal class FixedRatioElement : ModifierNodeElement<FixedRatioNode>() {

    override fun create(): FixedRatioNode {
        val node = FixedRatioNode()
        node.ratio = 1f
        return node
    }

    override fun update(node: FixedRatioNode) {
        node.ratio = 1f
    }

    override fun InspectorInfo.inspectableProperties() {
        // No inspectable properties
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedRatioElement
    }

    override fun hashCode(): Int =
        31 * 1f.hashCode() + false.hashCode()
}
