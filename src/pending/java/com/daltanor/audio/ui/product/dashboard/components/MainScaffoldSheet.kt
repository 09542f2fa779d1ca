package com.daltanor.audio.ui.product.dashboard.components

import com.daltanor.audio.ui.components.MainScaffoldKt
import com.daltanor.audio.ui.components.modified.ModalBottomSheetLayoutKt
import com.daltanor.audio.ui.components.modified.ModalBottomSheetState
import com.daltanor.audio.ui.components.modified.ModalBottomSheetValue
import unnamed.AlignmentValues
import unnamed.Arrangements
import unnamed.ChangedFlags
import androidx.compose.ui.graphics.Color as Color3
import unnamed.ColumnLayouts
import unnamed.ComposableLambdaHelper
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.Dividers
import unnamed.InsetModifiers
import androidx.compose.ui.Modifier as ModifierCompanion
import unnamed.ModifierMaterializer
import unnamed.NodeCompanion
import unnamed.NodeUpdater
import unnamed.PaddingModifier
import unnamed.RememberScope
import androidx.compose.material3.SnackbarHostState as ScaffoldHostState
import unnamed.ScaffoldPadding
import androidx.compose.material3.SheetState
import unnamed.SizeModifiers
import androidx.compose.foundation.layout.ColumnScope as SlotContent
import unnamed.SlotContentImpl
import unnamed.SlotMarker
import unnamed.Spacers
import unnamed.ThemeLocals
import unnamed.ThemeValues

/**
 * A layout that places the main scaffold inside a modal bottom sheet layout.
 * The sheet shows a drag handle above the given sheet content.
 *
 * @param state The state of the modal bottom sheet; a hidden one is remembered when defaulted.
 * @param sheetContentL The content of the modal bottom sheet.
 * @param snackbarHostState The host state handed to the main scaffold.
 * @param content The main content of the screen.
 * @param topBar The top bar for the screen.
 * @param bottomBar The bottom bar for the screen.
 * @param floatingAction The floating action button.
 */
fun MainScaffoldSheet(
    state: ModalBottomSheetState?,
    sheetContentL: ((SlotContent, Composer, Int) -> Unit)?,
    snackbarHostState: ScaffoldHostState?,
    content: (Composer, Int) -> Unit,
    topBar: ((Composer, Int) -> Unit)?,
    bottomBar: ((Composer, Int) -> Unit)?,
    floatingAction: (Composer, Int) -> Unit,
    composer: Composer?,
    changed: Int,
    changed1: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1307522812)
    // Change flags per parameter; changed1 marks the parameters left at their defaults
    var dirty = if ((changed and 6) == 0) {
        (if ((changed1 and 1) == 0 && composerImpl.changed(state)) 4 else 2) or changed
    } else {
        changed
    }
    var sheetState = state
    val sheetContentDefault = changed1 and 2
    var sheetContent = sheetContentL
    if (sheetContentDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(sheetContentL)) 32 else 16)
    }
    val snackbarDefault = changed1 and 4
    var snackbarHost = snackbarHostState
    if (snackbarDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(snackbarHostState)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    }
    val topBarDefault = changed1 and 0x10
    var topBarArg = topBar
    if (topBarDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(topBar)) 16384 else 8192)
    }
    val bottomBarDefault = changed1 and 0x20
    var bottomBarArg = bottomBar
    if (bottomBarDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(bottomBar)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(floatingAction)) 1048576 else 524288)
    }
    // Each parameter owns a 3-bit slot in dirty, starting at bit 1; 2 in a slot means unchanged
    // and 4 means changed. 0x92493 keeps bit 0 plus the low bit of every slot, and 599186
    // (0x92492) is the value when every slot reads unchanged and bit 0 is clear, so only then is
    // the body skipped.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((changed1 and 1) != 0) {
                // The remembered default sheet state is not a caller value, so its change bits are
                // cleared and the restart call sees it as unknown.
                dirty = dirty and 0xe.inv()
            }
        } else {
            if ((changed1 and 1) != 0) {
                sheetState = ModalBottomSheetLayoutKt.rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden, null, null, composerImpl, 6, 6
                )
                // Same as above: clear the state slot so the remembered default is not reported as
                // a caller change.
                dirty = dirty and 0xe.inv()
            }
            if (sheetContentDefault != 0) {
                sheetContent = null
            }
            if (snackbarDefault != 0) {
                snackbarHost = null
            }
            if (topBarDefault != 0) {
                topBarArg = `ComposableSingletons$MainScaffoldSheetKt`.INSTANCE.`getLambda$_487863200$app`()
            }
            if (bottomBarDefault != 0) {
                bottomBarArg = `ComposableSingletons$MainScaffoldSheetKt`.INSTANCE.`getLambda$1152862093$app`()
            }
        }
        composerImpl.endDefaults()
        val themeLocal = ThemeLocals.current
        val sheetColor = (composerImpl.consume(themeLocal) as ThemeValues).colors.background
        val sheetShape = (composerImpl.consume(themeLocal) as ThemeValues).shapes.large
        // The scrim reuses the theme background color, the same value as the sheet color.
        val scrimColor = (composerImpl.consume(themeLocal) as ThemeValues).colors.background
        ModalBottomSheetLayoutKt.ModalBottomSheetLayout_TovvN34(
            ComposableLambdaHelper.rememberLambda(
                1563007630,
                { scope: SlotContent, c: Composer, flags: Int -> sheetColumn(sheetContent, scope, c, flags) },
                composerImpl
            ),
            null,
            sheetState,
            sheetShape,
            0.0f,
            sheetColor,
            0L,
            0L,
            scrimColor,
            ComposableLambdaHelper.rememberLambda(
                -908920011,
                { c: Composer, flags: Int ->
                    scaffoldContent(snackbarHost, content, topBarArg, bottomBarArg, floatingAction, c, flags)
                },
                composerImpl
            ),
            composerImpl,
            ((dirty shl 6) and 0x380) or 0x30006006,
            194
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart block reruns with bit 0 set in changed, forcing the body to run. The already
    // resolved defaults are passed back in, alongside the original changed1.
    composerImpl.endRestartGroup()?.updateBlock = { c: Composer, _: Int ->
        MainScaffoldSheet(
            sheetState, sheetContent, snackbarHost, content, topBarArg, bottomBarArg, floatingAction,
            c, ChangedFlags.update(changed or 1), changed1
        )
    }
}

/**
 * Shows the main scaffold and, while [sheetVisible] is set and [sheetContent] is given,
 * a modal bottom sheet above it.
 *
 * @param sheetState The state of the modal bottom sheet; one is remembered when defaulted.
 * @param sheetContent The content to display inside the modal bottom sheet.
 * @param sheetVisible Whether the modal bottom sheet is shown.
 * @param onDismiss Called when the sheet asks to be dismissed.
 * @param snackbarHostState The host state handed to the main scaffold.
 * @param onPadding Callback handed to the main scaffold.
 * @param content The main content of the scaffold.
 * @param bottomBar The bottom bar composable.
 * @param floatingAction The floating action button composable.
 */
fun MainScaffoldSheet(
    sheetState: SheetState?,
    sheetContent: ((SlotContent, Composer, Int) -> Unit)?,
    sheetVisible: Boolean,
    onDismiss: (() -> Unit)?,
    snackbarHostState: ScaffoldHostState?,
    onPadding: ((ScaffoldPadding) -> Unit)?,
    content: (Composer, Int) -> Unit,
    bottomBar: ((Composer, Int) -> Unit)?,
    floatingAction: (Composer, Int) -> Unit,
    composer: Composer?,
    changed: Int,
    changed1: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1892292242)
    // Change flags per parameter; changed1 marks the parameters left at their defaults
    var dirty = if ((changed and 6) == 0) {
        (if ((changed1 and 1) == 0 && composerImpl.changed(sheetState)) 4 else 2) or changed
    } else {
        changed
    }
    val sheetContentDefault = changed1 and 2
    var sheetContentArg = sheetContent
    if (sheetContentDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(sheetContent)) 32 else 16)
    }
    val visibleDefault = changed1 and 4
    var visible = sheetVisible
    if (visibleDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(sheetVisible)) 256 else 128)
    }
    val onDismissDefault = changed1 and 8
    var onDismissArg = onDismiss
    if (onDismissDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024)
    }
    val snackbarDefault = changed1 and 0x10
    var snackbarHost = snackbarHostState
    if (snackbarDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(snackbarHostState)) 16384 else 8192)
    }
    val onPaddingDefault = changed1 and 0x20
    if (onPaddingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onPadding)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
    }
    val bottomBarDefault = changed1 and 0x80
    if (bottomBarDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(bottomBar)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(floatingAction)) 67108864 else 33554432)
    }
    var onPaddingArg: ((ScaffoldPadding) -> Unit)?
    val bottomBarArg: ((Composer, Int) -> Unit)?
    val sheetStateArg: SheetState?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2492493) != 38347922)) {
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            // Skipped defaults still need the caller's values, so the restart block has something
            // to pass back.
            sheetStateArg = sheetState
            onPaddingArg = onPadding
            bottomBarArg = bottomBar
            if ((changed1 and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
        } else {
            if ((changed1 and 1) != 0) {
                // A defaulted sheet state is remembered here. Its slot bits are then cleared for
                // the same reason as in the other overload.
                sheetStateArg = RememberScope.rememberSheetState(0, composerImpl, 3)
                dirty = dirty and 0xe.inv()
            } else {
                sheetStateArg = sheetState
            }
            onPaddingArg = null
            if (sheetContentDefault != 0) {
                sheetContentArg = null
            }
            if (visibleDefault != 0) {
                visible = false
            }
            if (onDismissDefault != 0) {
                // The empty default dismiss lambda is stored once in the slot table. Later
                // recompositions then get the same instance, and changedInstance stays false.
                var remembered = composerImpl.rememberedValue()
                if (remembered === SlotMarker.empty) {
                    remembered = {}
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                onDismissArg = remembered as () -> Unit
            }
            if (snackbarDefault != 0) {
                snackbarHost = null
            }
            if (onPaddingDefault == 0) {
                onPaddingArg = onPadding
            }
            bottomBarArg = if (bottomBarDefault != 0) {
                `ComposableSingletons$MainScaffoldSheetKt`.INSTANCE.`getLambda$_2002176095$app`()
            } else {
                bottomBar
            }
        }
        composerImpl.endDefaults()
        val shownContent = sheetContentArg
        // The sheet is shown only when it is visible and content exists. Each branch opens a
        // replace group under its own key, so toggling visibility swaps the group instead of
        // misaligning later slots.
        if (visible && shownContent != null) {
            composerImpl.startReplaceGroup(1832936954)
            RememberScope.modalSheet(
                onDismissArg,
                SizeModifiers.wrapHeight(ModifierCompanion.instance),
                sheetStateArg,
                0.0f,
                false,
                null,
                0L,
                0L,
                0L,
                null,
                null,
                null,
                ComposableLambdaHelper.rememberLambda(
                    1868926795,
                    { scope: SlotContent, c: Composer, flags: Int -> sheetScopeContent(shownContent, scope, c, flags) },
                    composerImpl
                ),
                composerImpl,
                ((dirty shr 9) and 0xe) or 0x30 or ((dirty shl 6) and 0x380),
                8184
            )
            composerImpl.end(false)
        } else {
            // This empty group keeps the group structure the same when no sheet is shown.
            composerImpl.startReplaceGroup(1833148560)
            composerImpl.end(false)
        }
        val floatingActionLambda = ComposableLambdaHelper.rememberLambda(
            618427124,
            { c: Composer, flags: Int -> floatingActionSlot(floatingAction, c, flags) },
            composerImpl
        )
        // Shifting right by 12 aligns the snackbar slot (bits 13-15) to bits 1-3, onPadding
        // (16-18) to 4-6 and content (19-21) to 7-9. dirty shr 6 masked with 0x70000 moves
        // bottomBar (22-24) into bits 16-18, the sixth parameter.
        val shifted = dirty shr 12
        MainScaffoldKt.MainScaffold(
            snackbarHost,
            onPaddingArg,
            content,
            null,
            null,
            bottomBarArg,
            floatingActionLambda,
            composerImpl,
            (shifted and 0x380) or ((shifted and 0xe) or 0x180000 or (shifted and 0x70)) or ((dirty shr 6) and 0x70000),
            24
        )
    } else {
        composerImpl.skipToGroupEnd()
        // When the whole body is skipped, the caller's values are kept as-is for the restart
        // block.
        sheetStateArg = sheetState
        onPaddingArg = onPadding
        bottomBarArg = bottomBar
    }
    composerImpl.endRestartGroup()?.updateBlock = { c: Composer, _: Int ->
        MainScaffoldSheet(
            sheetStateArg, sheetContentArg, visible, onDismissArg, snackbarHost, onPaddingArg, content,
            bottomBarArg, floatingAction, c, ChangedFlags.update(changed or 1), changed1
        )
    }
}

/**
 * Drag handle thickness; it is used with HandleWidth to size the divider drawn above the sheet
 * content.
 */
private const val HandleHeight: Float = 2.0f
private const val HandleWidth: Float = 70.0f

// Sheet column: drag handle between two spacers, then the optional sheet content
private fun sheetColumn(
    sheetContent: ((SlotContent, Composer, Int) -> Unit)?,
    scope: SlotContent,
    composer: Composer,
    changed: Int
) {
    // Bit 4 is the scope slot's "unchanged" value. The column reruns unless the scope is unchanged
    // and bit 0 does not force it.
    val shouldRun = (changed and 0x11) != 16
    val composerImpl = composer as ComposerImpl
    if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
        val modifier = ModifierCompanion.instance
        // The column fills the width, wraps its height and is padded by insets.
        val columnModifier = InsetModifiers.insetsPadding(
            SizeModifiers.wrapHeight(SizeModifiers.fillWidth(modifier, 1.0f))
        )
        val alignment = AlignmentValues.centerHorizontally
        val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.top, alignment, composerImpl, 48)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(composerImpl, columnModifier)
        val nodeFactory = NodeCompanion.nodeFactory
        // A node is created on first insertion and reused afterwards. Its measure policy, locals,
        // key hash and modifier are then set on that node.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, measurePolicy, NodeCompanion.setMeasurePolicy)
        NodeUpdater.set(composerImpl, localMap, NodeCompanion.setLocalMap)
        NodeUpdater.setHash(composerImpl, keyHash, NodeCompanion.setKeyHash)
        NodeUpdater.reconcile(composerImpl, NodeCompanion.nodeCheck)
        NodeUpdater.set(composerImpl, materializedModifier, NodeCompanion.setModifier)
        // 5 units of vertical space on each side of the handle.
        Spacers.spacer(composerImpl, PaddingModifier.padding(modifier, 0.0f, 5.0f, 1))
        Dividers.divider(
            SizeModifiers.height(SizeModifiers.width(modifier, HandleWidth), HandleHeight),
            0.0f,
            Color3.copyWithAlpha(Color3.black, 0.1f),
            composerImpl,
            390,
            2
        )
        Spacers.spacer(composerImpl, PaddingModifier.padding(modifier, 0.0f, 5.0f, 1))
        // A null sheet content still opens a group, with its own key, so the column's children
        // stay aligned when content appears or disappears.
        if (sheetContent == null) {
            composerImpl.startReplaceGroup(815960189)
        } else {
            composerImpl.startReplaceGroup(-389320700)
            sheetContent(SlotContentImpl.instance, composerImpl, 6)
        }
        composerImpl.end(false)
        // end(true) closes the reusable node opened above, after the inner replace group is
        // closed.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
}

private fun scaffoldContent(
    snackbarHostState: ScaffoldHostState?,
    content: (Composer, Int) -> Unit,
    topBar: ((Composer, Int) -> Unit)?,
    bottomBar: ((Composer, Int) -> Unit)?,
    floatingAction: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    // Runs unless the single slot reads unchanged (2) with bit 0 clear.
    val shouldRun = (changed and 3) != 2
    val composerImpl = composer as ComposerImpl
    if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
        // 1572864 (0x180000) marks the floating action lambda slot as static. The top bar is
        // passed through, unlike in the other overload.
        MainScaffoldKt.MainScaffold(
            snackbarHostState,
            null,
            content,
            null,
            topBar,
            bottomBar,
            ComposableLambdaHelper.rememberLambda(
                -1928660589,
                { c: Composer, flags: Int -> floatingActionSlot(floatingAction, c, flags) },
                composerImpl
            ),
            composerImpl,
            1572864,
            10
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
}

private fun floatingActionSlot(floatingAction: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
    val shouldRun = (changed and 3) != 2
    val composerImpl = composer as ComposerImpl
    if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
        // The floating action is invoked with no change flags, so it decides for itself whether to
        // recompose.
        floatingAction(composerImpl, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
}

private fun sheetScopeContent(
    sheetContent: (SlotContent, Composer, Int) -> Unit,
    scope: SlotContent,
    composer: Composer,
    changed: Int
) {
    var dirty = changed
    // When the caller gives no information about scope, it is compared here: 4 if changed, 2 if
    // not.
    if ((dirty and 6) == 0) {
        dirty = dirty or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
    }
    // 0x13 keeps bit 0, bit 1 and bit 4. A result of 18 means the scope is unchanged and nothing
    // forces a run, so the content is skipped.
    val shouldRun = (dirty and 0x13) != 18
    val composerImpl = composer as ComposerImpl
    if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
        // Only the scope slot's bits are forwarded to the sheet content.
        sheetContent(scope, composerImpl, dirty and 0xe)
    } else {
        composerImpl.skipToGroupEnd()
    }
}
