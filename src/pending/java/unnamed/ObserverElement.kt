/*
 * Attaches a ViewStateNode whose state is computed by calling callback on the node's current node
 * value. Elements compare by callback identity, so update returns early when given the same
 * function instance. A different function is stored and, if the node currently has a value, its
 * state is recomputed at once.
 */
package unnamed

import kotlin.jvm.functions.Function1

/**
 * Element whose node derives its state from the current value through [callback].
 */
internal class ObserverElement(
    val callback: Function1<Any?, Any?>
) : ModifierNodeElement<ViewStateNode>() {

    override fun create() = ViewStateNode(EffectHelper.defaultEffect).apply {
        this.callback = this@ObserverElement.callback
    }

    override fun update(node: ViewStateNode) {
        if (node.callback === callback) return

        node.callback = callback
        val current = node.node
        if (current != null) {
            // Recompute the state and notify only when it changed
            val state = callback.invoke(current) as ViewState?
            if (state != node.state) {
                node.state = state
                node.notifyChanged()
            }
        }
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ObserverElement) {
            return callback === other.callback
        }
        return false
    }

    override fun InspectorInfo.inspectableProperties() {
    }
}
