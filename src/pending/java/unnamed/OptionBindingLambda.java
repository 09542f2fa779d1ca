/*
 * A single Function1 whose invoke runs one of several jobs, chosen by caseIndex. The remaining
 * fields hold that job's captured values. Cases 0 to 3 handle a clicked list item, and case 4 lays
 * out start and end placeables in a row. Any other value, which the node constructor sets to 5,
 * places one placeable at an offset from a node's placement block.
 */
package unnamed;

import com.daltanor.audio.ui.components.list.ListItem;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionItem;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionKt;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionKt;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionRpw;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionItem;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionKt;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel;
import com.daltanor.common.core.platform.BaseViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionBindingLambda implements Function1 {
    /**
     * Values 0 to 3 handle item clicks, 4 lays out the row, and anything else falls to the default
     * branch.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    /**
     * Its meaning depends on the case: click position for cases 0 to 3, fallback end offset for
     * case 4, and total width for the default case.
     */
    public final int offsetX;
    /**
     * Holds the click id for cases 0 to 3 and the total height for the others.
     */
    public final int offsetY;
    public final Object third;

    public OptionBindingLambda(ListItem binding, BaseViewModel viewModel, int position, int id, Transform onEvent, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = binding;
        this.second = viewModel;
        this.offsetX = position;
        this.offsetY = id;
        this.third = onEvent;
    }

    public OptionBindingLambda(OrientationMeasureNode node, int width, Placeable placeable, int height, MeasureScope measureScope) {
        this.caseIndex = 5;
        this.first = node;
        this.offsetX = width;
        this.second = placeable;
        this.offsetY = height;
        this.third = measureScope;
    }

    public OptionBindingLambda(ArrayList startPlaceables, SpacingInfo spacingInfo, int defaultOffset, ArrayList endPlaceables, int height) {
        this.caseIndex = 4;
        this.first = startPlaceables;
        this.second = spacingInfo;
        this.offsetX = defaultOffset;
        this.third = endPlaceables;
        this.offsetY = height;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((ListItem) obj).getClass();
                AncOptionItem ancOptionItem = (AncOptionItem) this.first;
                // When enabled, the view model gets SetFeatureValue(offsetX, offsetY) and the
                // callback gets "" and selectedNote. When disabled, no action is sent and the
                // callback gets disabledNote and "". The callback may be null.
                if (ancOptionItem.selectable.getEnabled()) {
                    ((AncOptionViewModel) this.second).processAction(new SetFeatureValue(this.offsetX, this.offsetY));
                    Function2 function2 = (Function2) this.third;
                    if (function2 != null) {
                        function2.invoke("", ancOptionItem.selectedNote);
                    }
                } else {
                    Function2 function22 = (Function2) this.third;
                    if (function22 != null) {
                        function22.invoke(ancOptionItem.disabledNote, "");
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Forwards the captured values and the clicked item to a per-option handler and
                // returns its result; here third is a Function0.
                return AudioModeOptionKt.onItemClick((AudioModeOptionItem) this.first, (AudioModeOptionViewModel) this.second, this.offsetX, this.offsetY, (Function0) this.third, (ListItem) obj);
            case 2:
                return HsAudioOptionKt.onItemClick((HsAudioOptionRpw) this.first, (HsAudioOptionViewModel) this.second, this.offsetX, this.offsetY, (Function0) this.third, (ListItem) obj);
            case 3:
                return RollerRoleOptionKt.onItemClicked((RollerRoleOptionItem) this.first, (RollerRoleOptionViewModel) this.second, this.offsetX, this.offsetY, (Function0) this.third, (ListItem) obj);
            case 4:
                PlacementScope placementScope = (PlacementScope) obj;
                ArrayList startPlaceables = (ArrayList) this.first;
                int startCount = startPlaceables.size();
                for (int index = 0; index < startCount; index++) {
                    Placeable placeable = (Placeable) startPlaceables.get(index);
                    // Centers each start placeable vertically with (offsetY - height) / 2, so 56
                    // and 24 give 16.
                    PlacementScope.placeAt(0, placeable, (this.offsetY - placeable.height) / 2, placementScope);
                }
                int spacing = placementScope.roundToPx(ListItemDefaults.spacing);
                int endStart = placementScope.roundToPx(8.0f) + spacing;
                ProgressAnimator progressAnimator = ((SpacingInfo) this.second).offsetAnimator;
                // The end x is rounded spacing plus rounded 8.0f plus the animator's current
                // value, or plus offsetX when there is no animator. For example, 16, 8 and 100
                // give 124.
                int intValue = endStart + (progressAnimator == null ? this.offsetX : ((Number) progressAnimator.currentValue()).intValue());
                ArrayList endPlaceables = (ArrayList) this.third;
                int endCount = endPlaceables.size();
                for (int index = 0; index < endCount; index++) {
                    Placeable placeable2 = (Placeable) endPlaceables.get(index);
                    placementScope.place(placeable2, intValue, (this.offsetY - placeable2.height) / 2, 0.0f);
                }
                return Unit.INSTANCE;
            default:
                PlacementScope placementScope2 = (PlacementScope) obj;
                Function2 function23 = ((OrientationMeasureNode) this.first).placementBlock;
                Placeable placeable3 = (Placeable) this.second;
                // Free space is the total size minus the placeable's size. Masking the height
                // keeps a negative value from overwriting the width bits. For example, 100 - 60 =
                // 40 and 50 - 20 = 30 give 40 << 32 | 30.
                int freeWidth = this.offsetX - placeable3.width;
                // free width in the high 32 bits, free height in the low 32 bits
                long freeSpace = ((this.offsetY - placeable3.height) & 0xffffffffL) | ((long) freeWidth << 32);
                MeasureScope measureScope = (MeasureScope) this.third;
                // The node's placementBlock turns the free space and layout direction into an
                // IntOffset, and its packed value sets where the placeable goes.
                PlacementScope.placeAtOffset(placementScope2, placeable3, ((IntOffset) function23.invoke(new IntSize(freeSpace), measureScope.getLayoutDirection())).packedValue);
                return Unit.INSTANCE;
        }
    }
}
