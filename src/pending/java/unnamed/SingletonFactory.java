/*
 * A no-argument function whose index picks one of many fixed value factories: shared instances,
 * new LongValue holders, dialog and theme defaults, no-op actions, route serializers and a sized
 * disk cache. Most cases return a constant or a default from another function. Case 13 builds and
 * initializes a service holder, and case 17 creates a disk cache sized from the size of its
 * volume.
 */
package unnamed;

import android.os.StatFs;

import com.daltanor.audio.navigation.V2EqReorderRoute;
import com.daltanor.audio.navigation.V2EqRoute;
import com.daltanor.audio.navigation.V2MicEqRoute;
import com.daltanor.audio.navigation.V2TutorialRoute;
import com.daltanor.audio.navigation.VoicePromptRoute;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.components.modified.TouchTargetKt;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOptionKt;
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EQRowKt;
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EqDialogKt;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqCustomiseSheetKt;
import com.daltanor.audio.ui.theme.ThemeKt;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class SingletonFactory implements Function0 {
    public final int index;

    public SingletonFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: return DefaultValues.INSTANCE;
            // Cases 1 and 2 return a new LongValue starting at 0 on every call, not a shared one.
            case 1: return new LongValue(0L);
            case 2: return new LongValue(0L);
            case 3: return DefaultSource.INSTANCE;
            case 4: return ThemeDialogKt.dialogShape();
            case 5: return ThemeDialogKt.dialogContainerColor();
            case 6: return ThemeDialogKt.dialogTitleStyle();
            case 7: return ThemeDialogKt.dialogTextStyle();
            case 8: return ThemeDialogKt.dialogIconColor();
            case 9: return ThemeDialogKt.dialogButtonShape();
            case 10: return ThemeDialogKt.dialogElevation();
            case 11: return ThemeKt.provideFixedAccentColors();
            case 12: return TouchTargetKt.defaultTouchTarget();
            case 13: {
                // initialize runs before the holder is returned.
                ServiceHolder serviceHolder = new ServiceHolder(new ServiceFactory(29));
                serviceHolder.initialize();
                return serviceHolder;
            }
            case 14: return Boolean.TRUE;
            case 15: return new DefaultLogger();
            case 16: return new NoOpLogger();
            case 17: {
                CacheFileSystem cacheFileSystem = CacheLocations.fileSystem;
                CachePath resolve = CacheLocations.cacheRoot.resolve("coil3_disk_cache");
                // 2% of the volume, between 10 MB and 250 MB; 10 MB if the size cannot be read
                long maxSize;
                try {
                    File file = resolve.toFile();
                    // The directory is created first because StatFs needs an existing path.
                    // mkdir's result is ignored, and any exception falls back to the lower bound.
                    file.mkdir();
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    long blockCountLong = statFs.getBlockCountLong();
                    long blockSizeLong = statFs.getBlockSizeLong();
                    // Volume size is block size times block count. A 64 GB volume gives about 1.28
                    // GB, clamped down to 250 MB, while a 256 MB volume gives about 5 MB, raised
                    // to 10 MB.
                    maxSize = MathUtils2.clamp((long) (0.02d * (blockSizeLong * blockCountLong)), 10485760L, 262144000L);
                } catch (Exception unused) {
                    maxSize = 10485760L;
                }
                return new CacheOwner(maxSize, cacheFileSystem, resolve);
            }
            case 18: return V2EQRowKt.noOpUnit();
            case 19: return V2EqCustomiseOptionKt.emptyUnitAction();
            case 20: return V2EqCustomiseSheetKt.doNothing();
            case 21: return V2EqDialogKt.emptyDialogAction();
            case 22: return V2EqReorderRoute.createSerializer();
            case 23: return V2EqRoute.createSerializer();
            case 24: return V2MicEqRoute.createSerializer();
            case 25: return V2TutorialRoute.createSerializer();
            case 26: return VoicePromptRoute.createSerializer();
            case 27: return ColorListFactory.Companion.serializer();
            // Any index past 27 wraps the ColorListFactory serializer in a WrappedSerializer.
            default: return new WrappedSerializer(ColorListFactory.Companion.serializer(), 0);
        }
    }
}
