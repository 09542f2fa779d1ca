/*
 * Keeps composable content hidden until a run of Bluetooth and location checks, held in the view
 * model's permission UI state, have all passed. PermissionPrimer collects that state and calls
 * setPermissionState on every ON_RESUME. It then shows the content only when the state is
 * ALL_GRANTED; otherwise it shows a scaffold with a settings action, an explanation card and one
 * bottom button. For each pending Permission value, permissionActions registers a matching
 * activity-result launcher and click handler, while permissionContent picks the title, description
 * and icon. Launcher callbacks send successes to the view model as PrimerAction values, or open
 * this app's system settings page when a denial can no longer be re-asked.
 */
package com.daltanor.audio.ui.common.primer

import androidx.compose.material3.ExperimentalMaterial3Api
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.collectAsState
import com.daltanor.audio.ui.common.Permission
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.RoundRipple
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBarDefault
import com.daltanor.audio.ui.product.common.StateHeaderText
import com.daltanor.audio.ui.theme.md_theme_fixedColorFF007AFF
import com.daltanor.common.R
import com.daltanor.device.utils.AnalyticsHelper
import timber.log.Timber
import com.daltanor.audio.ui.components.BottomButtonBar

/**
 * Draws a centered, scrollable card with an animated ripple around the icon, above a title and
 * description; buttonLabel is used only as the icon's content description.
 */
@Composable
private fun permissionCardContent(
    title: String,
    desc: String,
    @DrawableRes drawableIcon: Int,
    buttonLabel: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column {
            RoundRipple(
                rippleSize = 54.dp,
                color = md_theme_fixedColorFF007AFF,
                centerColor = md_theme_fixedColorFF007AFF,
                rippleCount = 2,
                endScale = 0.6f,
                startScale = 0.6f,
                durationMillis = 1000,
                delayMillis = 500L,
                iconId = drawableIcon,
                iconDescription = buttonLabel,
            )
        }
        StateHeaderText(
            Modifier.padding(top = 20.dp),
            title,
            desc,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionPrimer(
    vm: PermissionPrimerViewModel,
    helper: AnalyticsHelper,
    content: @Composable (() -> Unit)? = null,
) {
    // collectAsState recomposes on every new emission, so a refreshed state swaps this screen for
    // the content, or moves to the next step, without navigation.
    val permissionUiState by vm.permissionUiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once when this enters composition and is not
    // re-added on recomposition.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Timber.d("[EFFECT] DisposableEffect: ON_RESUME")
                    // Adding an observer to an already resumed lifecycle replays ON_RESUME, so
                    // this also runs once at first display, as well as after returning from system
                    // dialogs or settings.
                    vm.setPermissionState()
                }

                else -> Timber.d("Else block = $event")
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the lifecycle from calling into this view model
        // after the primer leaves composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Only ALL_GRANTED shows the content; with a null content, nothing at all is drawn in that
    // case.
    if(permissionUiState.permission == Permission.ALL_GRANTED) {
        content?.invoke()
    } else {
        MainScaffold(
            topBar = {
                CenterAlignedTopAppBarDefault(
                    actions = { settingsActionContent(vm) },
                )
            },
            bottomBar = { permissionActions(permissionUiState, vm) },
            content = { permissionContent(permissionUiState, helper) },
        )
    }
}

@Composable
private fun settingsActionContent(vm: PermissionPrimerViewModel) {
    AppBarActionIconSettings(
        onClick = { vm.processAction(PrimerAction.ShowSettings) },
    )
}

/**
 * Chooses the button text and handler for the current Permission; any other value keeps the empty
 * title and no-op handler, yet the button is still drawn.
 */
@Composable
private fun permissionActions(
    state: PermissionUiState,
    vm: PermissionPrimerViewModel
) {
    var title = ""
    var onAction: () -> Unit = { }

    val context = LocalContext.current

    // Resolved on every composition; findActivity throws if the context chain holds no Activity.
    val activity = context.findActivity()

    when (state.permission) {
        Permission.BLUETOOTH -> {
            // Each branch registers its own contract, so when the permission value changes, a
            // different launcher is remembered on the next composition.
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> onBluetoothEnableResult(vm, result) }
            title = stringResource(R.string.enable_bluetooth)
            onAction = { requestBluetoothEnable(launcher, context) }
        }

        Permission.BLUETOOTH_CONNECT -> {
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> onBluetoothPermissionsResult(vm, activity, context, result) }
            title = stringResource(R.string.permission_location_allow)
            onAction = { requestBluetoothPermissions(activity, launcher) }
        }

        Permission.APP_LOCATION -> {
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted -> onLocationPermissionResult(vm, activity, context, isGranted) }
            title = stringResource(R.string.permission_location_allow)
            onAction = { requestFineLocation(launcher) }
        }

        // No launcher here: the location switch lives in system settings, and the ON_RESUME
        // refresh picks up the change when the user returns.
        Permission.GPS_LOCATION -> {
            title = stringResource(R.string.permission_bluetooth_location_enable)
            onAction = { openLocationSettings(context) }
        }

        else -> Timber.d("Else block => ${state.permission}")
    }

    BottomButtonBar {
        ThemeFilledButton(
            modifier = Modifier.padding(vertical = 16.dp),
            text = title,
            onClick = onAction,
        )
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity is reached; for example, a
 * theme wrapper around an Activity yields that Activity after one step. A chain that ends in a
 * non-Activity context makes the cast throw ClassCastException.
 */
private fun Context.findActivity(): Activity {
    var ctx = this
    while (ctx is ContextWrapper && ctx !is Activity) {
        ctx = ctx.baseContext
    }
    return ctx as Activity
}


/**
 * Builds the explanation card for the current Permission; any other value gives a null label and
 * no card.
 */
@Composable
private fun permissionContent(
    state: PermissionUiState,
    helper: AnalyticsHelper
) {
    var desc = ""
    var title = ""

    // Initial value only matters as a default, since every matched branch sets its own icon.
    @DrawableRes var icon = R.drawable.ic_permission_bt

    val buttonLabel = when (state.permission) {
        Permission.BLUETOOTH -> {
            title = stringResource(R.string.permission_bluetooth_required)
            desc = stringResource(R.string.permission_bluetooth_required_desc)
            icon = R.drawable.ic_permission_bt

            stringResource(R.string.enable_bluetooth)
        }

        Permission.BLUETOOTH_CONNECT -> {
            title = stringResource(R.string.permission_bluetooth_connect_title)
            desc = stringResource(R.string.permission_bluetooth_connect_desc)
            icon = R.drawable.ic_permission_bt

            stringResource(R.string.enable_bluetooth)
        }

        Permission.APP_LOCATION -> {
            title = stringResource(R.string.permission_location_enable)
            // The description string is formatted with the application name as its argument.
            desc = stringResource(
                R.string.permission_location_required_desc,
                stringResource(R.string.audio_application_name)
            )
            icon = R.drawable.ic_location

            stringResource(R.string.permission_location_enable)
        }

        Permission.GPS_LOCATION -> {
            title = stringResource(R.string.permission_bluetooth_location)
            desc = stringResource(R.string.permission_bluetooth_location_desc)
            icon = R.drawable.ic_location

            stringResource(R.string.permission_location_enable)
        }


        else -> {
            Timber.d("Else block => ${state.permission}")
            null
        }
    }

    if (buttonLabel != null) {
        permissionCardContent(
            title = title,
            desc = desc,
            drawableIcon = icon,
            buttonLabel = buttonLabel,
        )
    }

    // Runs in the composable body, so an event is sent on each composition of permissionContent,
    // not once per visit.
    helper.logAnalyticsEvent(
        eventCategory = "Navigation",
        eventAction = "Navigation",
        eventLabel = "PermissionScreen"
    )
}

/**
 * Only RESULT_OK is reported; a cancel leaves the state as is until the next ON_RESUME refresh.
 */
private fun onBluetoothEnableResult(
    vm: PermissionPrimerViewModel,
    result: ActivityResult
) {
    // If Bluetooth enabled, refresh state
    if (result.resultCode == Activity.RESULT_OK) {
        vm.processAction(PrimerAction.OnBluetoothEnabled)
    }
}

private fun requestBluetoothEnable(
    launcher: ActivityResultLauncher<Intent>,
    context: Context
) {
    // On Android 12 and later, ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT and can throw
    // SecurityException. In that case the plain Bluetooth settings screen opens instead, and its
    // outcome is seen only through the ON_RESUME refresh.
    try {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        launcher.launch(intent)
    } catch (e: SecurityException) {
        Timber.e(e, "ACTION_REQUEST_ENABLE denied, falling back to Bluetooth settings")
        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
}

private fun onBluetoothPermissionsResult(
    vm: PermissionPrimerViewModel,
    activity: Activity,
    context: Context,
    result: Map<String, Boolean>
) {
    // A missing key counts as denied; for example, a result of {BLUETOOTH_SCAN=true} gives
    // connectGranted=false, so the allowed action is not sent.
    val scanGranted = result[Manifest.permission.BLUETOOTH_SCAN] ?: false
    val connectGranted = result[Manifest.permission.BLUETOOTH_CONNECT] ?: false

    if (scanGranted && connectGranted) {
        vm.processAction(PrimerAction.OnNearbyDevicesAllowed)
    } else {
        // After a denial, a false rationale flag for either permission means the system will not
        // show the dialog again, so the user is sent to this app's settings. This branch is
        // limited to API 31 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN))
        ) {
            // User denied permanently → open app settings
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // NEW_TASK lets the settings screen start even if context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The package URI selects this app's own details page.
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
        }
    }
}

private fun requestBluetoothPermissions(
    activity: Activity,
    launcher: ActivityResultLauncher<Array<String>>
) {
    // Below API 31 these runtime permissions do not exist, so the button does nothing there. When
    // both are already granted, nothing is launched and the view model is not notified from here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val connectGranted = ActivityCompat.checkSelfPermission(
            activity, Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED

        val scanGranted = ActivityCompat.checkSelfPermission(
            activity, Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED

        if (!connectGranted || !scanGranted) {
            // Show permission dialog
            launcher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        }
    }
}


/**
 * A grant is reported with the same OnBluetoothEnabled action that the Bluetooth-enable path uses.
 */
private fun onLocationPermissionResult(
    vm: PermissionPrimerViewModel,
    activity: Activity,
    context: Context,
    isGranted: Boolean
) {
    if (isGranted) {
        vm.processAction(PrimerAction.OnBluetoothEnabled)
    } else {
        // Permission denied → check if user denied for good ("Don't ask again")
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Checked only after a denial, when a false rationale means the permission dialog will no
        // longer appear.
        if (!shouldShowRationale) {
            // User denied with "Don't ask again" → send them to app Settings
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
        }
    }
}

/**
 * The result comes back through onLocationPermissionResult, via the launcher registered in
 * permissionActions.
 */
private fun requestFineLocation(launcher: ActivityResultLauncher<String>) {
    launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
}

private fun openLocationSettings(context: Context) {
    // Started directly rather than through a launcher, so the state change is picked up only by
    // the ON_RESUME refresh.
    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
