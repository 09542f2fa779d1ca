/*
 * Drives the earbud fit test screen from three state flows on FitTestViewModel: which earbuds fit,
 * which earbuds are worn, and the test phase. Each recomposition turns these into the figure
 * image, the left and right indicator glows, the texts, and either a bottom button or a warning
 * card. User input goes back through one callback that takes FitTestAction values. Remembered
 * flags keep their values across recompositions, so a flag that a phase does not set keeps
 * whatever an earlier phase left. While the test is running, the composable itself calls
 * model.testInterrupted once an earbud is no longer worn.
 */
package com.daltanor.audio.ui.product.fittest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.RoundRippleGlowingText
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.state.EarbudFitState
import com.daltanor.device.state.EarbudWearState

/**
 * Binds the model's processAction as the action callback, so the back arrow, the main button and
 * the dialog dismiss all reach the model through it.
 */
@Composable
fun FitTestScreen(model: FitTestViewModel, utils: TextUtils) {
    FitTestContent(model, model::processAction, utils)
}

/**
 * The function parameter is the only path for user actions, and the model is read only for its
 * state flows and testInterrupted.
 */
@Composable
fun FitTestContent(model: FitTestViewModel, function: (FitTestAction) -> Unit, utils: TextUtils) {

    // Every emission from these three flows triggers recomposition, and the when block below is
    // evaluated again on each one.
    val earbudFitState by model.earBudFitState.collectAsState()
    val earbudWearState by model.earBudWearState.collectAsState()
    val uiState by model.uiState.collectAsState()

    // These remembered flags are written during composition. For example, showTestIndicators stays
    // true through TestInterrupted because that branch does not reset it.
    var showDialog by remember { mutableStateOf(false) }
    var showInterruptedDialog by remember { mutableStateOf(false) }
    var showTestIndicators by remember { mutableStateOf(false) }
    var showIndicatorsAnimation by remember { mutableStateOf(true) }
    // The ConstraintLayout block reassigns this from the wear state before the image draws, so the
    // initial value only holds until the first layout pass.
    var dudeImageResource by remember { mutableStateOf(R.drawable.ic_fit_dude_no_earbuds) }
    // These stay Unspecified until a completed test or a button press sets them.
    var leftGlowColor by remember { mutableStateOf(Color.Unspecified) }
    var rightGlowColor by remember { mutableStateOf(Color.Unspecified) }
    // Colour of the result title: error unless both earbuds fit.
    var albTitle by remember { mutableStateOf(Color.Unspecified) }
    var showBatteryIndicators by remember { mutableStateOf(false) }
    // Plain locals are rebuilt on every recomposition. Their defaults are the InitialState texts
    // and the both-fit title and subtitle, and each branch below overrides only some of them.
    var description = stringResource(R.string.why_take_the_test_description)
    var title = stringResource(R.string.all_good)
    var subTitle = stringResource(R.string.both_are_perfect)
    var buttonText = stringResource(R.string.take_the_test)

    when (uiState) {
        EarbudUIState.InitialState -> {
            // The warning card replaces the main button whenever both earbuds are not worn, so the
            // test cannot be started from this state until both are in.
            showDialog = !(earbudWearState == EarbudWearState.BothEarbuds)
            showTestIndicators = false
            showIndicatorsAnimation = true
            showBatteryIndicators = false
            description = stringResource(R.string.why_take_the_test_description)
            buttonText = stringResource(R.string.take_the_test)
        }

        // The glows are reset so colours from a previous result or button press do not show while
        // the new test runs.
        EarbudUIState.TestStarted -> {
            leftGlowColor = Color.Unspecified
            rightGlowColor = Color.Unspecified
            showIndicatorsAnimation = true
            showBatteryIndicators = false
            // This is a side effect inside composition, so it runs again on each recomposition
            // while uiState is TestStarted and the wear state is not BothEarbuds.
            if (earbudWearState != EarbudWearState.BothEarbuds)
                model.testInterrupted()

            showTestIndicators = true
            description = stringResource(R.string.wait_for_result)
            buttonText = stringResource(R.string.cancel)
        }

        // Only the dialog flag is set, so the indicators, texts and showDialog keep their values
        // from the preceding phase.
        EarbudUIState.TestInterrupted -> {
            showInterruptedDialog = true
        }

        // The indicators stay visible but stop animating, and showBatteryIndicators switches the
        // text area from the description to the result title and subtitle.
        EarbudUIState.TestComplete -> {
            showDialog = !(earbudWearState == EarbudWearState.BothEarbuds)
            showTestIndicators = true
            showIndicatorsAnimation = false
            showBatteryIndicators = true
            // For example, LeftFit gives a primary left glow, an error right glow, the error title
            // colour and the test_again button text.
            when (earbudFitState) {
                EarbudFitState.NoneFit -> {
                    leftGlowColor = MaterialTheme.colorScheme.error
                    rightGlowColor = MaterialTheme.colorScheme.error
                    buttonText = stringResource(R.string.test_again)
                    title = stringResource(R.string.something_is_not_right)
                    subTitle = stringResource(R.string.fit_error)
                    albTitle = MaterialTheme.colorScheme.error
                }

                EarbudFitState.LeftFit -> {
                    leftGlowColor = MaterialTheme.colorScheme.primary
                    rightGlowColor = MaterialTheme.colorScheme.error
                    buttonText = stringResource(R.string.test_again)
                    title = stringResource(R.string.something_is_not_right)
                    subTitle = stringResource(R.string.fit_error)
                    albTitle = MaterialTheme.colorScheme.error
                }

                EarbudFitState.RightFit -> {
                    leftGlowColor = MaterialTheme.colorScheme.error
                    rightGlowColor = MaterialTheme.colorScheme.primary
                    buttonText = stringResource(R.string.test_again)
                    title = stringResource(R.string.something_is_not_right)
                    subTitle = stringResource(R.string.fit_error)
                    albTitle = MaterialTheme.colorScheme.error
                }

                // This is the only result that sets the button text to done and a primary title
                // colour.
                EarbudFitState.BothEarbudsFit -> {
                    leftGlowColor = MaterialTheme.colorScheme.primary
                    rightGlowColor = MaterialTheme.colorScheme.primary
                    buttonText = stringResource(R.string.done)
                    title = stringResource(R.string.all_good)
                    subTitle = stringResource(R.string.both_are_perfect)
                    albTitle = MaterialTheme.colorScheme.primary
                }
            }
        }
    }

    MainScaffold(topBar = {
        TopAppBar(
            title = utils.getString(R.string.fittest),
            onBackClick = { function.invoke(FitTestAction.BackPreviousScreen) })
    }, content = {

        if (showInterruptedDialog) {
            // Dismissing the dialog sends the same ButtonPress action as the main button. The flag
            // is set true again on the next recomposition while uiState is still TestInterrupted.
            ThemeInfoDialog(title = stringResource(R.string.loose_earbud),
                message = stringResource(R.string.one_or_both_earbuds_are_not),
                confirmText = stringResource(R.string.try_again),
                onDismiss = {
                    showInterruptedDialog = false
                    function.invoke(FitTestAction.ButtonPress)
                })
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The side padding keeps the indicators, which sit outside the figure's edges, inside
            // the screen width.
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)) {

                // The indicators are constrained to the figure's reference, so the figure must be
                // placed for them to position.
                val (dudeLogo, leftIndicator, rightIndicator) = createRefs()

                // The figure shows which earbuds are currently worn
                dudeImageResource = when (earbudWearState) {
                    EarbudWearState.None -> R.drawable.ic_fit_dude_no_earbuds
                    EarbudWearState.Left -> R.drawable.ic_fit_dude_left_on
                    EarbudWearState.Right -> R.drawable.ic_fit_dude_right_on
                    EarbudWearState.BothEarbuds -> R.drawable.ic_fit_dude
                }

                // The figure is centred horizontally in the parent and pushed down by the 50dp top
                // margin.
                ThemeImage(
                    modifier = Modifier.constrainAs(dudeLogo) {
                        top.linkTo(parent.top, margin = 50.dp)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                    iconRes = dudeImageResource, contentDescription = stringResource(R.string.earbud_fitting_test)
                )

                // Both indicators show from TestStarted onward, vertically centred on the figure
                // and placed against its left and right edges.
                if (showTestIndicators) {
                    // Animates from the primary colour towards leftGlowColor while enabled.
                    // enabled turns false on TestComplete, which leaves the result colour static.
                    RoundRippleGlowingText(
                        modifier = Modifier
                            .constrainAs(leftIndicator) {
                                top.linkTo(dudeLogo.top)
                                bottom.linkTo(dudeLogo.bottom)
                                end.linkTo(dudeLogo.start)
                            }
                            .size(30.dp, 30.dp),
                        startColor = MaterialTheme.colorScheme.primary,
                        endColor = leftGlowColor,
                        text = stringResource(R.string.battery_l),
                        fontColor = MaterialTheme.colorScheme.onPrimary,
                        enabled = showIndicatorsAnimation,
                        glowColor = leftGlowColor
                    )

                    // Same as the left indicator, but it starts from the secondary colour and sits
                    // against the figure's right edge.
                    RoundRippleGlowingText(
                        modifier = Modifier
                            .constrainAs(rightIndicator) {
                                top.linkTo(dudeLogo.top)
                                bottom.linkTo(dudeLogo.bottom)
                                start.linkTo(dudeLogo.end)
                            }
                            .size(30.dp, 30.dp),
                        startColor = MaterialTheme.colorScheme.secondary,
                        endColor = rightGlowColor,
                        text = stringResource(R.string.battery_r),
                        fontColor = MaterialTheme.colorScheme.onSecondary,
                        enabled = showIndicatorsAnimation,
                        glowColor = rightGlowColor
                    )
                }
            }
            // Only TestComplete sets this true, so the result texts replace the description after
            // a finished test.
            if (showBatteryIndicators) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)) {
                    // The colour is albTitle, which remains Unspecified if no test has completed.
                    ThemeText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        text = title.uppercase(),
                        color = albTitle,
                        textAlign = TextAlign.Center
                    )
                    ThemeBodyMediumText(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 10.dp, end = 8.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        text = subTitle.uppercase(),
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Shows either the why-take-the-test description or the wait-for-result text,
                // depending on the last phase that set it.
                ThemeBodyMediumText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp),
                    text = description,
                    textAlign = TextAlign.Center
                )
            }
        }
    }, bottomBar = {
        if (showDialog) {
            // showDialog is updated only in InitialState and TestComplete, so during TestStarted
            // the card or button reflects the wear state from before the test started.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                Card(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
                ) {
                    ThemeBodyMediumText(text = stringResource(R.string.one_or_both_earbuds_are_not))
                }
            }
        } else {
            // The colour is read here because MaterialTheme.colorScheme is a composable getter and
            // cannot be called inside the onClick lambda.
            val pressedColor = MaterialTheme.colorScheme.secondary
            Column {
                // A press sends ButtonPress and sets both glows to the secondary colour at once.
                // If the model then moves to TestStarted, that branch resets them to Unspecified.
                ThemeFilledButton(
                    text = buttonText, onClick = {
                        function.invoke(FitTestAction.ButtonPress)
                        leftGlowColor = pressedColor
                        rightGlowColor = pressedColor
                    })
            }
        }
    })

}
