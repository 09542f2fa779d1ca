/*
 * Composes the bottom-section grid cell at index by handing its ListItem to bottomContent. When
 * selectable is true the content is wrapped in a full-width column node arranged from the top and
 * aligned to the start; otherwise it is called with no wrapper. The changed bitmask records
 * whether scope and index changed since the last composition, lets the composer skip the cell when
 * neither did, and forwards the index bits to bottomContent. Each group and node opened here is
 * closed by a matching end call in reverse order.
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
import androidx.compose.ui.Modifier

class OptionVGridBottomItem(
    private val items: List<ListItem>,
    private val selectable: Boolean,
    private val bottomContent: (index: Int, data: ListItem, composer: Composer, changed: Int) -> Unit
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
        // itself and records 4 for changed or 2 for unchanged.
        if (changed and 0x6 == 0) {
            changed = changed or if (pd.changed(scope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if (pd.changed(index)) 0x20 else 0x10
        }
        // The second argument is false only when the masked bits equal exactly 0x92, meaning 0x80,
        // 0x10 and 0x2 are set and 0x1 is clear. With changed 0x12, masking gives 0x12 and the
        // body runs.
        if (pd.shouldExecute(changed and 1, changed and 0x93 != 0x92)) {
            val data = items[index]
            pd.startReplaceableGroup(1717640283)
            if (selectable) {
                pd.startReplaceableGroup(1717653178)
                val modifier = ImageUtils.fillWidth(Modifier.INSTANCE)
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, Alignments.START, pd, 0)
                val compositeKeyHash = pd.compoundKeyHash.hashCode()
                val currentComposeCompositionLocalScope = pd.currentCompositionLocals()
                val materialized = ComposeLocals.resolveModifiers(pd, modifier)
                val constructor = ComposeNodeCompanion.DEFAULT_MODE
                // emits a column node wrapping the option
                pd.startNode()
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

                // Shifting right by 3 moves the index bits (0x10 to 0x40) into the 0x2 to 0x8 slot
                // for the lambda's first parameter. For example 0x22 becomes 0x4, marking index as
                // changed.
                bottomContent.invoke(index, data, pd, changed shr 3 and 0xe)
                // end(true) closes the node from startNode; end(false) then closes group
                // 1717653178.
                pd.end(true)
                pd.end(false)
            } else {
                pd.startReplaceableGroup(1717933387)
                bottomContent.invoke(index, data, pd, changed shr 3 and 0xe)
                pd.end(false)
            }
            pd.end(false)
        } else pd.skipToGroupEnd()
    }
}
