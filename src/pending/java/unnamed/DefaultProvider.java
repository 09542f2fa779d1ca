/*
 * Implements Kotlin's Function0 with its behaviour picked by functionId, which is fixed at
 * construction. Each invoke() switches on the id and returns composable content, a route
 * descriptor, a serializer, an icon, a constant or a newly built object; one id throws instead.
 * The second constructor ignores its arguments and always picks the same id.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity;
import com.daltanor.audio.navigation.ConnectedRoute;
import com.daltanor.audio.navigation.EqualizerRoute;
import com.daltanor.audio.navigation.ErrorRoute;
import com.daltanor.audio.navigation.FitTestRoute;
import com.daltanor.audio.ui.components.ComposableSingletons$SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.icons.ExtendedIcons;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.tester.ComposableSingletons$TesterKt;
import com.daltanor.domain.model.cloudmanifest.EditionData;
import com.daltanor.domain.model.cloudmanifest.EditionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultProvider implements Function0 {
    /**
     * Selects the branch in invoke(); ids 0 to 28 have their own case, and any other value,
     * negative ones included, falls to the default.
     */
    public final int functionId;

    @Override
    public final Object invoke() {
        switch (functionId) {
            case 0:
                return ComposableSingletons$SpeechRecognitionCardKt.listeningContent();
            case 1:
                return ComposableSingletons$SpeechRecognitionCardKt.titleContent();
            case 2:
                return ComposableSingletons$SpeechRecognitionCardKt.resultContent();
            case 3:
                return ComposableSingletons$SpeechRecognitionCardKt.iconContent();
            case 4:
                return ComposableSingletons$SpeechRecognitionCardKt.onSkipClick();
            case 5:
                return ComposableSingletons$SpeechRecognitionCardKt.footerContent();
            case 6:
                return ComposableSingletons$TesterKt.testerContent();
            case 7:
                // Returns the Unit singleton, the result Kotlin uses for a function with no value.
                return Unit.INSTANCE;
            case 8:
                // The field is read into an unused local; this id always yields null.
                DeferredValueProvider deferredvalueprovider = DeferredHolder.defaultProvider;
                return null;
            case 9:
                // Id 9 never returns a value: it reports the message and throws RequestException.
                ErrorLogger.report("Unexpected call to default provider");
                throw new RequestException(11);
            case 10:
                return ConnectedRoute.createDescriptor();
            case 11:
                // Ids 11 and 14 both return 1.0f, boxed to a Float because invoke() returns
                // Object.
                FloatHolder floatholder = FloatConstants.defaultValue;
                return 1.0f;
            case 12:
                return CustomEqualizerListEntity.devicesSerializer();
            case 13:
                return DashboardKt.initialState();
            case 14:
                return 1.0f;
            case 15:
                return EmptyState.INSTANCE;
            case 16:
                // The float read is discarded; id 16 yields Boolean.TRUE.
                float fl = SuspendFunctions.defaultValue;
                return Boolean.TRUE;
            case 17:
                // Each call builds a new Handler bound to the main thread's Looper; id 21 likewise
                // returns a new MutableFloatValue(0) on every call.
                return new Handler(Looper.getMainLooper());
            case 18:
                return EditionData.createSerializer();
            case 19:
                return EditionType.createSerializer();
            case 20:
                // Id 20 reads a provider into an unused local and returns ListHolder.INSTANCE.
                DeferredValueProvider deferredvalueprovdier = LocalDefaults.defaultProvider;
                return ListHolder.INSTANCE;
            case 21:
                return new MutableFloatValue(0.0F);
            case 22:
                return EqualizerRoute.createDescriptor();
            case 23:
                return ErrorRoute.createDescriptor();
            case 24:
                return ExtendedIcons.buildAllInclusiveIcon();
            case 25:
                return ExtendedIcons.buildMicIcon();
            case 26:
                return ExtendedIcons.buildMicOffIcon();
            case 27:
                return ExtendedIcons.buildVolumeUpIcon();
            case 28:
                return ExtendedIcons.buildVolumeOffIcon();
            // Id 29 and every id outside 0 to 28 return the FitTestRoute descriptor.
            default:
                return FitTestRoute.createDescriptor();
        }
    }

    public DefaultProvider(int in) {
        this.functionId = in;
    }

    /**
     * Both arguments are ignored; this constructor fixes id 15, so invoke() returns
     * EmptyState.INSTANCE.
     */
    public DefaultProvider(ProviderOwner owner, ProviderArgs args) {
        this.functionId = 15;
    }
}
