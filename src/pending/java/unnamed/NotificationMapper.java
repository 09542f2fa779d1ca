/*
 * A single Function1 whose behaviour is chosen by the classId given at construction. Each numbered
 * case casts its argument to a fixed type, then either forwards it to a helper, builds a value,
 * configures an animation or semantics receiver, or throws. The argument must have the type the
 * chosen case expects, or the cast throws ClassCastException. Any classId that is negative or
 * above 28 falls to the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.daltanor.audio.ui.components.list.OptionKt;
import com.daltanor.data.entity.realm.RealmManager;
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity;
import com.daltanor.device.manager.impl.noa.t3.NoaT3DeviceManager;
import com.daltanor.device.manager.impl.opus.cherry.OpusCherryDeviceManager;
import com.daltanor.device.manager.impl.opus.samantha.t1.OpusSamanthaDeviceManager;
import com.daltanor.device.manager.impl.opus.samantha.t2.OpusSamanthaT2DeviceManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationMapper implements Function1 {
    /**
     * Selects the invoke branch and stays fixed for the instance's lifetime.
     */
    public final int classId;

    public NotificationMapper(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0 and 7–9 pass a Pair to device-manager helpers. Cases 1–6 pass an OptionScope to
        // label builders. Cases 22–28 and the default pass transaction or entity objects to
        // RealmManager lambdas.
        switch (this.classId) {
            case 0:
                return NoaT3DeviceManager.getData((Pair) obj);
            case 1:
                return OptionKt.fullLabel((OptionScope) obj);
            case 2:
                return OptionKt.fullWidthLabel((OptionScope) obj);
            case 3:
                return OptionKt.compactLabel((OptionScope) obj);
            case 4:
                return OptionKt.expandedLabel((OptionScope) obj);
            case 5:
                return OptionKt.mediumLabel((OptionScope) obj);
            case 6:
                return OptionKt.collapsedLabel((OptionScope) obj);
            case 7:
                return OpusCherryDeviceManager.extractNotificationBytes((Pair) obj);
            case 8:
                return OpusSamanthaDeviceManager.extractData((Pair) obj);
            case 9:
                return OpusSamanthaT2DeviceManager.unwrapData((Pair) obj);
            case 10:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 11:
                ComposerContentSlot composerContentSlot = (ComposerContentSlot) obj;
                int version = Defaults.version;
                ValueKey contextKey = Keys.contextKey;
                // Context, session and shared config are all resolved from the slot, but only the
                // config decides the result. A missing config yields null even when the context
                // and session resolve.
                Context context = (Context) CoroutineDelay.resolveValue(composerContentSlot, contextKey);
                DeviceSession deviceSession = (DeviceSession) CoroutineDelay.resolveValue(composerContentSlot, SessionKeys.sessionKey);
                ConfigPair configPair = (ConfigPair) CoroutineDelay.resolveValue(composerContentSlot, SharedCacheHolder.sharedCache);
                if (configPair != null) {
                    return new StoredConfig(context, deviceSession, configPair.name, configPair.value);
                }
                return null;
            case 12:
                TransitionScope addTransition = (TransitionScope) obj;
                return Unit.INSTANCE;
            case 13:
                Context context2 = (Context) obj;
                // Asks the package manager for activities that accept the PROCESS_TEXT action with
                // a plain-text type.
                List<ResolveInfo> queryIntentActivities = context2.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // The result keeps the query's order, and its capacity fits the case where every
                // match passes.
                ArrayList arrayList = new ArrayList(queryIntentActivities.size());
                int size = queryIntentActivities.size();
                for (int i = 0; i < size; i++) {
                    // A checkSelfPermission result of 0 is PERMISSION_GRANTED, so a foreign
                    // activity guarded by a permission the app holds is kept.
                    ResolveInfo resolveInfo = queryIntentActivities.get(i);
                    // Own activities are always kept; foreign ones only if exported and permitted
                    if (context2.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null || context2.checkSelfPermission(resolveInfo.activityInfo.permission) == 0))) {
                        arrayList.add(resolveInfo);
                    }
                }
                return arrayList;
            case 14:
                KeyframeBuilder keyframes = (KeyframeBuilder) obj;
                // A 1332 ms timeline: the value starts at 0 at 0 ms with linear easing and reaches
                // 290 at 666 ms.
                keyframes.durationMillis = 1332;
                keyframes.keyframeAt(Float.valueOf(0.0f), 0).easing = Easings.LINEAR;
                keyframes.keyframeAt(Float.valueOf(290.0f), 666);
                return Unit.INSTANCE;
            case 15:
                KeyframeBuilder keyframes2 = (KeyframeBuilder) obj;
                keyframes2.durationMillis = 1332;
                // Spans the same 1332 ms, but the value starts at 0 at 666 ms and moves linearly
                // to 290 at durationMillis, which is 1332. Case 14 covers the first half with the
                // same values.
                keyframes2.keyframeAt(Float.valueOf(0.0f), 666).easing = Easings.LINEAR;
                keyframes2.keyframeAt(Float.valueOf(290.0f), keyframes2.durationMillis);
                return Unit.INSTANCE;
            case 16:
                KeyframeBuilder keyframes3 = (KeyframeBuilder) obj;
                // A 6000 ms timeline of four steps. Each value is reached 300 ms after the
                // previous hold ends and is then held for 1200 ms: 90 from 300 to 1500 ms, 180
                // from 1800 to 3000 ms, and so on. Only the first keyframe sets FAST_OUT easing.
                keyframes3.durationMillis = 6000;
                keyframes3.keyframeAt(Float.valueOf(90.0f), 300).easing = StepEasings.FAST_OUT;
                keyframes3.keyframeAt(Float.valueOf(90.0f), 1500);
                keyframes3.keyframeAt(Float.valueOf(180.0f), 1800);
                keyframes3.keyframeAt(Float.valueOf(180.0f), 3000);
                keyframes3.keyframeAt(Float.valueOf(270.0f), 3300);
                keyframes3.keyframeAt(Float.valueOf(270.0f), 4500);
                keyframes3.keyframeAt(Float.valueOf(360.0f), 4800);
                keyframes3.keyframeAt(Float.valueOf(360.0f), 6000);
                return Unit.INSTANCE;
            case 17:
                // Marks the receiver as an indeterminate progress bar.
                SemanticsPropertiesKt.setProgressBarRangeInfo((SemanticsPropertyReceiver) obj, ProgressBarRangeInfo.Companion.getIndeterminate());
                return Unit.INSTANCE;
            case 18:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 19:
                ContentCanvas canvas = (ContentCanvas) obj;
                DisplayParametersBuilder displayParametersBuilder = canvas.scope.builder;
                // The mark taken before begin lets LogUtils.endBlock close the block in the
                // finally, even when execute or draw throws.
                long mark = displayParametersBuilder.mark();
                displayParametersBuilder.cursor().begin();
                try {
                    ((DisplayParametersBuilder) ((ParametersTransform) displayParametersBuilder.transform).builder).cursor().execute(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1);
                    canvas.draw();
                } finally {
                    LogUtils.endBlock(displayParametersBuilder, mark);
                }
                return Unit.INSTANCE;
            case 20:
                ((ObjectScope) obj).getClass();
                // Both cases reject every argument. A null argument raises NullPointerException
                // from getClass before the IllegalArgumentException is reached.
                throw new IllegalArgumentException("Sets cannot contain other collections ".toString());
            case 21:
                ((ObjectScope) obj).getClass();
                throw new IllegalArgumentException("Sets cannot contain other collections ".toString());
            case 22:
                return RealmManager.removeAllTransaction$lambda$0((RealmTransaction) obj);
            case 23:
                return RealmManager.removeCloudWhiteListTransaction$lambda$8((RealmTransaction) obj);
            case 24:
                return RealmManager.removeCategoryListTransaction$lambda$17((RealmTransaction) obj);
            case 25:
                return RealmManager.removeAllV2EqListDataTransaction$lambda$26((RealmTransaction) obj);
            case 26:
                return RealmManager.deviceListParentGroup$lambda$9((RealmDeviceEntity) obj);
            case 27:
                return RealmManager.removeV2EqLabelTransaction$lambda$29((RealmTransaction) obj);
            case 28:
                return RealmManager.clearLaylaRemapStateTransaction$lambda$36((RealmTransaction) obj);
            default:
                return RealmManager.removeCloudUnknownDeviceListTransaction$lambda$44((RealmTransaction) obj);
        }
    }
}
