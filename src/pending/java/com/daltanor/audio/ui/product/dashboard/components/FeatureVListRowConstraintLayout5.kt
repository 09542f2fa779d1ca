/*
 * Composes the body of a feature list row inside a constraint layout. The body is a clickable,
 * alpha-faded row holding an icon column and a title/subtitle column, plus a second row that shows
 * either a widget slot or a blocked slot. The untyped invoke unboxes its arguments and forwards
 * them to the typed invoke. That method resets the shared ConstraintScope, creates refs,
 * guidelines and a barrier, then emits nested layout nodes, each set up as measure policy, local
 * map, key hash and modifier, then its children, then end(true). Constraint and click lambdas sit
 * in remembered slots and are rebuilt only when their inputs change.
 */
package com.daltanor.audio.ui.product.dashboard.components

import com.daltanor.audio.ui.components.CloudImageKt
import com.daltanor.audio.ui.product.dashboard.DashboardUiAction
import unnamed.Alignments
import unnamed.AlphaModifier
import unnamed.AppTheme
import unnamed.Arrangements
import unnamed.ClickableModifier
import unnamed.ColumnLayout
import unnamed.ComposeSupport
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ConstraintScope
import unnamed.DefaultComposer
import unnamed.DividerLayout
import unnamed.Effects
import unnamed.ImageLayout
import coil.ImageLoader
import androidx.compose.foundation.interaction.MutableInteractionSource
import unnamed.LambdaBase
import unnamed.LayoutTarget
import androidx.compose.ui.Modifier
import unnamed.ModifierMaterializer
import androidx.compose.runtime.MutableState
import unnamed.NodeOps
import unnamed.NodeUpdater
import unnamed.PainterResources
import unnamed.RowLayout
import unnamed.SizeModifier
import unnamed.SpacerLayout
import unnamed.TextAlignment
import unnamed.TextLayout
import unnamed.TextWeight
import unnamed.ThemeLocals
import unnamed.TintFilter

/**
 * Content of the constraint layout in FeatureVListRow: the icon and text row on the left,
 * and the widget (or blocked) row on the right.
 */
class `FeatureVListRowKt$FeatureVListRow_w2YiSKs$lambda$0$$inlined$ConstraintLayout$5`(
    internal val contentTracker: MutableState,
    internal val scope: ConstraintScope,
    internal val onHelpersChanged: Function0<Unit>,
    internal val itemAlpha: Float,
    internal val clickable: Boolean,
    internal val action: DashboardUiAction,
    internal val onClick: Function1<DashboardUiAction, Unit>,
    internal val useIconResIdTintColor: Boolean,
    internal val enabled: Boolean,
    internal val iconResId: Int,
    internal val title: String,
    internal val iconUrl: String,
    internal val imageLoader: ImageLoader?,
    internal val subTitle: String,
    internal val blocked: Boolean,
    internal val hasWidget: Boolean,
    internal val widgetContentWidth: Float,
    internal val blockedContent: Function2<Composer, Int, Unit>?,
    internal val widgetContent: Function2<Composer, Int, Unit>?
) : LambdaBase(2), Function2<Any?, Any?, Any?> {

    /**
     * Casts composer to Composer and the change flags to Number before forwarding, so any other
     * argument types throw ClassCastException; the caller always gets Unit back.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    /**
     * Emits the whole body in one pass through the composer. Every startReplaceGroup and
     * startReusableNode opened here is closed by a matching end before returning, so the group
     * nesting stays balanced on every branch.
     */
    fun invoke(composer: Composer, changed: Int) {
        val defaultChanged = 0
        // Skip when nothing changed since the last composition
        if ((changed and 3) == 2) {
            val skippingComposer = composer as DefaultComposer
            if (skippingComposer.isSkipping()) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        // Written on every composition that is not skipped, before the scope is reset.
        contentTracker.setValue(Unit)
        val scopeAtStart = scope
        // Captured before reset so the final check compares this pass's helpers against the ones
        // from the previous pass.
        val previousHelpersHashCode = scopeAtStart.helpersHashCode
        scopeAtStart.reset()
        val layoutScope = scope
        val composerImpl = composer as DefaultComposer
        composerImpl.startReplaceGroup(502341759)
        // Both refs come from the scope returned by createRefs: contentRef places the icon and
        // text row, and widgetRef places the widget row.
        val refsScope = layoutScope.createRefs().scope as ConstraintScope
        val contentRef = refsScope.createRef()
        val widgetRef = refsScope.createRef()
        layoutScope.createGuidelineFromStart(56.0f)
        val topGuideline = layoutScope.createGuidelineFromTop(0.0f)
        val bottomGuideline = layoutScope.createGuidelineFromBottom(0.0f)
        // The barrier is built over widgetRef only and is handed to the content constraints, so
        // the content row's bounds follow the widget row's position.
        val barrier = ConstraintScope.createBarrier(layoutScope, arrayOf<LayoutTarget>(widgetRef))
        // Uses the non-short-circuit `or` so all three changed() calls run on every pass; each
        // call reads a composer slot, and skipping one would shift the slots read after it.
        val contentConstraintsChanged =
            composerImpl.changed(topGuideline) or composerImpl.changed(bottomGuideline) or composerImpl.changed(barrier)
        var contentConstraints = composerImpl.rememberedValue()
        val emptySlot = ComposerConstants.EMPTY
        // The constraint lambda is rebuilt on the first composition, when the slot is still EMPTY,
        // or when any guideline or the barrier differs from the stored one.
        if (contentConstraintsChanged || contentConstraints === emptySlot) {
            contentConstraints = `FeatureVListRowKt$FeatureVListRow$1$1$1$1`(topGuideline, bottomGuideline, barrier)
            composerImpl.updateRememberedValue(contentConstraints)
        }
        val constrainContent = contentConstraints as Function1<*, *>
        val modifier = Modifier.INSTANCE
        // Alpha wraps the constrained modifier, so itemAlpha fades the whole content row, icon and
        // texts alike.
        val contentModifier =
            AlphaModifier.alpha(ConstraintScope.constrainAs(modifier, contentRef, constrainContent), itemAlpha)
        // Reuses the stored interaction source when the slot holds one; an EMPTY slot gets a fresh
        // source from ComposeSupport.
        val rememberedSource = composerImpl.rememberedValue()
        val interactionSource = (if (rememberedSource === emptySlot) {
            ComposeSupport.createInteractionSource(composerImpl)
        } else {
            rememberedSource
        }) as MutableInteractionSource
        val clickEnabled = clickable
        // The click handler is rebuilt when clickable, action or onClick changes, so the handler
        // never holds a stale action or callback.
        val clickHandlerChanged =
            composerImpl.changed(clickEnabled) or composerImpl.changed(action) or composerImpl.changed(onClick)
        var clickHandler = composerImpl.rememberedValue()
        if (clickHandlerChanged || clickHandler === emptySlot) {
            clickHandler = `FeatureVListRowKt$FeatureVListRow$1$1$3$1`(clickable, action, onClick)
            composerImpl.updateRememberedValue(clickHandler)
        }
        // The clickable modifier wraps the alpha and constraint modifiers, so rowModifier carries
        // placement, fading and click handling for the row node.
        val rowModifier = ClickableModifier.clickable(
            contentModifier, false, interactionSource, null, clickEnabled, null, clickHandler as Function0<*>, 16
        )

        // Row node: icon column and text column
        val centerVertically = Alignments.centerVertically
        val startArrangement = Arrangements.start
        val rowPolicy = RowLayout.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentLocalMap()
        val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val nodeFactory = NodeOps.nodeFactory
        composerImpl.startReusableNode()
        // On first composition a new node is created; on later passes the existing node is reused
        // and only the setters below update it.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeOps.setMeasurePolicy
        NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocalMap = NodeOps.setLocalMap
        NodeUpdater.set(composerImpl, rowLocals, setLocalMap)
        val setCompositeKeyHash = NodeOps.setCompositeKeyHash
        NodeUpdater.setKeyHash(composerImpl, rowKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash = NodeOps.applyCompositeKeyHash
        NodeUpdater.applyCallback(composerImpl, applyCompositeKeyHash)
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(composerImpl, rowMaterialized, setModifier)
        // The tint reaches only the resource icon below; the URL image path gets no tint.
        val iconTint: TintFilter?
        if (useIconResIdTintColor) {
            // Each branch opens its own group, even when it is empty, so switching
            // useIconResIdTintColor between passes replaces the group instead of misreading slots.
            composerImpl.startReplaceGroup(697326554)
            val tintColor = (composerImpl.consume(ThemeLocals.localTheme) as AppTheme).colors.textPrimary
            iconTint = TintFilter(5, tintColor)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(142352012)
            composerImpl.end(false)
            iconTint = null
        }

        // Icon column
        val iconModifier = SizeModifier.width(modifier, 56.0f)
        // The icon column is fixed at 56 wide, the same distance as the start guideline created
        // above.
        val iconPolicy =
            ColumnLayout.columnMeasurePolicy(Arrangements.center, Alignments.centerHorizontally, composerImpl, 54)
        val iconKeyHash = composerImpl.compoundKeyHash.hashCode()
        val iconLocals = composerImpl.currentLocalMap()
        val iconMaterialized = ModifierMaterializer.materialize(composerImpl, iconModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, iconPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, iconLocals, setLocalMap)
        ComposeSupport.updateCompositeKeyHash(
            iconKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash
        )
        NodeUpdater.set(composerImpl, iconMaterialized, setModifier)
        // A resource id of -1 means no resource icon. The URL is then tried, and with iconResId =
        // -1 and an empty iconUrl the column stays empty.
        if (iconResId != -1) {
            composerImpl.startReplaceGroup(968885038)
            ImageLayout.image(
                PainterResources.painterResource(iconResId, composerImpl, 0), title, null, null, null, 0.0f,
                iconTint, composerImpl, 8, 60
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(969160070)
            if (iconUrl.length > 0) {
                composerImpl.startReplaceGroup(969209360)
                // The remote image is loaded through the given imageLoader, which may be null.
                CloudImageKt.CloudAsyncImage_AAXhOkM(
                    null, iconUrl, 0, imageLoader, null, 0.0f,
                    title, null, composerImpl, 0, 181
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(969465947)
                composerImpl.end(false)
            }
            composerImpl.end(false)
        }
        // Closes the icon column node.
        composerImpl.end(true)
        val titleColor: Long
        // The title turns textDisabled when enabled is false; the subtitle below always uses
        // textSecondary whatever enabled is.
        if (enabled) {
            composerImpl.startReplaceGroup(697361658)
            titleColor = (composerImpl.consume(ThemeLocals.localTheme) as AppTheme).colors.textPrimary
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(697363619)
            titleColor = (composerImpl.consume(ThemeLocals.localTheme) as AppTheme).colors.textDisabled
            composerImpl.end(false)
        }

        // Text column: title and subtitle
        val topArrangement = Arrangements.top
        val startAlignment = Alignments.start
        val textPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
        val textKeyHash = composerImpl.compoundKeyHash.hashCode()
        val textLocals = composerImpl.currentLocalMap()
        // The text column gets the bare modifier, so it sets no width of its own and takes
        // whatever the row leaves after the 56-wide icon column.
        val textMaterialized = ModifierMaterializer.materialize(composerImpl, modifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, textPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, textLocals, setLocalMap)
        ComposeSupport.updateCompositeKeyHash(
            textKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash
        )
        NodeUpdater.set(composerImpl, textMaterialized, setModifier)
        val localTheme = ThemeLocals.localTheme
        val titleStyle = (composerImpl.consume(localTheme) as AppTheme).typography.titleStyle
        val titleWeight = TextWeight.titleWeight
        TextLayout.text(
            null, title, titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1, null,
            titleStyle, 0, 1572864, 24960, composerImpl, 110522
        )
        val subTitleColor = (composerImpl.consume(localTheme) as AppTheme).colors.textSecondary
        val subTitleStyle = (composerImpl.consume(localTheme) as AppTheme).typography.subtitleStyle
        TextLayout.text(
            null, subTitle, subTitleColor, 0L, null, null, null, 0L, null, TextAlignment(1), 0L, 2, false, 3,
            null, subTitleStyle, 0, 0, 24960, composerImpl, 109562
        )
        // The first end closes the text column node and the second closes the content row node.
        composerImpl.end(true)
        composerImpl.end(true)

        // Widget row: divider/spacing and widget content, or the blocked content
        var widgetConstraints = composerImpl.rememberedValue()
        // These constraints have no inputs, so the shared instance is stored once on the first
        // composition and never rebuilt.
        if (widgetConstraints === emptySlot) {
            widgetConstraints = `FeatureVListRowKt$FeatureVListRow$1$1$5$1`.INSTANCE
            composerImpl.updateRememberedValue(widgetConstraints)
        }
        val widgetRowModifier = ConstraintScope.constrainAs(modifier, widgetRef, widgetConstraints as Function1<*, *>)
        val widgetRowPolicy = RowLayout.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48)
        val widgetRowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val widgetRowLocals = composerImpl.currentLocalMap()
        val widgetRowMaterialized = ModifierMaterializer.materialize(composerImpl, widgetRowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, widgetRowPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, widgetRowLocals, setLocalMap)
        ComposeSupport.updateCompositeKeyHash(
            widgetRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash
        )
        NodeUpdater.set(composerImpl, widgetRowMaterialized, setModifier)
        // Chooses among three layouts. Not blocked, with hasWidget and clickable: 12 spacer, a
        // 1-wide 32-high divider, then another 12 spacer. Not blocked otherwise: a plain 24
        // spacer, so hasWidget = true with clickable = false gets no divider. Blocked: a 6 spacer
        // and blockedContent.
        if (!blocked) {
            composerImpl.startReplaceGroup(1596249874)
            if (hasWidget && clickable) {
                composerImpl.startReplaceGroup(1596289926)
                SpacerLayout.spacer(composerImpl, SizeModifier.width(modifier, 12.0f))
                DividerLayout.verticalDivider(
                    SizeModifier.height(modifier, 32.0f), 1.0f,
                    (composerImpl.consume(localTheme) as AppTheme).colors.divider, composerImpl, 54
                )
                SpacerLayout.spacer(composerImpl, SizeModifier.width(modifier, 12.0f))
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(1596686850)
                SpacerLayout.spacer(composerImpl, SizeModifier.width(modifier, 24.0f))
                composerImpl.end(false)
            }
            // The widget column is fixed at widgetContentWidth whether or not widgetContent is
            // set, so a null slot still reserves the space.
            val widgetBoxModifier = SizeModifier.width(modifier, widgetContentWidth)
            val widgetPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
            val widgetKeyHash = composerImpl.compoundKeyHash.hashCode()
            val widgetLocals = composerImpl.currentLocalMap()
            val widgetMaterialized = ModifierMaterializer.materialize(composerImpl, widgetBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, widgetPolicy, setMeasurePolicy)
            NodeUpdater.set(composerImpl, widgetLocals, setLocalMap)
            ComposeSupport.updateCompositeKeyHash(
                widgetKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash
            )
            NodeUpdater.set(composerImpl, widgetMaterialized, setModifier)
            // A group is opened even for a null slot, so the end call below always has a group to
            // close; the slot is invoked with 0 as its change flags.
            if (widgetContent == null) {
                composerImpl.startReplaceGroup(289248640)
            } else {
                composerImpl.startReplaceGroup(-267764063)
                widgetContent.invoke(composerImpl, defaultChanged)
            }
            // Closes the slot group, then the widget column node, then the not-blocked branch
            // group.
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1596943902)
            SpacerLayout.spacer(composerImpl, SizeModifier.width(modifier, 6.0f))
            // A null blockedContent leaves only the 6-wide spacer in the row.
            if (blockedContent == null) {
                composerImpl.startReplaceGroup(1597037521)
            } else {
                composerImpl.startReplaceGroup(744254000)
                blockedContent.invoke(composerImpl, defaultChanged)
            }
            composerImpl.end(false)
            composerImpl.end(false)
        }
        // Closes the widget row node, then the replace group opened after the scope reset.
        composerImpl.end(true)
        composerImpl.end(false)
        // Notify when the layout's constraint helpers changed during this composition
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // sideEffect defers onHelpersChanged until the composition is applied, so the callback
            // never runs in the middle of composing.
            Effects.sideEffect(onHelpersChanged, composerImpl)
        }
    }
}
