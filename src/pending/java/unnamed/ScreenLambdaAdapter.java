package unnamed;

import com.daltanor.audio.ui.product.common.ProgressComponentState;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryKt;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraKt;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;

import kotlin.jvm.functions.Function3;

/**
 * Routes a three-argument call to one of three screen content functions chosen by kind: 0 for the
 * DFU percentage label, 1 for battery content, anything else for camera content.
 */
public final class ScreenLambdaAdapter implements Function3 {
    public final ScreenState context;
    public final int kind;

    public ScreenLambdaAdapter(ScreenState context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object input, Object composer, Object changed) {
        switch (kind) {
            case 0:
                return DfuScreenKt.percentageLabel(
                        context,
                        (ProgressComponentState) input,
                        (UiComposer) composer,
                        (Integer) changed);
            case 1:
                return HeroBatteryKt.renderBatteryContent(
                        context, (HeroContentScope) input, (UiComposer) composer, (Integer) changed);
            default:
                return HeroCameraKt.heroCameraItemContent(
                        context, (HeroContentScope) input, (UiComposer) composer, (Integer) changed);
        }
    }
}
