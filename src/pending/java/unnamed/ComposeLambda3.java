/*
 * Stores the arguments of one of three composable calls so the call can run again later as a
 * two-argument function taking a Composer and a boxed Integer of update flags. kind picks the
 * call: 0 renders a hero battery item, 1 invokes selectable list content, and any other value
 * draws a Lottie progress. target, flag, changed and changedDefault are passed to the chosen call
 * without change.
 */
package unnamed;

import com.daltanor.audio.ui.components.LottieProgressKt;
import com.daltanor.audio.ui.components.list.ListItemKt;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryKt;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryUiItem;

import kotlin.jvm.functions.Function2;

public final class ComposeLambda3 implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int changed;
    public final int changedDefault;

    public ComposeLambda3(Object target, boolean flag, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    /**
     * Shortcut for kind 1, where target is the Function2 content that invokeSelectableContent
     * receives.
     */
    public ComposeLambda3(boolean flag, Function2 target, int changed, int changedDefault) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int updateFlags = (int) ((Integer) p2);
                return HeroBatteryKt.renderBatteryItem((HeroBatteryUiItem) this.target,
                        this.flag, this.changed, this.changedDefault, composer, updateFlags);
            case 1:
                Composer composer1 = (Composer) p1;
                int updateFlags1 = (int) ((Integer) p2);
                return ListItemKt.invokeSelectableContent(this.flag,
                        (Function2) this.target, this.changed,
                        this.changedDefault, composer1, updateFlags1);
            default:
                Composer composer2 = (Composer) p1;
                int updateFlags2 = (int) ((Integer) p2);
                return LottieProgressKt.invokeLottieProgress((Modifier2) this.target,
                        this.flag, this.changed, this.changedDefault, composer2, updateFlags2);
        }
    }
}
