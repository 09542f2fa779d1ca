/*
 * Renders a gesture tutorial screen from TutorialViewModel's uiState: a header and product image
 * for the current gesture, a remap button, and an "available gestures" button at the bottom. Both
 * buttons share one modal bottom sheet; each click handler first stores the composable to show in
 * sheetContent, then sets showBottomSheet so the sheet opens with that content. Button clicks and
 * host lifecycle events go to the view model, and the screen redraws from the state it emits. When
 * that state marks the tutorial as stopped, a confirm dialog offers resume or exit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.daltanor.audio.ui.product.tutorial

import com.daltanor.audio.ui.components.BottomButtonBar
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeTonalButton
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.remap.components.RemapActionList
import com.daltanor.audio.ui.product.tutorial.component.TutorialGestureFooter
import com.daltanor.audio.ui.product.tutorial.component.TutorialGestureHeader
import com.daltanor.audio.ui.product.tutorial.component.TutorialImageGesture
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper

@Composable
fun TutorialScreen(
    model: TutorialViewModel,
    utils: TextUtils,
    helper: AnalyticsHelper
) {
    // Reading .value here means each new emission of uiState recomposes the whole screen with the
    // fresh snapshot.
    val uiState = model.uiState.collectAsState().value
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the effect registers the observer once while the screen stays in composition,
    // and onDispose removes it so the model stops receiving lifecycle events after the screen
    // leaves.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(event)
        }
        // A newly added lifecycle observer is also sent the events that bring it up to the owner's
        // current state, so the model sees those too.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Holds the body of the shared sheet; it starts as an empty lambda and is replaced by the
    // remap list or the gesture list just before the sheet is opened.
    var sheetContent: @Composable () -> Unit by remember { mutableStateOf<@Composable () -> Unit>({ }) }
    // Only controls visibility; closing the sheet leaves sheetContent holding its last lambda.
    var showBottomSheet by remember { mutableStateOf(false) }
    MainScaffoldSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        sheetContent = { sheetContent() },
        sheetVisible = showBottomSheet,
        onDismiss = { showBottomSheet = false },
        topBar = {
            TopAppBar(
                title = utils.getString(R.string.tutorial),
                onBackClick = { model.processAction(TutorialAction.BackPreviousScreen) }
            )
        },
    ) {
        // Drawn over the content while isStoppedState is true; both buttons only send an action,
        // so the dialog stays until the model clears the flag.
        if (uiState.isStoppedState) {
            ThemeConfirmDialog(
                title = utils.getString(R.string.tutorial_stopped),
                message = utils.getString(R.string.tutorial_mode_was_cut_short),
                confirmText = utils.getString(R.string.resume),
                onConfirm = { model.processAction(TutorialAction.ContinueButton)},
                cancelText = utils.getString(R.string.exit),
                onCancel = { model.processAction(TutorialAction.ExitButton)}
            )
        }

        // The Box stacks the scrolling layout and BottomButtonBar in the same area; the 60dp
        // bottom padding on the scroller leaves room under the last content.
        Box(modifier = Modifier.fillMaxSize()) {
            val scrollState = rememberScrollState()
            ConstraintLayout(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 60.dp)
            ) {
                // The header sits 30dp below the top and the gesture 25dp below the header's
                // bottom, so the gesture moves down when the header grows.
                val (header, gesture) = createRefs()
                TutorialGestureHeader(
                    Modifier.constrainAs(header) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top, margin = 30.dp)
                    },
                    uiState.gestureName,
                    uiState.isInitial,
                    uiState.isInvalid,
                    utils
                )
                // The sheet lambda built on remap click captures the uiState of that composition,
                // so the list it shows keeps that state's gestureName, titles and actions until
                // the next click.
                Gesture(
                    modifier = Modifier.constrainAs(gesture) {
                        centerHorizontallyTo(parent)
                        top.linkTo(header.bottom, margin = 25.dp)
                    },
                    productImageResId = uiState.productImageResId,
                    remapNameByGroup = uiState.remapNameByGroup,
                    invalid = uiState.isInvalid,
                    initial = uiState.isInitial,
                    onRemapClick = {
                        sheetContent = {
                            // The list index selects the right side when the gesture is not on the left
                            RemapActionList(
                                uiState.gestureName,
                                uiState.remapLeftRightTitle,
                                uiState.remapActionList,
                                if (uiState.isLeft) 0 else 1
                            ) { enabled, item ->
                                model.processAction(TutorialAction.SetRemap(item.touchEventId, item.id, enabled))
                                // Picking an item sends SetRemap with the item's touchEventId, id
                                // and enabled flag, then hides the sheet.
                                showBottomSheet = false
                            }
                        }
                        showBottomSheet = true
                    },
                    remapButtonEnabled = uiState.isRemapButtonEnabled
                )
            }
            BottomButtonBar {
                // Same two-step order as remap: store the gesture list as sheet content, then open
                // the sheet.
                AvailableGestures(utils = utils) {
                    sheetContent = {
                        TutorialGestureList(
                            title = stringResource(R.string.available_gestures),
                            list = uiState.gestures
                        )
                    }
                    showBottomSheet = true
                    // Logged on every click of the button, whether or not the sheet was already
                    // showing that list.
                    helper.logAnalyticsEvent(
                        "Navigation",
                        "Navigation",
                        eventLabel = "EarbudTutorialAvailableGesturesBottomSheet"
                    )
                }
            }
        }
    }
}

/**
 * Stacks the centred product image, an optional footer over the bottom of the image and the remap
 * button below it.
 */
@Composable
private fun Gesture(
    modifier: Modifier = Modifier,
    @DrawableRes productImageResId: Int,
    remapNameByGroup: Pair<String, String>,
    invalid: Boolean,
    initial: Boolean,
    onRemapClick: () -> Unit,
    remapButtonEnabled: Boolean
) {
    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The flags pass straight through: invalid picks the custom image and initial
                // picks the double-tap one.
                TutorialImageGesture(
                    imageId = productImageResId,
                    isCustomImage = invalid,
                    isDoubleTap = initial
                )
            }
            if (invalid || initial)
                // The early returns leave Gesture itself, so while the gesture is initial or
                // invalid neither the footer nor the remap button below is drawn: there is no
                // gesture to remap yet.
                return
            // The same non-local return happens when either half of remapNameByGroup is empty, so
            // the footer and the remap button both appear only when both names are non-empty.
            if (remapNameByGroup.first.isEmpty() || remapNameByGroup.second.isEmpty())
                return
            TutorialGestureFooter(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp),
                remapNameByGroup
            )
        }
        // Reached only when neither return fired; remapButtonEnabled can still disable it while it
        // is visible.
        ThemeTonalButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp),
            text = stringResource(R.string.remap),
            enabled = remapButtonEnabled,
            onClick = onRemapClick
        )
    }
}

/**
 * Fills the sheet with one row per gesture; count is list.size and each row has an empty onClick,
 * so the rows only display.
 */
@Composable
private fun TutorialGestureList(
    modifier: Modifier = Modifier,
    title: String,
    list: List<TutorialGestureListItem>
) {
    OptionVList(
        modifier = modifier,
        header = {
            ContentHeader(
                title = title
            )
        },
        count = list.size,
        content = {
            list.forEach { item ->
                VListItem(
                    item = item,
                    onClick = { }
                )
            }
        }
    )
}

/**
 * A full-width column that centres one filled button whose click is forwarded to onClick.
 */
@Composable
private fun AvailableGestures(
    modifier: Modifier = Modifier,
    utils: TextUtils,
    onClick: () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        ThemeFilledButton(
            text = utils.getString(R.string.available_gestures),
            onClick = { onClick() }
        )
    }
}
