/*
 * Packs many single-argument functions into one Function1. The kind fixed at construction picks
 * the branch in invoke, which casts the argument to the type that branch expects and mostly hands
 * it to a static helper. Several branches unwrap a FlowWrapper through a per-model device-manager
 * helper, and four map a NavState through navigation lambdas. The rest return constants, a halved
 * float, a context's base context or semantics values. An argument of the wrong type for the
 * chosen kind fails at its cast.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.daltanor.audio.navigation.AppNavHostKt;
import com.daltanor.audio.ui.product.about.AboutScreenKt;
import com.daltanor.common.data.mapper.A2dpAddressMapper;
import com.daltanor.device.manager.impl.barracuda.t2.BarracudaDeviceManager;
import com.daltanor.device.manager.impl.common.dfu.ActionDfuProviderImpl;
import com.daltanor.device.manager.impl.hammerhead.anzu.AnzuDeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t1.AmeliaT1DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t1v2.AmeliaT1V2DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t2.AmeliaT2DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2EditionsDeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2PS5DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2XboxDeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t2v3.AmeliaT2V3DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t3.AmeliaT3DeviceManager;
import com.daltanor.device.manager.impl.hammerhead.t3v3.AmeliaT3V3DeviceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorHandler implements Function1 {
    /**
     * Values 0 to 28 have their own branch. Any other value takes the default branch, which
     * unwraps a FlowWrapper.
     */
    public final int kind;


    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // Kind 0 formats a single byte as hex through the address mapper.
                return A2dpAddressMapper.formatByteAsHex((Byte) value);
            case 1:
                return AboutScreenKt.invokeTermsPrivacyLink((ScopeCast) value);
            // Kinds 2 and 3 cast the receiver but set nothing on it; both just return Unit.
            case 2: {
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) value;
                return Unit.INSTANCE;
            }
            case 3: {
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) value;
                return Unit.INSTANCE;
            }
            case 4:
                return ActionDfuProviderImpl.extractNotificationBytes((FlowWrapper) value);
            // Kind 5 steps one level down a context chain. A ContextWrapper yields its base
            // context; any other context yields null.
            case 5: {
                Context context = (Context) value;
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            // Kinds 6 to 15, and also 22, each pass a FlowWrapper to a different device manager's
            // static extractor. Only the helper called changes between them.
            case 6:
                return AmeliaT1DeviceManager.unwrapData((FlowWrapper) value);
            case 7:
                return AmeliaT1V2DeviceManager.extractData((FlowWrapper) value);
            case 8:
                return AmeliaT2DeviceManager.extractData((FlowWrapper) value);
            case 9:
                return AmeliaT2V2DeviceManager.extractDataFromPair((FlowWrapper) value);
            case 10:
                return AmeliaT2V2EditionsDeviceManager.extractData((FlowWrapper) value);
            case 11:
                return AmeliaT2V2PS5DeviceManager.extractData((FlowWrapper) value);
            case 12:
                return AmeliaT2V2XboxDeviceManager.unwrapData((FlowWrapper) value);
            case 13:
                return AmeliaT2V3DeviceManager.toData((FlowWrapper) value);
            case 14:
                return AmeliaT3DeviceManager.extractDataFromPair((FlowWrapper) value);
            case 15:
                return AmeliaT3V3DeviceManager.extractData((FlowWrapper) value);
            // Kind 16 halves a float, so 3.0 becomes 1.5. A null argument throws when it is
            // unboxed.
            case 16:
                return (Float) value / 2.0F;
            // Kinds 17 and 18 cast the argument and then ignore it, returning true and NaN. Kind
            // 19 returns true without any cast.
            case 17: {
                FilterCandidate candidate = (FilterCandidate) value;
                return Boolean.TRUE;
            }
            case 18: {
                Integer index = (Integer) value;
                return Float.NaN;
            }
            case 19:
                return Boolean.TRUE;
            // Kind 20 only unboxes the Long, so a null throws; otherwise it returns Unit.
            case 20:
                ((Long) value).longValue();
                return Unit.INSTANCE;
            // Kind 21 returns true for any element that is not a PropertyElement.
            case 21:
                return !((Element) value instanceof PropertyElement);
            case 22:
                return AnzuDeviceManager.getReceivedData((FlowWrapper) value);
            // Kinds 23 to 26 forward a NavState to four separate navigation lambdas.
            case 23:
                return AppNavHostKt.AppNavHost$lambda$1$lambda$0((NavState) value);
            case 24:
                return AppNavHostKt.AppNavHost$lambda$3$lambda$2((NavState) value);
            case 25:
                return AppNavHostKt.AppNavHost$lambda$5$lambda$4((NavState) value);
            case 26:
                return AppNavHostKt.AppNavHost$lambda$7$lambda$6((NavState) value);
            // Kind 27 returns its argument unchanged, after the cast checks that it is a
            // PlaybackInteraction.
            case 27:
                return (PlaybackInteraction) value;
            // Kind 28 writes two semantics values, an int and a float of 0. For a packed value of
            // 0x0000000500000003, the shift by 32 gives the int 5.
            case 28: {
                SemanticsWriter $this$clearAndSetSemantics = (SemanticsWriter) value;
                // The int value is taken from the upper 32 bits of the packed value.
                $this$clearAndSetSemantics.set(ComposeLocals.intKey, (int) ($this$clearAndSetSemantics.getRangeInfo().getPackedValue() >> 32));
                $this$clearAndSetSemantics.set(ComposeLocals.floatKey, 0.0F);
                return Unit.INSTANCE;
            }
            default:
                return BarracudaDeviceManager.extractData((FlowWrapper) value);
        }
    }
}
