/*
 * Modifier element that creates a ChildSemanticsNode holding this element's source. On update it
 * pushes the current source into an existing node and invalidates that node's owner.
 */
package unnamed

class ChildSemanticsElement(
    val source: FlowSourceFactory,
) : BaseKey() {
    override fun create(): ElementNode {
        val d = ChildSemanticsNode()
        d.source = source
        return d
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is ChildSemanticsElement) {
                // Two elements are equal only when they hold the identical source object. Distinct
                // sources that compare equal still count as different, and hashCode stays
                // consistent with that.
                if (this.source === other.source) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun update(node: ElementNode) {
        val m = node as ChildSemanticsNode
        m.source = source
        ComposeUpdater.requireOwner(m).invalidate()
    }

    override fun inspectableProperties(ex: InspectorInfo) {
        ex.name = "childSemantics"
        ex.properties.put(source, "properties")
    }
}
