/*
 * Shows a clickable image, 21 in size, that toggles a popup tooltip holding its text in upper
 * case. The public IconTooltip keeps two remembered states: a visibility flag seeded from visible,
 * and an IconTooltipPosition that onGloballyPositioned refreshes from the image's bounds through
 * calculateTooltipPopupPosition. Tapping the image flips the flag and then calls onClick. While
 * the flag is true and text is non-empty, the private IconTooltip overload turns the stored
 * position into a popup offset, and the popup's dismiss request flips the flag back and calls
 * onDismiss. tooltipContent and tooltipText draw the popup body.
 */
package com.daltanor.audio.ui.components

import android.graphics.Rect
import android.view.View
import java.util.Locale
import unnamed.Alignments
import unnamed.AndroidLocals
import unnamed.BackgroundModifiers
import unnamed.BoxLayouts
import unnamed.ChangedFlags
import unnamed.Clickables
import unnamed.Colors
import unnamed.ComposableLambdas
import unnamed.ComposeHelpers
import unnamed.ComposedModifiers
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.Composers
import unnamed.CompositionLocals
import unnamed.CoordinateUtils
import androidx.compose.ui.unit.Density
import unnamed.ImageStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as ModifierCompanion
import androidx.compose.runtime.MutableState
import unnamed.NodeUpdaters
import unnamed.PaddingModifiers
import unnamed.PopupSettings
import unnamed.Popups
import unnamed.PositionModifiers
import unnamed.Rounding
import androidx.compose.ui.graphics.Shape
import unnamed.SizeModifiers
import unnamed.StateFactory
import unnamed.ThemeLocals
import unnamed.ThemeValues
import unnamed.Updaters

fun IconTooltip(
    modifier: Modifier?,
    imageModifier: ImageStyle,
    title: String,
    text: String,
    visible: Boolean,
    onClick: (() -> Unit)?,
    onDismiss: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // Each argument owns a two-bit slot in dirty: modifier 2/4, imageModifier 16/32, title
    // 128/256, text 1024/2048, visible 8192/16384, onClick 65536/131072 and onDismiss
    // 524288/1048576. In each pair the higher value marks a change and the lower marks no change.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1911026600)
    // Bits of dirty record which arguments changed since the last composition.
    var dirty = if (changed and 0x30 == 0) {
        (if (composerImpl.changedInstance(imageModifier)) 32 else 16) or changed
    } else {
        changed
    }
    // Bit 1 of defaults means modifier was omitted, so both bits of its slot (6) are set and no
    // comparison is made. Bits 0x10, 0x20 and 0x40 do the same for visible, onClick and onDismiss.
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 4 else 2)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 256 else 128)
    }
    if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.changed(text)) 2048 else 1024)
    }
    val visibleDefault = defaults and 0x10
    if (visibleDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(visible)) 16384 else 8192)
    }
    val onClickDefault = defaults and 0x20
    if (onClickDefault != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 131072 else 65536)
    }
    val onDismissDefault = defaults and 0x40
    if (onDismissDefault != 0) {
        dirty = dirty or 0x180000
    } else if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 1048576 else 524288)
    }
    val currentModifier: Modifier?
    val showTooltip: Boolean
    val clickAction: (() -> Unit)?
    val dismissAction: (() -> Unit)?
    if (composerImpl.shouldExecute(dirty and 1, dirty and 0x92493 != 599186)) {
        val emptyModifier = ModifierCompanion.instance
        currentModifier = if (defaults and 1 != 0) emptyModifier else modifier
        showTooltip = if (visibleDefault != 0) false else visible
        clickAction = if (onClickDefault != 0) null else onClick
        dismissAction = if (onDismissDefault == 0) onDismiss else null
        val empty = Composers.EMPTY
        // rememberedValue hands out slots in call order, so the visibility state must be read
        // before the position state and neither read may become conditional. The state is created
        // only when the slot is empty, so showTooltip seeds it once and later visible values do
        // not reset it.
        var visibleState = composerImpl.rememberedValue()
        if (visibleState === empty) {
            visibleState = StateFactory.mutableStateOf(showTooltip)
            composerImpl.updateRememberedValue(visibleState)
        }
        val tooltipVisibleState = visibleState as MutableState<Boolean>
        var positionState = composerImpl.rememberedValue()
        if (positionState === empty) {
            // Starts at a zero offset and zero centre until the first layout callback reports real
            // bounds.
            positionState = StateFactory.mutableStateOf(IconTooltipPosition())
            composerImpl.updateRememberedValue(positionState)
        }
        val tooltipPositionState = positionState as MutableState<IconTooltipPosition>

        // The root view supplies the window's visible display frame used to centre the tooltip.
        val rootView = (composerImpl.consume(AndroidLocals.localView) as View).rootView

        // The popup is composed only when both the remembered visibility state is true and the
        // text is non-empty.
        if (tooltipVisible(tooltipVisibleState) && text.length > 0) {
            composerImpl.startReplaceGroup(1602417675)
            val position = tooltipPositionOf(tooltipPositionState)
            // True only when the onDismiss slot holds its changed bit. The remembered toggle is
            // then rebuilt so it captures the current dismissAction.
            val dismissChanged = dirty and 0x380000 == 1048576
            var dismissToggle = composerImpl.rememberedValue()
            if (dismissChanged || dismissToggle === empty) {
                dismissToggle = { toggleTooltipAndNotify(dismissAction, tooltipVisibleState) }
                composerImpl.updateRememberedValue(dismissToggle)
            }
            // A defaults value of 30 sets bits 2, 4, 8 and 16, so shape, colour, offsetX and
            // horizontalPadding are replaced by the theme shape, the theme colour at 0.3 alpha, 4
            // and 16. Only the dismiss toggle and the content are used as passed.
            IconTooltip(
                position,
                null,
                0L,
                0f,
                0f,
                dismissToggle as () -> Unit,
                ComposableLambdas.rememberLambda(
                    242342620,
                    { c: Composer, ch: Int -> tooltipText(text, c, ch) },
                    composerImpl,
                ),
                composerImpl,
                1572864,
                30,
            )
            composerImpl.end(false)
        } else {
            // A distinct group key for the hidden branch lets the composer tell the two branches
            // apart when visibility flips.
            composerImpl.startReplaceGroup(1602837818)
            composerImpl.end(false)
        }
        // The sizing starts from the caller's modifier, so it is applied to the image.
        val sizedModifier = SizeModifiers.size(currentModifier ?: emptyModifier, 21f)
        // The same check for the onClick slot. The click handler flips the state first and then
        // calls clickAction.
        val clickChanged = dirty and 0x70000 == 131072
        var clickToggle = composerImpl.rememberedValue()
        if (clickChanged || clickToggle === empty) {
            clickToggle = { toggleTooltipAndInvoke(clickAction, tooltipVisibleState) }
            composerImpl.updateRememberedValue(clickToggle)
        }
        val clickableModifier = sizedModifier.noRippleClickable(clickToggle as () -> Unit)
        // The position callback captures rootView, so it is rebuilt when a different root view
        // instance appears.
        val rootViewChanged = composerImpl.changedInstance(rootView)
        var positionCallback = composerImpl.rememberedValue()
        if (rootViewChanged || positionCallback === empty) {
            positionCallback = { coordinates: LayoutCoordinates ->
                updateTooltipPosition(rootView, tooltipPositionState, coordinates)
            }
            composerImpl.updateRememberedValue(positionCallback)
        }
        // The last-but-one argument moves the title, imageModifier and text slots of this
        // function's dirty into the slots of the callee's second, fourth and seventh parameters.
        // For example, title's 0x180 shifted right by 3 lands in 0x30.
        CloudAsyncImage(
            PositionModifiers.onGloballyPositioned(
                clickableModifier,
                positionCallback as (LayoutCoordinates) -> Unit,
            ),
            title,
            0,
            imageModifier,
            null,
            0f,
            text,
            null,
            composerImpl,
            (dirty shr 3 and 0x70) or (dirty shl 6 and 0x1c00) or (dirty shl 9 and 0x380000),
            180,
        )
    } else {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
        showTooltip = visible
        clickAction = onClick
        dismissAction = onDismiss
    }
    // The restart scope re-invokes this function with the resolved values. changed or 1 marks the
    // call as a recomposition, and defaults is passed through so omitted arguments stay defaulted.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = { c: Composer, _: Int ->
            IconTooltip(
                currentModifier,
                imageModifier,
                title,
                text,
                showTooltip,
                clickAction,
                dismissAction,
                c,
                ChangedFlags.update(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Reading state.value during composition subscribes the caller to later position writes.
 */
private fun tooltipPositionOf(state: MutableState<IconTooltipPosition>): IconTooltipPosition {
    val value = state.value
    return value
}

private fun tooltipVisible(value: MutableState<Boolean>): Boolean {
    val value2 = value.value
    return value2
}

/**
 * Flips rather than clears the flag, then notifies. When onDismiss is null, only the flag changes.
 */
private fun toggleTooltipAndNotify(onDismiss: (() -> Unit)?, visible: MutableState<Boolean>) {
    visible.value = !tooltipVisible(visible)
    if (onDismiss != null) {
        onDismiss.invoke()
    }
}

/**
 * The same toggle as toggleTooltipAndNotify, so one tap opens the tooltip and the next closes it,
 * with onClick run after each flip.
 */
private fun toggleTooltipAndInvoke(onClick: (() -> Unit)?, visible: MutableState<Boolean>) {
    visible.value = !tooltipVisible(visible)
    if (onClick != null) {
        onClick.invoke()
    }
}

/**
 * Runs from onGloballyPositioned whenever the image's position is reported, replacing the stored
 * position.
 */
private fun updateTooltipPosition(view: View, state: MutableState<IconTooltipPosition>, coordinates: LayoutCoordinates) {
    state.value = calculateTooltipPopupPosition(view, coordinates)
}

/**
 * Called by the handler remembered in noRippleClickable.
 */
private fun invokeClick(onClick: () -> Unit) {
    onClick.invoke()
}

/**
 * Draws the tooltip label inside two padding layers of 12 and 8. The text is upper-cased with
 * Locale.ROOT, so the casing does not depend on the device locale. Empty text never reaches here,
 * because the popup is composed only for non-empty text.
 */
private fun tooltipText(text: String, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    if (composerImpl.shouldExecute(changed and 1, changed and 3 != 2)) {
        val modifier = PaddingModifiers.padding(
            PaddingModifiers.padding(ModifierCompanion.instance, 12f, 0f, 2),
            0f,
            8f,
            1,
        )
        ThemeBodySmallText(modifier, text.uppercase(Locale.ROOT), 0, 0, false, composerImpl, 6, 28)
    } else {
        composerImpl.skipToGroupEnd()
    }
}

/**
 * Emits one layout node with a top-start box policy. The first argument, which the caller fills
 * with its horizontal padding, is applied as padding; graphicsColor is then painted clipped to
 * shape, and content runs inside the node.
 */
private fun tooltipContent(
    backgroundAlpha: Float,
    graphicsColor: Long,
    shape: Shape?,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    if (composerImpl.shouldExecute(changed and 1, changed and 3 != 2)) {
        val modifier = BackgroundModifiers.background(
            PaddingModifiers.padding(ModifierCompanion.instance, backgroundAlpha, 0f, 2),
            graphicsColor,
            shape,
        )
        val measurePolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        // materialize resolves composed modifiers against this composer before the node receives
        // them.
        val materialized = ComposedModifiers.materialize(composerImpl, modifier)
        val nodeFactory = NodeUpdaters.nodeFactory
        // A new node is created only while inserting. Otherwise the existing node is reused and
        // only the setters below update it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
        Updaters.set(composerImpl, localMap, NodeUpdaters.setLocalMap)
        Updaters.setInt(composerImpl, keyHash, NodeUpdaters.setCompositeKeyHash)
        Updaters.runUpdate(composerImpl, NodeUpdaters.reconcile)
        Updaters.set(composerImpl, materialized, NodeUpdaters.setModifier)
        ComposeHelpers.invokeContentAndEndNode(0, content, composerImpl, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
}

private fun calculateTooltipPopupPosition(view: View, coordinates: LayoutCoordinates?): IconTooltipPosition {
    // Null coordinates give the zero position, the same value the remembered state starts with.
    if (coordinates == null) {
        return IconTooltipPosition()
    }
    // With a frame centre x of 540 and icon bounds from 100 to 160, centerX = 160 - 30 = 130 and
    // shiftX = 130 - 540 = -410. toInt drops any fraction.
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val bounds = CoordinateUtils.boundsOf(coordinates, true)
    val right: Float = bounds.right
    val centerX = right - (right - bounds.left) / 2.0f
    val shiftX = centerX - rect.centerX()
    // x: shift of the icon centre from the window centre, y: height of the icon
    val offset = IntOffset((shiftX.toInt().toLong() shl 32) or (coordinates.packedSize() and 0xffffffffL))
    return IconTooltipPosition(offset, centerX)
}

/**
 * Wraps clickable in a composed modifier so each element using it gets its own remembered
 * interaction source and handler. The handler is rebuilt only when onClick compares as changed.
 */
private fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    return ComposedModifiers.composed(this) { modifier: Modifier, composer: Composer, _: Int ->
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-1083608332)
        var remembered = composerImpl.rememberedValue()
        val empty = Composers.EMPTY
        // The interaction source is created once and stored with updateRememberedValue, so it is
        // kept across compositions.
        if (remembered === empty) {
            remembered = ComposeHelpers.createInteractionSource(composerImpl)
            composerImpl.updateRememberedValue(remembered)
        }
        val interactionSource = remembered as MutableInteractionSource
        val onClickChanged = composerImpl.changed(onClick)
        var clickHandler = composerImpl.rememberedValue()
        if (onClickChanged || clickHandler === empty) {
            clickHandler = { invokeClick(onClick) }
            composerImpl.updateRememberedValue(clickHandler)
        }
        // No indication is passed, so the click shows no ripple.
        val clickable = Clickables.clickable(modifier, interactionSource, null, false, null, clickHandler as () -> Unit, 28)
        composerImpl.end(false)
        clickable
    }
}

/**
 * Anchors a popup to the icon. Bits 2, 4, 8, 0x10 and 0x20 of defaults select, for the matching
 * arguments, the theme shape, the theme colour at 0.3 alpha, 4, 16 and no dismiss callback. The
 * resolved values then set the popup offset, padding and background.
 */
private fun IconTooltip(
    anchorPosition: IconTooltipPosition,
    shape: Shape?,
    color: Long,
    offsetX: Float,
    horizontalPadding: Float,
    onDismissRequest: (() -> Unit)?,
    content: (Composer, Int) -> Unit,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-472212861)
    if (changed and 6 == 0) {
        dirty = (if (composerImpl.changed(anchorPosition)) 4 else 2) or changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or (if (defaults and 2 == 0 && composerImpl.changed(shape)) 32 else 16)
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or (if (defaults and 4 == 0 && composerImpl.changedLong(color)) 256 else 128)
    }
    val offsetDefault = defaults and 8
    if (offsetDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.changedFloat(offsetX)) 2048 else 1024)
    }
    val paddingDefault = defaults and 0x10
    if (paddingDefault != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composerImpl.changedFloat(horizontalPadding)) 16384 else 8192)
    }
    val dismissDefault = defaults and 0x20
    if (dismissDefault != 0) {
        dirty = dirty or 0x30000
    } else if (changed and 0x30000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismissRequest)) 131072 else 65536)
    }
    if (changed and 0x180000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
    }
    var currentShape = shape
    var currentColor = color
    var currentOffsetX = offsetX
    var currentPadding = horizontalPadding
    var currentDismiss = onDismissRequest
    if (composerImpl.shouldExecute(dirty and 1, dirty and 0x92493 != 599186)) {
        composerImpl.startDefaults()
        // On a restart with valid defaults, the default block is skipped and the values replayed
        // by updateBlock are used as they are. Only the dirty slots of defaulted shape and colour
        // are cleared.
        if (changed and 1 != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if (defaults and 2 != 0) {
                dirty = dirty and 0x70.inv()
            }
            if (defaults and 4 != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            if (defaults and 2 != 0) {
                currentShape = (composerImpl.consume(ThemeLocals.localTheme) as ThemeValues).shapes.main
                dirty = dirty and 0x70.inv()
            }
            if (defaults and 4 != 0) {
                currentColor = Colors.withAlpha(
                    (composerImpl.consume(ThemeLocals.localTheme) as ThemeValues).colors.main,
                    0.3f,
                )
                dirty = dirty and 0x380.inv()
            }
            if (offsetDefault != 0) {
                currentOffsetX = 4.0f
            }
            if (paddingDefault != 0) {
                currentPadding = 16.0f
            }
            if (dismissDefault != 0) {
                currentDismiss = null
            }
        }
        composerImpl.endDefaults()
        val anchorOffset = anchorPosition.getOffset()
        val densityLocal = CompositionLocals.localDensity
        // At density 2, currentPadding 16 gives a paddingPx of 32, and offsetX 4 gives 8 px, so
        // verticalShift is 48.
        val paddingPx = (composerImpl.consume(densityLocal) as Density).toPx(currentPadding)
        // The popup is moved down by six times the given offset.
        val verticalShift = Rounding.roundToInt((composerImpl.consume(densityLocal) as Density).toPx(currentOffsetX)) * 6
        // Only y moves: the icon height from the anchor plus the shift. An icon 42 px tall with a
        // shift of 48 gives y 90, and x stays the centre shift.
        val popupOffset = anchorOffset.copy(y = anchorPosition.getOffset().y + verticalShift)
        val offsetChanged = composerImpl.changedLong(popupOffset.packedValue)
        var provider = composerImpl.rememberedValue()
        // The provider is rebuilt only when the packed offset changes. centerPositionX and
        // paddingPx are read at that moment, so a change to either of them alone keeps the old
        // provider.
        if (offsetChanged || provider === Composers.EMPTY) {
            val centerPositionX = anchorPosition.getCenterPositionX()
            provider = TooltipAlignmentOffsetPositionProvider(popupOffset, centerPositionX, paddingPx)
            composerImpl.updateRememberedValue(provider)
        }
        val properties = PopupSettings(false, 29)
        val padding = currentPadding
        val background = currentColor
        val popupShape = currentShape
        // The popup body lambda is remembered under a fixed key and captures the resolved padding,
        // colour and shape.
        Popups.popup(
            provider as TooltipAlignmentOffsetPositionProvider,
            currentDismiss,
            properties,
            ComposableLambdas.rememberLambda(
                -167934939,
                { c: Composer, ch: Int -> tooltipContent(padding, background, popupShape, content, c, ch) },
                composerImpl,
            ),
            composerImpl,
            (dirty shr 12 and 0x70) or 0xd80,
            0,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Resolved values are copied into vals so the restart lambda replays exactly what this
        // composition used.
        val finalShape = currentShape
        val finalColor = currentColor
        val finalOffsetX = currentOffsetX
        val finalPadding = currentPadding
        val finalDismiss = currentDismiss
        scope.updateBlock = { c: Composer, _: Int ->
            IconTooltip(
                anchorPosition,
                finalShape,
                finalColor,
                finalOffsetX,
                finalPadding,
                finalDismiss,
                content,
                c,
                ChangedFlags.update(changed or 1),
                defaults,
            )
        }
    }
}
