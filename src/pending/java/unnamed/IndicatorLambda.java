/*
 * A three-argument lambda whose body is picked by kindIndex: 0 measures a battery badge at the
 * stored size, and any other value renders one item as a composable group, or skips it when the
 * composer allows.
 */
package unnamed;

import com.daltanor.audio.ui.product.dashboard.components.common.feature.BatteryIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class IndicatorLambda implements Function3 {
    public final int kindIndex;
    public final int size;

    /**
     * The arguments come as size first, then kindIndex, the reverse of the field order.
     */
    public IndicatorLambda(int size, int kindIndex) {
        this.kindIndex = kindIndex;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int size = this.kindIndex;
        int size2 = this.size;
        switch (size) {
            case 0:
                return BatteryIndicatorKt.measureBadge(size2, (MeasureReceiver) obj, (MeasureTarget) obj2, (ConstraintsValue) obj3);
            default:
                LazyHolder holder = (LazyHolder) obj;
                GroupComposer it = (GroupComposer) obj2;
                int intValue = (Integer) obj3;
                // Bits 2 and 4 of the flags record whether holder changed. When neither is set the
                // composer is asked, comparing by instance if bit 8 is set, and 4 (changed) or 2
                // (unchanged) is added.
                if ((intValue & 6) == 0) {
                    boolean changed;
                    if ((intValue & 8) == 0) {
                        GroupComposerImpl composerImpl = (GroupComposerImpl) it;
                        changed = composerImpl.hasChanged(holder);
                    } else {
                        GroupComposerImpl composerImpl2 = (GroupComposerImpl) it;
                        changed = composerImpl2.hasChangedInstance(holder);
                    }
                    intValue |= changed ? 4 : 2;
                }
                // Dirty is false only when bits 16 and 2 are set and bit 1 is clear. For example,
                // an unchanged holder with incoming flags 16 becomes 18, and 18 & 19 is 18, so the
                // group may be skipped.
                boolean dirty = (intValue & 19) != 18;
                int flags = intValue & 1;
                if (((GroupComposerImpl) it).shouldCompose(flags, dirty)) {
                    ItemRenderer resolved = ItemRenderer.DEFAULT;
                    ItemSpec builder = new ItemSpec(holder.state, size2, holder.owner);
                    float f = 0;
                    resolved.render(builder, f, 0L, (GroupComposerImpl) it, 3072);
                } else {
                    ((GroupComposerImpl) it).skipGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
