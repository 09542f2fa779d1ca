/*
 * Function2 that renders one of two ScanScreenKt pieces for a captured ScanUiState and
 * ScanViewModel. Index 0 gives the top app bar content, and any other index gives the settings
 * action content.
 */
package unnamed;

import com.daltanor.audio.ui.product.scan.scan.ScanScreenKt;
import com.daltanor.audio.ui.product.scan.scan.ScanUiState;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel;

import kotlin.jvm.functions.Function2;

public final class ScanScreenLambda implements Function2 {
    public final int index;
    public final ScanUiState uiState;
    public final ScanViewModel viewModel;

    public ScanScreenLambda(ScanUiState scanUiState, ScanViewModel scanViewModel, int n) {
        this.index = n;
        this.uiState = scanUiState;
        this.viewModel = scanViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.index;
        ScanViewModel scanViewModel = this.viewModel;
        ScanUiState scanUiState = this.uiState;
        // The first argument must be a cf1 and the second an Integer; a null second argument
        // throws NullPointerException on unboxing, before either branch runs.
        cf1 composer = (cf1)object;
        int n2 = (Integer)object2;
        switch (n) {
            default: {
                return ScanScreenKt.settingsActionContent(scanUiState, scanViewModel, composer, n2);
            }
            case 0: 
        }
        return ScanScreenKt.topAppBarContent(scanUiState, scanViewModel, composer, n2);
    }
}
