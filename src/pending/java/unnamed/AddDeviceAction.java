/*
 * Wraps an add-device view model as a no-argument callback whose stored kind picks the screen
 * handler to run, and returns whatever that handler returns.
 */
package unnamed;

import com.daltanor.audio.ui.product.landing.add.AddDeviceScreenKt;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel;

import kotlin.jvm.functions.Function0;

public final class AddDeviceAction implements Function0 {

    public final int kind;
    public final AddDeviceViewModel model;

    public AddDeviceAction(AddDeviceViewModel addDeviceViewModel, int i) {
        this.kind = i;
        this.model = addDeviceViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddDeviceScreenKt.onAddDeviceClick(this.model);
            // Any kind other than 0 opens settings, so kinds 1 and 7 behave alike.
            default:
                return AddDeviceScreenKt.onShowSettingsClick(this.model);
        }
    }
}
