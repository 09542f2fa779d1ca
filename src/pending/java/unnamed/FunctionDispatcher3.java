/*
 * One Function3 class standing for three functions, chosen by kind. 0 calls touchTargetModifier
 * with p3 unboxed from an Integer, 1 calls V2EqCustomiseWidgetKt.layoutWidget, and any other value
 * calls VSliderKt.layoutSlider with the same three arguments.
 */
package unnamed;

import com.daltanor.audio.ui.components.VSliderKt;
import com.daltanor.audio.ui.components.modified.TouchTargetKt;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetKt;

import kotlin.jvm.functions.Function3;

public final class FunctionDispatcher3 implements Function3 {
    public final int kind;

    public FunctionDispatcher3(int kind) {
        this.kind = kind;
    }

    @Override
    // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                return TouchTargetKt.touchTargetModifier((th5) p1, (cf1) p2, ((Integer) p3).intValue());
            case 1:
                return V2EqCustomiseWidgetKt.layoutWidget((k95) p1, (b95) p2, (wj1) p3);
            default:
                return VSliderKt.layoutSlider((k95) p1, (b95) p2, (wj1) p3);
        }
    }
}
