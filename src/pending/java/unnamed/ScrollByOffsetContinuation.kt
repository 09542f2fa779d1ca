/*
 * Scrolls a semantics node vertically through its ScrollByOffset action and returns the consumed
 * amount along the caller's axis.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Scrolls the node vertically by a delta, honoring reverse scrolling, and returns the
 * amount consumed in the same direction.
 */
internal class ScrollByOffsetContinuation(
    private val node: ScrollNodeHolder
) {
    suspend fun scrollByOffset(scrollDelta: Float): Float {
        // checkNotNull throws IllegalStateException when the node has no ScrollByOffset action.
        val scrollMotionEventInteropFilter = checkNotNull(
            node.semanticsNode.unmergedConfig.getOrNull(
                SemanticsActions.ScrollByOffset
            )
        )
        // This also requires a VerticalScrollAxisRange, because get throws when that key is
        // absent.
        val reverseScrolling =
            node.semanticsNode.unmergedConfig[SemanticsProperties.VerticalScrollAxisRange].reverseScrolling
        return scrollMotionEventInteropFilter.invoke(
            Offset(
                x = 0f,
                y = if (reverseScrolling) -scrollDelta else scrollDelta
            )
        ).y.let {
            // The result is negated again so callers see consumption in their own sign. For
            // example, a delta of 10 on a reversed node sends -10, and if -10 comes back the
            // result is 10.
            if (reverseScrolling) {
                -it
            } else {
                it
            }
        }
    }
}
