/*
 * A no-argument callback bound to a remote-screen view model that performs one of two navigations
 * and returns its result.
 */
package unnamed;

import com.daltanor.audio.ui.product.remote.RemoteScreenKt;
import com.daltanor.audio.ui.product.remote.RemoteViewModel;

import kotlin.jvm.functions.Function0;

public final class RemoteScreenThunk implements Function0 {

    public final int index;
    public final RemoteViewModel viewModel;

    public RemoteScreenThunk(RemoteViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
        super();
    }

    @Override
    public final Object invoke() {
        int selected = index;
        RemoteViewModel model = this.viewModel;
        Object result;
        // Index 0 goes back to the previous screen; any other index navigates to the main screen.
        if (selected != 0) {
            result = RemoteViewModel.navigateToMainScreen(model);
        } else {
            result = RemoteScreenKt.backToPreviousScreen(model);
        }

        return result;
    }
}
