/*
 * Draws one dashboard feature row inside a constraint layout. It has a clickable row, faded by
 * itemAlpha, that holds an icon column and a title and subtitle column, and an end row anchored to
 * the parent that holds either a widget slot or blocked content. The main row runs from the parent
 * start to a start barrier on the end row's reference, so its width shrinks as the end row grows.
 * The constraint and click lambdas are built again only when their inputs change or nothing has
 * been stored yet; otherwise the value read back through M is reused. After all nodes are emitted,
 * a side effect either fills start and end with a ContainerSnapshot of the scope state or sends a
 * new snapshot on channel.
 */
package com.daltanor.audio.ui.product.dashboard.components

import com.daltanor.audio.ui.components.CloudImageKt
import com.daltanor.audio.ui.product.dashboard.DashboardUiAction

import unnamed.AlignmentHorizontal
import unnamed.BaseState
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.ComposeLocals
import unnamed.ColorFilterHolder
import unnamed.EffectHelper
import androidx.compose.runtime.MutableState
import unnamed.ConnectionHandler
import unnamed.ComposeUpdater
import unnamed.ComposeSupport
import unnamed.ConstraintLayoutOperation
import unnamed.ContainerSnapshot
import unnamed.CoroutineSupport
import androidx.compose.ui.Modifier
import unnamed.Modifier2Companion
import unnamed.Alignment3
import unnamed.ColorSchemeValues
import unnamed.ColumnModifier
import unnamed.RememberHelper
import unnamed.TextItem
import unnamed.BoxLayoutPolicy
import unnamed.FeatureState
import unnamed.FontSpec
import unnamed.FontWeights
import unnamed.FormDataPartFactory
import unnamed.HorizontalAnchorLinks
import unnamed.IconHelper
import androidx.compose.foundation.interaction.MutableInteractionSource
import unnamed.LocalColors
import unnamed.SpacerHelper
import unnamed.SpreadMarker
import unnamed.ViewUtils
import unnamed.Defaults3
import unnamed.ValueHolder
import unnamed.EmptyMarker

/** Lays out the feature row's content inside its constraint layout. */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: ValueHolder,
    private val scope: BaseState,
    private val channel: ConnectionHandler,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val itemAlpha: Float,
    private val clickable: Boolean,
    private val action: DashboardUiAction?,
    private val onClick: ((DashboardUiAction) -> Unit)?,
    private val useIconResIdTintColor: Boolean,
    private val enabled: Boolean,
    private val iconResId: Int,
    private val title: String,
    private val iconUrl: String,
    private val imageLoader: Modifier,
    private val subTitle: String,
    private val blocked: Boolean,
    private val hasWidget: Boolean,
    private val widgetContentWidth: Float,
    private val blockedContent: ((Composer, Int) -> Unit)?,
    private val widgetContent: ((Composer, Int) -> Unit)?
) : (Composer, Int) -> Unit {

    /**
     * If the low two bits of changed equal 2 and B() returns true, S() is called and nothing is
     * emitted. Any other value of changed, such as 0 or 1, runs the whole body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Passed as the changed argument when widgetContent or blockedContent is invoked further
        // down.
        val noChanges = 0
        if ((changed and 3) == 2) {
            val composer2 = composer as ComposerImpl
            if (composer2.B()) {
                composer2.S()
                return
            }
        }
        // This is written on every pass even though the value is always Unit;
        // ConstraintLayoutMeasurePolicy reads its own contentTracker during measure.
        contentTracker.value = Unit
        // compositionSource moves from Unknown to Content only once; any other state, including
        // Content itself, is left as it is.
        if (compositionSource.value == FeatureState.Unknown) {
            compositionSource.value = FeatureState.Content
        }
        // reset() runs before createRefs and every guideline or barrier call below, so those calls
        // act on the scope after the reset.
        scope.reset()
        val composerImpl = composer as ComposerImpl
        composerImpl.Y(502341759)
        // Both refs come from the builder's owner. rowRef constrains the main row and actionRef
        // the end row, and actionRef must exist before the barrier is built from it.
        val builder = scope.createRefs()
        val parent = (builder.owner) as BaseState
        val rowRef = parent.createRef()
        val actionRef = parent.createRef()
        scope.createGuidelineFromStart(56.0f)
        // Offsets of 0 from the top and the bottom make the parent's full height the vertical
        // bounds of the row.
        val guideFromTop = scope.createGuidelineFromTop(0.0f)
        val guideFromBottom = scope.createGuidelineFromBottom(0.0f)
        // The barrier sits at the start edge of actionRef, so the main row ends where the end row
        // begins.
        val itemEndContentStartBarrier = BaseState.createStartBarrier(scope, arrayOf(actionRef))
        // A new constraint lambda is built if any of the three f checks on the anchors is true, or
        // if M returns EmptyMarker.empty; otherwise the lambda read back is used again.
        val guidesChanged = composerImpl.f(guideFromTop) or composerImpl.f(guideFromBottom) or
            composerImpl.f(itemEndContentStartBarrier)
        var m = composerImpl.M()
        if (guidesChanged || m == EmptyMarker.empty) {
            // The top and bottom go to the guidelines, the start goes to the parent start and the
            // end goes to the barrier. The spread width stretches the row between its start and
            // end anchors.
            m = { constrainScope: ConstraintLayoutOperation ->
                HorizontalAnchorLinks.linkTo(constrainScope.top, guideFromTop, 0.0f, 6)
                HorizontalAnchorLinks.linkTo(constrainScope.bottom, guideFromBottom, 0.0f, 6)
                Modifier.linkTo(constrainScope.start, constrainScope.parent.start, 0.0f, 6)
                Modifier.linkTo(constrainScope.end, itemEndContentStartBarrier, 0.0f, 6)
                constrainScope.setWidth(SpreadMarker("spread"))
            }
            composerImpl.j0(m)
        }
        val constrainRow = m as (ConstraintLayoutOperation) -> Unit
        val dim1 = Modifier2Companion.instance
        // The modifier chain is built in this order: constrained to rowRef, then faded by
        // itemAlpha, then made clickable below.
        val constrainedRow = BaseState.constrainAs(dim1, rowRef, constrainRow)
        val fadedRow = CoroutineSupport.alpha(constrainedRow, itemAlpha)
        // rememberInteractionSource is called only when M returns EmptyMarker.empty; otherwise the
        // value read back becomes the interaction source.
        val rememberedSource = composerImpl.M()
        var sourceValue: Any? = rememberedSource
        if (rememberedSource == EmptyMarker.empty) {
            val createdSource = ComposeSupport.rememberInteractionSource(composerImpl)
            sourceValue = createdSource
        }
        val interactionSource = sourceValue as MutableInteractionSource
        // A new click lambda is built if clickable, action or onClick changed according to g or f,
        // or if no lambda has been stored yet.
        val clickChanged = composerImpl.g(clickable) or composerImpl.f(action) or composerImpl.f(onClick)
        var m2 = composerImpl.M()
        if (clickChanged || m2 == EmptyMarker.empty) {
            // A tap does nothing unless clickable is true and both action and onClick are
            // non-null. For example, clickable true with a null action is ignored, and so is
            // clickable false with both set.
            m2 = {
                if (clickable) {
                    val clickedAction = action
                    if (clickedAction != null) {
                        val onClickHandler = onClick
                        if (onClickHandler != null) {
                            onClickHandler.invoke(clickedAction)
                        }
                    }
                }
            }
            composerImpl.j0(m2)
        }
        // clickable is passed to Modifier.clickable as well as checked inside the lambda, together
        // with the interaction source read above.
        val clickableRow = Modifier.clickable(
            fadedRow, false, interactionSource, null, clickable, null, m2 as () -> Unit, 16
        )
        val verticalCenter = AlignmentHorizontal.centerVertically
        val rowArrangement = Alignment3.start
        // The outer row places its children from the start and centres them vertically.
        val rowPolicy = ViewUtils.rowMeasurePolicy(rowArrangement, verticalCenter, composerImpl, 48)
        // Every layout node here follows the same sequence. First come the measure policy, a key
        // hash from T, the locals from l() and the materialized modifier. Then c0() is called,
        // followed by k(nodeFactory) when S is true or m0() otherwise. Last, the Defaults3 setters
        // apply the policy, locals, key hash, initializer and modifier in that order.
        val keyHash1 = java.lang.Long.hashCode(composerImpl.T)
        val locals1 = composerImpl.l()
        val rowModifier = ComposeLocals.materialize(composerImpl, clickableRow)
        val nodeFactory = Defaults3.nodeConstructor
        composerImpl.c0()
        // Only the choice between k and m0 depends on S; the setter updates below run in both
        // branches.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val measurePolicySetter = Defaults3.setMeasurePolicy
        ComposeUpdater.update(composerImpl, rowPolicy, measurePolicySetter)
        val localsSetter = Defaults3.setCompositionLocals
        ComposeUpdater.update(composerImpl, locals1, localsSetter)
        val keyHashSetter = Defaults3.setCompositeKeyHash
        ComposeUpdater.updateValue(composerImpl, keyHash1, keyHashSetter)
        val nodeInitializer = Defaults3.nodeInitializer
        ComposeUpdater.initialize(composerImpl, nodeInitializer)
        val modifierSetter = Defaults3.setModifier
        ComposeUpdater.update(composerImpl, rowModifier, modifierSetter)
        // With useIconResIdTintColor set, the tint is a ColorFilterHolder built from 5 and the
        // theme's primaryContent; otherwise the tint is null.
        val iconTint: ColorFilterHolder?
        if (useIconResIdTintColor) {
            composerImpl.Y(697326554)
            val focusEventModifierInstance =
                (composerImpl.j(LocalColors.current) as ColorSchemeValues).colors.primaryContent
            val tintFilter = ColorFilterHolder(5, focusEventModifierInstance)
            composerImpl.p(false)
            iconTint = tintFilter
        } else {
            composerImpl.Y(142352012)
            composerImpl.p(false)
            iconTint = null
        }
        // The icon column is fixed at 56 wide and centres its content on both axes.
        val iconSize = ColumnModifier.width(dim1, 56.0f)
        val iconColumnPolicy = RememberHelper.columnMeasurePolicy(
            Alignment3.center, AlignmentHorizontal.centerHorizontally, composerImpl, 54
        )
        val keyHash2 = java.lang.Long.hashCode(composerImpl.T)
        val locals2 = composerImpl.l()
        val iconModifier = ComposeLocals.materialize(composerImpl, iconSize)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        ComposeUpdater.update(composerImpl, iconColumnPolicy, measurePolicySetter)
        ComposeUpdater.update(composerImpl, locals2, localsSetter)
        ComposeSupport.updateKeyHash(keyHash2, composerImpl, keyHashSetter, composerImpl, nodeInitializer)
        ComposeUpdater.update(composerImpl, iconModifier, modifierSetter)
        // Order of icon sources: iconResId is used unless it is -1. If it is -1, a non-empty
        // iconUrl is loaded through CloudAsyncImage with imageLoader. If iconResId is -1 and
        // iconUrl is empty, nothing is drawn, but the column still takes 56 of width.
        if (iconResId != -1) {
            composerImpl.Y(968885038)
            IconHelper.image(
                FormDataPartFactory.painter(iconResId, composerImpl, 0), title, null, null, null, 0.0f, iconTint,
                composerImpl, 8, 60
            )
            composerImpl.p(false)
        } else {
            composerImpl.Y(969160070)
            if (iconUrl.length > 0) {
                composerImpl.Y(969209360)
                CloudImageKt.CloudAsyncImage_AAXhOkM(
                    null, iconUrl, 0, imageLoader, null, 0.0f, title, null, composerImpl, 0, 181
                )
                composerImpl.p(false)
            } else {
                composerImpl.Y(969465947)
                composerImpl.p(false)
            }
            composerImpl.p(false)
        }
        composerImpl.p(true)
        val focusEventModifierInstance2: Long
        // The title colour is primaryContent when enabled and disabledContent otherwise; the
        // subtitle colour below does not depend on enabled.
        if (enabled) {
            composerImpl.Y(697361658)
            focusEventModifierInstance2 =
                (composerImpl.j(LocalColors.current) as ColorSchemeValues).colors.primaryContent
            composerImpl.p(false)
        } else {
            composerImpl.Y(697363619)
            focusEventModifierInstance2 =
                (composerImpl.j(LocalColors.current) as ColorSchemeValues).colors.disabledContent
            composerImpl.p(false)
        }
        val columnArrangement = Alignment3.top
        val startAlignment = AlignmentHorizontal.start
        // The text column stacks the title over the subtitle, aligned to the top and the start.
        val textColumnPolicy = RememberHelper.columnMeasurePolicy(columnArrangement, startAlignment, composerImpl, 0)
        val keyHash3 = java.lang.Long.hashCode(composerImpl.T)
        val locals3 = composerImpl.l()
        val textModifier = ComposeLocals.materialize(composerImpl, dim1)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        ComposeUpdater.update(composerImpl, textColumnPolicy, measurePolicySetter)
        ComposeUpdater.update(composerImpl, locals3, localsSetter)
        ComposeSupport.updateKeyHash(keyHash3, composerImpl, keyHashSetter, composerImpl, nodeInitializer)
        ComposeUpdater.update(composerImpl, textModifier, modifierSetter)
        // color holds typography.titleStyle, which is used together with FontWeights.titleWeight
        // and the colour chosen from enabled.
        val color = (composerImpl.j(LocalColors.current) as ColorSchemeValues).typography.titleStyle
        val fW = FontWeights.titleWeight
        TextItem.text(
            null, title, focusEventModifierInstance2, 0L, null, fW, null, 0L, null, null, 0L, 2, false, 1, null,
            color, 0, 1572864, 24960, composerImpl, 110522
        )
        // The subtitle always uses secondaryContent and bodyStyle, whatever the value of enabled.
        val color2 = (composerImpl.j(LocalColors.current) as ColorSchemeValues).colors.secondaryContent
        val color3 = (composerImpl.j(LocalColors.current) as ColorSchemeValues).typography.bodyStyle
        TextItem.text(
            null, subTitle, color2, 0L, null, null, null, 0L, null, FontSpec(1), 0L, 2, false, 3, null, color3, 0, 0,
            24960, composerImpl, 109562
        )
        composerImpl.p(true)
        composerImpl.p(true)
        // The end constraints capture no changing values, so the lambda is built only once, when M
        // returns EmptyMarker.empty, and read back on later passes.
        var endConstraints: Any? = composerImpl.M()
        if (endConstraints == EmptyMarker.empty) {
            // The end row is centred vertically on the parent and pinned to the parent's end; its
            // start edge is where the barrier on actionRef falls.
            endConstraints = { constrainScope: ConstraintLayoutOperation ->
                val parentRef = constrainScope.parent
                ConstraintLayoutOperation.centerVerticallyTo(constrainScope, parentRef)
                Modifier.linkTo(constrainScope.end, parentRef.end, 0.0f, 6)
            }
            composerImpl.j0(endConstraints)
        }
        val m5 = BaseState.constrainAs(dim1, actionRef, endConstraints as (ConstraintLayoutOperation) -> Unit)
        // The end row uses the same start arrangement and vertical centring as the outer row.
        val endRowPolicy = ViewUtils.rowMeasurePolicy(rowArrangement, verticalCenter, composerImpl, 48)
        val keyHash4 = java.lang.Long.hashCode(composerImpl.T)
        val locals4 = composerImpl.l()
        val endModifier = ComposeLocals.materialize(composerImpl, m5)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        ComposeUpdater.update(composerImpl, endRowPolicy, measurePolicySetter)
        ComposeUpdater.update(composerImpl, locals4, localsSetter)
        ComposeSupport.updateKeyHash(keyHash4, composerImpl, keyHashSetter, composerImpl, nodeInitializer)
        ComposeUpdater.update(composerImpl, endModifier, modifierSetter)
        // If the row is not blocked and both hasWidget and clickable are true, a 12 spacer, a
        // divider of height 32 in dividerColor and another 12 spacer come before the widget. Any
        // other unblocked case gets a single 24 spacer.
        if (!blocked) {
            composerImpl.Y(1596249874)
            if (hasWidget && clickable) {
                composerImpl.Y(1596289926)
                SpacerHelper.spacer(composerImpl, ColumnModifier.width(dim1, 12.0f))
                val dividerHeight = ColumnModifier.height(dim1, 32.0f)
                val focusEventModifierInstance3 =
                    (composerImpl.j(LocalColors.current) as ColorSchemeValues).colors.dividerColor
                BoxLayoutPolicy.divider(dividerHeight, 1.0f, focusEventModifierInstance3, composerImpl, 54)
                SpacerHelper.spacer(composerImpl, ColumnModifier.width(dim1, 12.0f))
                composerImpl.p(false)
            } else {
                composerImpl.Y(1596686850)
                SpacerHelper.spacer(composerImpl, ColumnModifier.width(dim1, 24.0f))
                composerImpl.p(false)
            }
            // The widget column has the fixed width widgetContentWidth. widgetContent is invoked
            // inside it only when non-null, so with null the column stays empty at that width.
            val widgetWidth = ColumnModifier.width(dim1, widgetContentWidth)
            val widgetColumnPolicy = RememberHelper.columnMeasurePolicy(
                columnArrangement, startAlignment, composerImpl, 0
            )
            val keyHash5 = java.lang.Long.hashCode(composerImpl.T)
            val locals5 = composerImpl.l()
            val widgetModifier = ComposeLocals.materialize(composerImpl, widgetWidth)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            ComposeUpdater.update(composerImpl, widgetColumnPolicy, measurePolicySetter)
            ComposeUpdater.update(composerImpl, locals5, localsSetter)
            ComposeSupport.updateKeyHash(keyHash5, composerImpl, keyHashSetter, composerImpl, nodeInitializer)
            ComposeUpdater.update(composerImpl, widgetModifier, modifierSetter)
            if (widgetContent == null) {
                composerImpl.Y(289248640)
            } else {
                composerImpl.Y(-267764063)
                widgetContent.invoke(composerImpl, noChanges)
            }
            composerImpl.p(false)
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            // A blocked row gets no divider and no widget column: only a 6 spacer, then
            // blockedContent if it is non-null.
            composerImpl.Y(1596943902)
            SpacerHelper.spacer(composerImpl, ColumnModifier.width(dim1, 6.0f))
            if (blockedContent == null) {
                composerImpl.Y(1597037521)
            } else {
                composerImpl.Y(744254000)
                blockedContent.invoke(composerImpl, noChanges)
            }
            composerImpl.p(false)
            composerImpl.p(false)
        }
        composerImpl.p(true)
        composerImpl.p(false)
        // Only scope and channel decide, through h, whether the effect lambda is built again;
        // start and end are captured along with them.
        val effectChanged = composerImpl.h(scope) or composerImpl.h(channel)
        val capturedScope = scope
        val capturedStart = start
        val capturedEnd = end
        val capturedChannel = channel
        var layoutEffect: Any? = composerImpl.M()
        if (effectChanged || layoutEffect == EmptyMarker.empty) {
            // On the first run, when start or end is null, the snapshot is stored in start and end
            // is set to the same object. On later runs, once both are set, a new snapshot is sent
            // on channel and start and end stay unchanged.
            layoutEffect = sideEffect@{
                val snapshot = ContainerSnapshot(capturedScope.state.copy())
                if (capturedStart.value != null && capturedEnd.value != null) {
                    capturedChannel.send(snapshot)
                    return@sideEffect
                }
                capturedStart.value = snapshot
                capturedEnd.value = capturedStart.value
            }
            composerImpl.j0(layoutEffect)
        }
        // The effect is registered only after every layout node of this pass has been emitted.
        EffectHelper.sideEffect(layoutEffect as () -> Unit, composerImpl)
    }
}
