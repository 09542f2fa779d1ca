/*
 * One Function0 class covers nine actions on a KnownDevicesViewModel. The constructor captures a
 * view model and an index, and invoke runs the screen or view model function that the index picks,
 * returning its result.
 */
package unnamed;

import com.daltanor.audio.ui.product.landing.known.KnownDevicesScreenKt;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;

import kotlin.jvm.functions.Function0;

public final class KnownDevicesAction implements Function0 {
    public final int index;
    public final KnownDevicesViewModel viewModel;

    public KnownDevicesAction(KnownDevicesViewModel knownDevicesViewModel, int n) {
        this.index = n;
        this.viewModel = knownDevicesViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        KnownDevicesViewModel knownDevicesViewModel = this.viewModel;
        // Case 0 breaks out of the switch to the switch-device dismiss at the end. Cases 1 to 7
        // give delete-device dismiss, add-device button, settings, cancel scan, add device, dialog
        // confirm and dialog dismiss. Any other index, such as 8 or -1, hits default and runs
        // refreshOnResume.
        switch (n) {
            default: {
                return KnownDevicesViewModel.refreshOnResume(knownDevicesViewModel);
            }
            case 7: {
                return KnownDevicesScreenKt.onAddDeviceDialogDismiss(knownDevicesViewModel);
            }
            case 6: {
                return KnownDevicesScreenKt.onAddDeviceDialogConfirm(knownDevicesViewModel);
            }
            case 5: {
                return KnownDevicesScreenKt.onAddDeviceClick(knownDevicesViewModel);
            }
            case 4: {
                return KnownDevicesScreenKt.onCancelScan(knownDevicesViewModel);
            }
            case 3: {
                return KnownDevicesScreenKt.onSettingsClick(knownDevicesViewModel);
            }
            case 2: {
                return KnownDevicesScreenKt.onAddDeviceButtonClick(knownDevicesViewModel);
            }
            case 1: {
                return KnownDevicesScreenKt.onDeleteDeviceDialogDismiss(knownDevicesViewModel);
            }
            case 0:
        }
        return KnownDevicesScreenKt.onSwitchDeviceDialogDismiss(knownDevicesViewModel);
    }
}
