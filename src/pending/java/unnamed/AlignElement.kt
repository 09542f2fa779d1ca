/*
 * Describes an alignment modifier as plain data. create builds an OrientationMeasureNode that
 * holds direction and content, and update rewrites those same two fields on a node that already
 * exists. equals and hashCode decide whether two elements count as the same, comparing direction
 * by reference and align by equality.
 */
package unnamed

import kotlin.jvm.functions.Function2

internal class AlignElement(
    val direction: Direction,
    val content: Function2<Any?, Any?, Any?>,
    val align: Any,
    val inspectName: String
) : ModifierNodeElement<OrientationMeasureNode>() {

    override fun create(): OrientationMeasureNode {
        val node = OrientationMeasureNode()
        node._orientation = direction
        node.content = content
        return node
    }

    override fun update(node: OrientationMeasureNode) {
        node._orientation = direction
        node.content = content
    }

    /**
     * The constant false adds a fixed term, so the hash varies only with direction and align, the
     * two fields equals compares.
     */
    override fun hashCode(): Int =
        (direction.hashCode() * 31 + false.hashCode()) * 31 + align.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignElement) return false
        if (direction !== other.direction) return false
        if (align != other.align) return false
        return true
    }

    override fun InspectorInfo.inspectableProperties() {
        name = inspectName
        properties.apply {
            this["align"] = this@AlignElement.align
            this["unbounded"] = false
        }
    }
}
