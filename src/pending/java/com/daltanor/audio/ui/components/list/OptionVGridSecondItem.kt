/*
 * Composes the grid cell at index by passing its ListItem to content. A spacer with 16.0f padding
 * is placed before the first cell only when contentHeaderContent is null. When selectable is true,
 * content is wrapped in a full-width column node arranged from the top and aligned to the start;
 * otherwise it is called unwrapped. The changed bitmask notes whether scope and index changed,
 * lets the composer skip the cell when neither did, and hands the index bits to content. Every
 * group and the node are closed by matching end calls in reverse order.
 */
package com.daltanor.audio.ui.components.list

import unnamed.Alignments
import unnamed.Arrangements
import unnamed.ColumnPolicies
import unnamed.ComposeLocals
import unnamed.ComposeNodeCompanion
import unnamed.ComposeUpdater
import unnamed.Composer
import unnamed.ComposerCore
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import unnamed.ImageUtils
import unnamed.LayoutModifiers
import androidx.compose.ui.Modifier
import unnamed.Spacers

class OptionVGridSecondItem(
    private val items: List<ListItem>,
    private val contentHeaderContent: ((composer: Composer, changed: Int) -> Unit)?,
    private val selectable: Boolean,
    private val content: (index: Int, data: ListItem, composer: Composer, changed: Int) -> Unit
) : Function4<LazyGridItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        var changed = changed
        val pd = composer as ComposerCore
        // When the caller leaves bits 0x6 zero, the composer checks scope and records 4 if it
        // changed or 2 if not. The 0x30 bits below do the same for index, using 0x20 and 0x10.
        if (changed and 0x6 == 0) {
            changed = changed or if (pd.changed(scope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if (pd.changed(index)) 0x20 else 0x10
        }
        // shouldExecute receives false only when the masked bits are exactly 0x92, with bits 0x80,
        // 0x10 and 0x2 set and 0x1 clear. A changed value of 0x12 masks to 0x12, so the body runs.
        if (pd.shouldExecute(changed and 1, changed and 0x93 != 0x92)) {
            val data = items[index]
            pd.startReplaceableGroup(1031003644)
            val modifier = Modifier.INSTANCE
            if (index == 0 && contentHeaderContent == null) {
               pd.startReplaceableGroup(1031035046)
               // spacing above the first option when there is no header
               Spacers.spacer(pd, LayoutModifiers.padding(modifier, 16.0f))
               pd.end(false)
            } else {
               // The empty group keeps this branch under a key distinct from the spacer branch, so
               // the composer can tell which one ran last time.
               pd.startReplaceableGroup(1031120575)
               pd.end(false)
            }
            if (selectable) {
                pd.startReplaceableGroup(1031168563)
                val fillModifier = ImageUtils.fillWidth(modifier)
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, pd, 0)
                val compositeKeyHash = pd.compoundKeyHash.hashCode()
                val currentComposeCompositionLocalScope = pd.currentCompositionLocals()
                val materialized = ComposeLocals.resolveModifiers(pd, fillModifier)
                val constructor = ComposeNodeCompanion.DEFAULT_MODE
                // emits a column node wrapping the option
                pd.startNode()
                // On first insertion a new node is created; on recomposition the existing one is
                // reused and only updated by the setters below.
                if (pd.inserting) {
                    pd.createNode(constructor)
                } else {
                    pd.useNode()
                }
                ComposeUpdater.set(pd, measurePolicy,
                    ComposeNodeCompanion.DEFAULT_SPEC_SLOW
                )
                ComposeUpdater.set(pd, currentComposeCompositionLocalScope,
                    ComposeNodeCompanion.DEFAULT_SPEC_FAST
                )
                ComposeUpdater.setInt(pd, compositeKeyHash,
                    ComposeNodeCompanion.DEFAULT_SPEC_ZERO
                )
                ComposeUpdater.setDefault(pd,
                    ComposeNodeCompanion.DEFAULT_ALIGNMENT
                )
                ComposeUpdater.set(pd, materialized,
                    ComposeNodeCompanion.DEFAULT_SPEC
                )

                // changed shr 3 and 0xe shifts the index bits into the first-parameter slot. For
                // example, 0x22 becomes 0x4, meaning index changed.
                content(index, data, pd, changed shr 3 and 0xe)
                pd.end(true)
                pd.end(false)
            } else {
                pd.startReplaceableGroup(1031526427)
                content(index, data, pd, changed shr 3 and 0xe)
                pd.end(false)
            }
            pd.end(false)
        } else pd.skipToGroupEnd()
    }
}
