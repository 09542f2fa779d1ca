/*
 * Shows a feedback form screen whose content comes entirely from the view model's uiState,
 * collected here as Compose state. Lifecycle events are forwarded to the view model together with
 * jsonData, and any non-empty errorMessage is shown as a short snackbar. Field edits, the
 * share-logs toggle and edition picks are sent back to the view model as actions rather than kept
 * locally, so the form only shows what uiState holds. Submitting builds a SubmitForm action from
 * the selected edition, and once isSent is true a confirmation replaces the form.
 */
package com.daltanor.audio.ui.product.csfeedback.form

import com.daltanor.audio.ui.components.LoadingIndicator
import timber.log.Timber
import coil.ImageLoader
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeBodyLargeText
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.appbar.AppBarActionIcon
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.product.csfeedback.components.CSFeedbackForm
import com.daltanor.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable for the form; jsonData is only passed through to processLifecycleEvent, never
 * read here.
 */
@Composable
fun CSFeedbackFormScreen(
    viewModel: CSFeedbackFormViewModel,
    imageLoader: ImageLoader,
    jsonData: String,
) {
    // Read during composition because the effect body below is not composable and cannot access
    // CompositionLocals.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is registered once; it captures the lifecycleOwner, viewModel
    // and jsonData of the first composition and is not rebuilt if any of them later
    // change.
    DisposableEffect(Unit) {
        // Every lifecycle event is passed on with the same jsonData; filtering by event type is
        // left to processLifecycleEvent.
        val observer = LifecycleEventObserver { _, event ->
            viewModel.processLifecycleEvent(
                event = event,
                jsonData = jsonData,
            )
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer when the effect leaves composition stops lifecycle events from
        // reaching the view model after the screen is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Tied to this composition, so snackbar coroutines launched on it are cancelled when the
    // screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    // Delegated property, so each read, including reads inside the callbacks below, returns the
    // latest state at that moment.
    val uiState by viewModel.uiState.collectAsState()

    val snackbarMessageText = uiState.errorMessage

    // Empty messages are ignored so that no blank snackbar is shown
    fun showSnackBar(scope: CoroutineScope, hostState: SnackbarHostState, message: String) {
        if (message.isEmpty()) {
            return
        }
        scope.launch {
            hostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
        }
    }

    // Keyed on the message text, so the effect runs again only when the text changes;
    // recompositions with the same error, or the same error emitted twice in a row, show no second
    // snackbar.
    LaunchedEffect(snackbarMessageText) {
        // Launched on the outer scope rather than the effect's own, so a showing snackbar is not
        // cancelled when the message changes and the effect restarts.
        showSnackBar(coroutineScope, snackBarHostState, uiState.errorMessage)
    }

    // Also used as the send icon's content description.
    val headerTitle = if (uiState.isCSFeedback) {
        stringResource(R.string.cs_report_bug)
    } else {
        stringResource(R.string.feedback_feature_request)
    }

    MainScaffold(
        snackbarHostState = snackBarHostState,
        topBar = {
            TopAppBar(
                title = headerTitle,
                onBackClick = {
                    viewModel.processAction(CSFeedbackFormAction.BackPreviousScreen)
                },
                showBackButton = !uiState.isLoading,
                actions = {
                    val isFormSent = uiState.isSent

                    if (!isFormSent) {
                        val icon = Icons.AutoMirrored.Filled.Send
                        // For example, a valid form that is still loading gives false, which
                        // blocks a second submission while one is in progress.
                        val enabled = uiState
                            .let {
                                it.isFormValid && !it.isLoading
                            }
                        AppBarActionIcon(
                            icon = icon,
                            contentDescription = headerTitle,
                            enabled = enabled,
                            onClick = {
                                val parentState = uiState
                                if (parentState.editions.isNotEmpty() &&
                                    parentState.selectedEdition < parentState.editions.size) {
                                    // The selected edition is resolved from the pair's second
                                    // element at the moment of the click.
                                    viewModel.processAction(
                                        action = CSFeedbackFormAction.SubmitForm(
                                            product = parentState.editions[parentState
                                                .selectedEdition]
                                                .second,
                                            email = parentState.email,
                                            message = parentState.message,
                                            isCSFeedback = parentState.isCSFeedback,
                                            isShareLogs = parentState.isShareLogs,
                                        ),
                                    )
                                } else {
                                    // Same bounds check as the content branch: with no editions,
                                    // or with index 3 against 3 editions, the click only logs "3 /
                                    // 3" and sends nothing.
                                    val message = "Selected edition is " +
                                            "out of bounds: ${parentState.selectedEdition} / " +
                                            "${parentState.editions.size}"

                                    Timber.e(
                                        message,
                                    )
                                }
                            },
                        )
                    }
                },
            )
        },
        overlay = {
            val isUiBlocked = uiState.isLoading

            if (isUiBlocked) {
                // Drawn over the content while loading; the back button is hidden for the same
                // state.
                LoadingIndicator()
            }
        },
        content = {
            val parentState = uiState
            val isFormSent = parentState.isSent

            if (isFormSent) {
                // Once sent, the form is replaced and the send icon is no longer rendered.
                CSFeedbackFormSent(
                    content = parentState.formSent,
                )
            } else if (parentState.editions.isEmpty() ||
                parentState.selectedEdition >= parentState.editions.size) {
                // Nothing is drawn in this branch, and the message is logged again on every
                // recomposition that lands here.
                val message = "Selected edition is " +
                        "out of bounds: ${parentState.selectedEdition} / " +
                        "${parentState.editions.size}"

                Timber.e(
                    message,
                )
            } else {
                // The check above guarantees the index is below editions.size here.
                val selectedProduct = parentState.editions[parentState.selectedEdition]
                    .second

                val imageUrl = selectedProduct.imageUrl
                val imageResourceId = selectedProduct.imageResId
                val imageContentDescription = selectedProduct.imageContentDescription

                // Uppercased for display only; SubmitForm takes the product object itself, so its
                // stored values are unchanged.
                val name = selectedProduct.name.uppercase()

                val edition = selectedProduct.edition.uppercase()

                // Passed as colorStrings alongside the edition names as colorNames; both are read
                // with the same selectedEdition index.
                val editions = parentState.productNames
                val selectedEdition = parentState.selectedEdition
                // The form gets only the edition names, in the same order as editions, so an index
                // from onSelectionChange maps back to the same entry.
                val newEditions = parentState.editions.map { pair ->
                    pair.second.edition
                }
                val isCSFeedback = parentState.isCSFeedback
                val email = parentState.email
                val desc = parentState.message
                val isShareLogs = parentState.isShareLogs

                // Carries the email despite its parameter name; each edit sends the full pair,
                // taking the message from uiState as it is when the callback runs, not from the
                // desc captured above.
                val onNameChange = { name: String ->
                    viewModel.processAction(
                        CSFeedbackFormAction.ValidateForm(
                            email = name,
                            message = uiState.message,
                        ),
                    )
                }

                // Mirror of onNameChange: the new message is paired with the email read from
                // uiState at call time.
                val onDescChange = { desc: String ->
                    viewModel.processAction(
                        CSFeedbackFormAction.ValidateForm(
                            email = uiState.email,
                            message = desc,
                        ),
                    )
                }

                // The checkbox value is not stored here; the form shows it again only once uiState
                // returns it as isShareLogs.
                val onShareLogsChange = { isChecked: Boolean ->
                    viewModel.processAction(
                        action = CSFeedbackFormAction.ShareLogs(
                            checked = isChecked,
                        ),
                    )
                }

                // Sends the raw index; the bounds checks above catch an out-of-range
                // selectedEdition on the next recomposition.
                val onSelectionChange = { index: Int ->
                    viewModel.processAction(
                        action = CSFeedbackFormAction.SelectEdition(
                            index = index,
                        ),
                    )
                }

                // Parameters are renamed on the way in: editions become colors, desc becomes
                // logMessage, and isCSFeedback becomes requiredMessage.
                CSFeedbackForm(
                    imageLoader = imageLoader,
                    productImage = imageUrl,
                    placeHolderId = imageResourceId,
                    contentDescription = imageContentDescription,
                    productName = name,
                    edition = edition,
                    colorNames = newEditions,
                    colorStrings = editions,
                    selectedColorIndex = selectedEdition,
                    email = email,
                    logMessage = desc,
                    requiredMessage = isCSFeedback,
                    showLogs = isShareLogs,
                    updateEmail = onNameChange,
                    updateMessage = onDescChange,
                    showResolutionLogs = onShareLogsChange,
                    onColorSelected = onSelectionChange,
                )
            }
        },
    )
}

/**
 * Confirmation view filled only from CSFeedbackFormSentUiItem, with a centred image, title and
 * description.
 */
@Composable
private fun CSFeedbackFormSent(
    content: CSFeedbackFormSentUiItem,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 25.dp,
                    vertical = 25.dp,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Adds 40dp below the 25dp padding, so the image starts 65dp from the top.
        Spacer(modifier = Modifier.height(40.dp))

        // The null content description leaves the image out of accessibility services; the title
        // and description below carry the text.
        Image(
            painter = painterResource(
                id = content.imageResId,
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(30.dp))

        ThemeBodyLargeText(
            text = content.title,
        )

        Spacer(modifier = Modifier.height(10.dp))

        ThemeBodyMediumText(
            text = content.description,
        )
    }
}
