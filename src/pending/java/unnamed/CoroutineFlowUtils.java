/*
 * Pairs static helpers, each of which throws an exception (most with a message built by
 * concatenation), with a class whose fixed classId decides how three interface methods behave.
 * getDeviceType, onCollectionToggled and createComponent each switch on classId, so an instance
 * follows only the branch its id selects. interpolate and apply never read classId: interpolate
 * returns its input, and apply turns a SessionEvent into UTF-8 bytes. Instances keep no mutable
 * state of their own, but onCollectionToggled and the first createComponent branch write shared
 * static fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.security.InvalidParameterException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.spongycastle.cms.CMSException;
import org.spongycastle.eac.EACIOException;

public final class CoroutineFlowUtils implements EventEncoder, FloatEasing, DeviceTypeProvider, CollectionToggleListener, ComponentFactory {

    /**
     * Selects the branch taken by getDeviceType, onCollectionToggled and createComponent, and
     * never changes after construction.
     */
    public final int classId;

    public CoroutineFlowUtils(int classId) {
        this.classId = classId;
    }

    /**
     * The handle is not read. Id 12 falls to the default branch of all three switches, giving the
     * feature-based device type, the featureC flag and MainThreadExecutor.INSTANCE.
     */
    public CoroutineFlowUtils(RegistrarHandle handle) {
        this.classId = 12;
    }

    public static void throwUnsupportedOperation() {
        throw new RequestException(11);
    }

    /**
     * The message joins both numbers, so (10, 4) gives "DEF length 10 object truncated by 4".
     */
    public static void throwTruncatedObject(int totalLength, int found) throws EOFException {
        StringBuilder sb = new StringBuilder("DEF length ");
        sb.append(totalLength);
        sb.append(" object truncated by ");
        sb.append(found);
        throw new EOFException(sb.toString());
    }

    public static void throwRuntimeWithMessage(Object n, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(n);
        throw new MessageException(sb.toString());
    }

    public static void throwInvalidParameter(String message) {
        throw new InvalidParameterException(message);
    }

    /**
     * The parts are joined with no separator, so ("bad ", "a", 3) gives "bad a3".
     */
    public static void throwIllegalState(String message, Object tag, Object cause) {
        throw new IllegalStateException(new StringBuilder(message).append(tag).append(cause).toString());
    }

    public static void throwFormattedIllegalArgument(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwMalformedData(Throwable cause, Object sec) throws EACIOException {
        throw new EACIOException("malformed data: " + sec, cause);
    }

    public static void throwIllegalStateWithValue(Object polyKey, String type) {
        throw new IllegalStateException(new StringBuilder(type).append(polyKey).toString().toString());
    }

    public static void throwFailure(String message) {
        throw new FailureException(message);
    }

    public static void throwIllegalArgument(Object tag, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(tag).toString());
    }

    public static void throwCmsError(Object info, String message) throws CMSException {
        throw new CMSException(new StringBuilder(message).append(info).toString());
    }

    /**
     * FileNotFoundException is checked, yet this method declares no throws clause. The catch hands
     * the exception to sneakyThrow, so callers receive the FileNotFoundException itself rather
     * than a wrapper.
     */
    public static void throwFileNotFound(Object tag, String message) {
        try {
            throw new FileNotFoundException(new StringBuilder(message).append(tag).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This is an identity curve: 0.25 maps to 0.25, and values outside 0 to 1 also pass through
     * unchanged.
     */
    @Override
    public final float interpolate(float input) {
        return input;
    }

    /**
     * The input must be a SessionEvent, or the cast throws ClassCastException. The event is
     * encoded first, its type name is logged, and the encoding is then returned as UTF-8 bytes.
     */
    @Override
    public final Object apply(Object input) {
        SessionEvent data = (SessionEvent) input;
        String encoded = SessionJson.encoder.encode(data);
        SessionEvent.EventType eventType = data.eventType;
        Log.d("FirebaseSessions", "Session Event Type: " + eventType.name());
        byte[] bytes = encoded.getBytes(TextEncodings.UTF_8);
        return bytes;
    }

    @Override
    public final String getDeviceType(Context context) {
        // Ids 27 and 28 report the app's target or minimum SDK level as text, so a
        // targetSdkVersion of 34 gives "34". A null ApplicationInfo gives an empty string, and any
        // other id checks hardware features instead.
        switch (this.classId) {
            default:
                // The checks run in this order and the first match wins, so a device declaring
                // both the television and watch features is reported as "tv". With none of the
                // four features present, the result is an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                return context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            case 27:
                ApplicationInfo appInfo = context.getApplicationInfo();
                return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
            case 28:
                ApplicationInfo appInfo1 = context.getApplicationInfo();
                return appInfo1 != null ? String.valueOf(appInfo1.minSdkVersion) : "";
        }
    }

    @Override
    public final void onCollectionToggled(boolean z) {
        // Only a true argument has any effect; false never clears a flag or unregisters anything.
        switch (this.classId) {
            case 20:
                // One filtering callback each, with ids 16, 17 and 18, is registered for crash,
                // error and ANR reports, but only while FeatureFlags reports enabled.
                if (z && FeatureFlags.isEnabled()) {
                    ReportRegistry registry = ReportRegistry.INSTANCE;
                    ReportType crashReport = ReportType.CrashReport;
                    ReportRegistry.register(new FilteringCallback(16), crashReport);
                    ReportType errorReport = ReportType.ErrorReport;
                    ReportRegistry.register(new FilteringCallback(17), errorReport);
                    ReportType anrReport = ReportType.AnrReport;
                    ReportRegistry.register(new FilteringCallback(18), anrReport);
                }
                break;
            case 21:
                // This branch is skipped once ColorUtils3 is in the guarded set. Any throwable
                // from creating the listener, adding it or refreshing goes to
                // ExceptionGuard.handle instead of propagating.
                if (z && !ExceptionGuard.guardedTypes.contains(ColorUtils3.class)) {
                    try {
                        ColorChangeListener listener = new ColorChangeListener();
                        ColorRegistry.listeners.add(listener);
                        ColorRegistry.refresh();
                        return;
                    } catch (Throwable th) {
                        ExceptionGuard.handle(th, ColorUtils3.class);
                        return;
                    }
                }
                break;
            case 22:
                if (z) {
                    ConfigHolder.featureA = true;
                }
                break;
            case 23:
                if (z) {
                    ConfigHolder.featureB = true;
                }
                break;
            default:
                if (z) {
                    ConfigHolder.featureC = true;
                }
                break;
        }
    }

    @Override
    public final Object createComponent(ClientOptions container) {
        // Ids 0, 13, 14 and 15 have their own branches; any other id returns
        // MainThreadExecutor.INSTANCE.
        switch (this.classId) {
            case 0: {
                Set set = container.setOf(Qualified.qualified(ComponentMarker.class));
                // Lazily created shared instance, double-checked under the class lock.
                ColorSelectCallback instance = ColorSelectCallback.instance;
                if (instance == null) {
                    synchronized (ColorSelectCallback.class) {
                        // The second read inside the lock stops two threads that both saw null
                        // from each creating an instance.
                        instance = ColorSelectCallback.instance;
                        if (instance == null) {
                            instance = new ColorSelectCallback(0);
                            ColorSelectCallback.instance = instance;
                        }
                    }
                }
                return new ProviderComponent(set, instance);
            }
            // The mapping is not alphabetical: 13 takes a, 14 takes c and 15 takes b from
            // ExecutorsRegistrar.
            case 13:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 14:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                LazyProvider lazyExecutor = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is never checked at runtime, so any Throwable passes
        // through unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
