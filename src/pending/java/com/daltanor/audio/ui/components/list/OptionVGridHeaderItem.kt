/*
 * Composes the grid cell at index from its ListItem through content. The first cell gets a spacer
 * with 16.0f padding only when contentHeaderContent is null. Content then runs inside a
 * full-width, top-arranged, start-aligned column node if selectable is true, or is called directly
 * if not. The changed bitmask tracks whether scope and index changed, lets the composer skip the
 * cell when neither did, and passes the index bits on to content. Groups and the node close
 * through matching end calls in reverse order.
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

class OptionVGridHeaderItem(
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
        // Bits 0x6 describe scope; when the caller left them zero, the composer compares scope
        // itself and stores 4 if it changed or 2 if not. Bits 0x30 hold the same for index.
        if (changed and 0x6 == 0) {
            changed = changed or if (pd.changed(scope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if (pd.changed(index)) 0x20 else 0x10
        }
        // False is passed only when the masked bits equal 0x92: 0x80, 0x10 and 0x2 set with 0x1
        // clear. For instance, changed 0x12 masks to 0x12, so the cell is composed.
        if (pd.shouldExecute(changed and 1, changed and 0x93 != 0x92)) {
            val data = items[index]
            pd.startReplaceableGroup(-1819489838)
            val modifier = Modifier.INSTANCE
            if (index == 0 && contentHeaderContent == null) {
               pd.startReplaceableGroup(-1819455739)
               // spacing above the first option when there is no header
               Spacers.spacer(pd, LayoutModifiers.padding(modifier, 16.0f))
               pd.end(false)
            } else {
               // This empty group gives the no-spacer branch its own key, so the composer can tell
               // which branch ran last time.
               pd.startReplaceableGroup(-1819370210)
               pd.end(false)
            }
            if (selectable) {
                pd.startReplaceableGroup(-1819324919)
                val fillModifier = ImageUtils.fillWidth(modifier)
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, pd, 0)
                val compositeKeyHash = pd.compoundKeyHash.hashCode()
                val currentComposeCompositionLocalScope = pd.currentCompositionLocals()
                val materialized = ComposeLocals.resolveModifiers(pd, fillModifier)
                val constructor = ComposeNodeCompanion.DEFAULT_MODE
                // emits a column node wrapping the option
                pd.startNode()
                // A node is created on first insertion; on recomposition the existing one is
                // reused and the setters below update its properties.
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

                // changed shr 3 and 0xe moves the index bits into the first-parameter slot. For
                // example, 0x12 gives 0x2 (unchanged) and 0x22 gives 0x4 (changed).
                content(index, data, pd, changed shr 3 and 0xe)
                pd.end(true)
                pd.end(false)
            } else {
                pd.startReplaceableGroup(-1819050662)
                content(index, data, pd, changed shr 3 and 0xe)
                pd.end(false)
            }
            pd.end(false)
        } else pd.skipToGroupEnd()
    }
}
