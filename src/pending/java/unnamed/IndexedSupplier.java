/*
 * Packs many zero-argument suppliers into one class, chosen by an index fixed at construction.
 * Depending on the index, invoke returns a serializer from one of the cache or cloud manifest
 * model types, a ColorList, Boolean.TRUE after touching SwitchColorStateHolder, a ThemedColors
 * set, or one of the speech recognition card's click handlers. Nothing is stored here, so each
 * call runs the chosen factory again.
 */
package unnamed;

import com.daltanor.audio.ui.components.ComposableSingletons$SpeechRecognitionCardKt;
import com.daltanor.data.room.cache.CloudCategoryCache;
import com.daltanor.data.room.cache.CloudCategoryListCache;
import com.daltanor.data.room.cache.CloudDeviceCache;
import com.daltanor.data.room.cache.CloudUnsupportedDevicesCache;
import com.daltanor.data.room.cache.CloudWhiteListCache;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabel;
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabelItem;
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerList;
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListItem;
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListLabel;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    /**
     * Values 0 to 28 select explicit cases. Any other value, including 29 and negatives, takes the
     * default branch and returns onFinishClick().
     */
    public final int index;

    public IndexedSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        return switch (this.index) {
            // Indexes 0 to 20 each call a static serializer accessor. The index is the only link
            // between a supplier and what it returns, so inserting a case shifts the result for
            // every later index.
            case 0 -> CloudCategoryCache.childSerializer();
            case 1 -> CloudCategoryListCache.childSerializer();
            case 2 -> CloudDevice.productTypeSerializer();
            case 3 -> CloudDevice.stringsSerializer();
            case 4 -> CloudDevice.editionDeviceKeysSerializer();
            case 5 -> CloudDevice.scanParamsSerializer();
            case 6 -> CloudDevice.editionImagesSerializer();
            case 7 -> CloudDevice.pairingGuideTypeSerializer();
            case 8 -> CloudDeviceCache.stringEntitiesSerializer();
            case 9 -> CloudDeviceCache.secondaryDisplaySerializer();
            case 10 -> CloudDeviceCache.scanParamsSerializer();
            case 11 -> CloudUnsupportedDevicesCache.childSerializer();
            case 12 -> CloudV2EqualizerLabel.labelListSerializer();
            case 13 -> CloudV2EqualizerLabelItem.childSerializer();
            case 14 -> CloudV2EqualizerList.childSerializer();
            case 15 -> CloudV2EqualizerListItem.nameListSerializer();
            case 16 -> CloudV2EqualizerListItem.bandFootstepListSerializer();
            case 17 -> CloudV2EqualizerListItem.bandLabelListSerializer();
            case 18 -> CloudV2EqualizerListItem.bandValueListSerializer();
            case 19 -> CloudV2EqualizerListLabel.childSerializer();
            case 20 -> CloudWhiteListCache.childSerializer();
            // ColorList.create() runs again on each invoke with index 21.
            case 21 -> ColorList.create();
            case 22 -> {
                // Reading the field makes sure SwitchColorStateHolder is initialized.
                StateValue state = SwitchColorStateHolder.state;
                yield Boolean.TRUE;
            }
            // Four of the colors come from ColorConversions.fromArgb on fixed packed values, and
            // the rest reuse ColorPalette.baseTone or contrastTone. Their positions follow the
            // ThemedColors constructor's parameter order.
            case 23 -> new ThemedColors(ColorConversions.fromArgb(4284612846L), ColorConversions.fromArgb(4281794739L), ColorConversions.fromArgb(4278442694L), ColorConversions.fromArgb(4278290310L), ColorPalette.baseTone, ColorPalette.baseTone, ColorConversions.fromArgb(4289724448L), ColorPalette.baseTone, ColorPalette.contrastTone, ColorPalette.contrastTone, ColorPalette.contrastTone, ColorPalette.baseTone);
            // Indexes 24 to 28, and the default branch, return the speech recognition card's click
            // handlers.
            case 24 -> ComposableSingletons$SpeechRecognitionCardKt.onRecordClick();
            case 25 -> ComposableSingletons$SpeechRecognitionCardKt.onPlayClick();
            case 26 -> ComposableSingletons$SpeechRecognitionCardKt.onStopClick();
            case 27 -> ComposableSingletons$SpeechRecognitionCardKt.onSkipClick();
            case 28 -> ComposableSingletons$SpeechRecognitionCardKt.onRetryAudioClick();
            default -> ComposableSingletons$SpeechRecognitionCardKt.onFinishClick();
        };
    }
}
