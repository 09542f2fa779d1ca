/*
 * Packs many deferred actions into one Function0: kind picks a branch of the switch in invoke, and
 * payload is that branch's single input, cast to the type it needs. Most branches forward one call
 * to the payload or wrap it in a new object. A few carry real logic: decoding a bitmap with
 * sampling, scaling and EXIF orientation, building a database helper, and sizing an in-memory
 * cache from the device's memory class. Any Throwable from a branch leaves invoke unchanged and
 * undeclared, through sneakyThrow.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.daltanor.audio.ui.product.about.AboutViewModel;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionKt;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListScreenKt;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormScreenKt;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerKt;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel;
import com.daltanor.bluetooth.data.datasource.common.scan.BaseScanRepositoryImpl;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderThunk implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 28 each have a case, and any other value falls to the
     * default, which builds an input connection.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so a kind paired with the wrong payload fails with
     * ClassCastException when invoked, not when constructed.
     */
    public final Object payload;

    public ProviderThunk(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    // Shortcut for the dropdown case (kind 20).
    public ProviderThunk(DropdownState payload, DropdownContext unused) {
        // The second argument is not kept; only the dropdown state is stored.
        this.kind = 20;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Wrapping the whole switch lets every branch throw checked exceptions without declaring
        // them, including those read back from the exception holder in the decode branch.
        try {
            switch (kind) {
                case 0:
                    return AboutViewModel.triggerShowDialog((AboutViewModel) payload);
                case 1:
                    return ((DensityScope) payload).toPx(125.0F);
                case 2:
                    return ((StateProvider) payload).provide();
                case 3: {
                    Object[] source = (Object[]) payload;
                    // getClass makes a null array fail here with NullPointerException rather than
                    // later inside the holder.
                    source.getClass();
                    return new ArrayHolder(source);
                }
                case 4:
                    return BaseScanRepositoryImpl.resolveBluetoothManager((BaseScanRepositoryImpl) payload);
                case 5:
                    return (SnapshotData) payload;
                case 6: {
                    // Decodes in two passes: a bounds-only pass over a peek fills outWidth,
                    // outHeight, outMimeType and outConfig. The options are then tuned from those
                    // values and the decode config, and a second pass over the source itself
                    // decodes the pixels.
                    DecodeRequest request = (DecodeRequest) payload;
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    DecodeConfig config = request.config;
                    SourceBuffer sourceBuffer = ((SourceProvider) request.source).source();
                    // Read errors from the source are stored in this holder instead of escaping
                    // through the stream, so the holder is checked after each pass that reads.
                    ExceptionHolder exceptionHolder = new ExceptionHolder(sourceBuffer);
                    PeekSource peekSource = new PeekSource(exceptionHolder);
                    bitmapOptions.inJustDecodeBounds = true;
                    // Peeking leaves the main source unread, so the full decode below still starts
                    // at the first byte.
                    PeekSource peeked = peekSource.peek();
                    BitmapFactory.decodeStream(new StreamAdapter(peeked, 2), null, bitmapOptions);
                    // An error stored by the bounds pass is rethrown before the option values it
                    // filled are used.
                    Exception ex = (Exception) exceptionHolder.exception;
                    if (ex != null) {
                        throw ex;
                    }
                    bitmapOptions.inJustDecodeBounds = false;
                    Paint paint = PaintHolder.paint;
                    String type = bitmapOptions.outMimeType;
                    ((ExifHelper) request.exif).getClass();
                    Rotation rotation;
                    // Orientation is read only for these four types; any other type, or a null
                    // type when the bounds pass could not identify the data, takes the default
                    // rotation.
                    if (type != null
                            && (type.equals("image/jpeg")
                                    || type.equals("image/webp")
                                    || type.equals("image/heic")
                                    || type.equals("image/heif"))) {
                        boolean enabled = ExifReader.enabled;
                        PeekSource peeked2 = peekSource.peek();
                        StreamAdapter adapter = new StreamAdapter(peeked2, 2);
                        ExifStream exifStream = new ExifStream(adapter);
                        ExifReader reader = new ExifReader(exifStream);
                        int orientation = reader.readOrientation();
                        // Orientation values 2, 4, 5 and 7 are the mirrored ones, so they set
                        // flip. The switch below maps 3 and 4 to 180 degrees, 5 and 8 to 270, 6
                        // and 7 to 90, and anything else, such as 1, to 0. For example, 7 gives a
                        // flip plus a 90 degree turn.
                        boolean flip = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        int orientation2 = reader.readOrientation();
                        int degrees;
                        switch (orientation2) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                        }
                        rotation = new Rotation(flip, degrees);
                    } else {
                        rotation = Rotation.DEFAULT;
                    }
                    boolean flip = rotation.flip;
                    int degrees = rotation.degrees;
                    // The orientation pass reads through the same holder, so its stored error is
                    // surfaced here.
                    Exception ex2 = (Exception) exceptionHolder.exception;
                    if (ex2 != null) {
                        throw ex2;
                    }
                    bitmapOptions.inMutable = false;
                    // The color space is applied only when the option is set; otherwise the
                    // platform default stays.
                    if ((ColorSpace) StateFlowFactory.readOption(config, DecodeOptionKeys.colorSpace) != null) {
                        bitmapOptions.inPreferredColorSpace = (ColorSpace) StateFlowFactory.readOption(config, DecodeOptionKeys.colorSpace);
                    }
                    bitmapOptions.inPremultiplied = (Boolean) StateFlowFactory.readOption(config, DecodeOptionKeys.premultiplied);
                    Bitmap.Config preferredConfig = (Bitmap.Config) StateFlowFactory.readOption(config, DecodeOptionKeys.config);
                    // A flip or turn redraws the bitmap through a Canvas below and copies its
                    // config. So, in that case, a missing or HARDWARE preference is replaced by
                    // ARGB_8888.
                    if ((flip || degrees > 0) && (preferredConfig == null || preferredConfig == Bitmap.Config.HARDWARE)) {
                        preferredConfig = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 is chosen only when the option allows it, the choice so far is
                    // ARGB_8888 and the data is JPEG.
                    if (((Boolean) StateFlowFactory.readOption(config, DecodeOptionKeys.allowRgb565)) && preferredConfig == Bitmap.Config.ARGB_8888 && ObjectUtils.equals(bitmapOptions.outMimeType, "image/jpeg")) {
                        preferredConfig = Bitmap.Config.RGB_565;
                    }
                    // A source the bounds pass reported as RGBA_F16 keeps that depth unless
                    // HARDWARE was asked for.
                    if (bitmapOptions.outConfig == Bitmap.Config.RGBA_F16 && preferredConfig != Bitmap.Config.HARDWARE) {
                        preferredConfig = Bitmap.Config.RGBA_F16;
                    }
                    bitmapOptions.inPreferredConfig = preferredConfig;
                    int outWidth = bitmapOptions.outWidth;
                    int outHeight = bitmapOptions.outHeight;
                    // Sizes of zero or below, which the bounds pass reports when it could not read
                    // them, skip all sampling and scaling in the else branch.
                    if (outWidth > 0 && outHeight > 0) {
                        // For a 90 or 270 degree turn, width and height are swapped so the target
                        // is matched against the image as it will be shown; 4000 by 3000 turned 90
                        // is treated as 3000 by 4000.
                        int srcWidth = (degrees == 90 || degrees == 270) ? outHeight : outWidth;
                        int srcHeight = (degrees == 90 || degrees == 270) ? outWidth : outHeight;
                        SizeSpec sizeSpec = config.sizeSpec;
                        ScaleMode scaleMode = config.scaleMode;
                        SizeSpec targetSize = (SizeSpec) StateFlowFactory.readOption(config, SizeKeys.size);
                        long encoded = ComposeLocals.calculateSize(srcWidth, srcHeight, sizeSpec, scaleMode, targetSize);
                        // calculateSize packs the target into one long, with the width in the high
                        // 32 bits and the height in the low 32.
                        int dstWidth = (int) (encoded >> 32);
                        int dstHeight = (int) (encoded & 4294967295L);
                        int rawScaleX = srcWidth / dstWidth;
                        // highestOneBit rounds each whole ratio down to a power of two: 4000 over
                        // 1000 gives 4, and 3000 over 1000 gives 3 and so 2.
                        int inputX = Integer.highestOneBit(rawScaleX);
                        int rawScaleY = srcHeight / dstHeight;
                        int inputY = Integer.highestOneBit(rawScaleY);
                        int[] scaleModes = CommandSwitchMaps.scaleModeMap;
                        int sampleSize;
                        // Map value 1 takes the smaller power and 2 the larger, so the example
                        // above samples by 2 or by 4; any other value ends in
                        // UnreachableCode.fail.
                        switch (scaleModes[scaleMode.ordinal()]) {
                            case 1:
                                sampleSize = Math.min(inputX, inputY);
                                break;
                            case 2:
                                sampleSize = Math.max(inputX, inputY);
                                break;
                            default:
                                UnreachableCode.fail();
                                return null;
                        }
                        // A target larger than the source makes the integer ratio 0, and
                        // highestOneBit(0) is 0, so the size is raised to 1, meaning no sampling.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }
                        bitmapOptions.inSampleSize = sampleSize;
                        // The remaining factor is worked out from the sampled size. With 4000 by
                        // 3000 sampled by 2 to 2000 by 1500 and a 1000 by 1000 target, the ratios
                        // are 0.5 and about 0.667.
                        double effectiveWidth = (double) srcWidth / (double) sampleSize;
                        double effectiveHeight = (double) srcHeight / (double) sampleSize;
                        SizeSpec constraints = (SizeSpec) StateFlowFactory.readOption(config, SizeKeys.size);
                        double ratioX = (double) dstWidth / effectiveWidth;
                        double ratioY = (double) dstHeight / effectiveHeight;
                        double rawScale;
                        // Here value 1 takes the larger ratio, about 0.667 in the example, and
                        // value 2 takes the smaller.
                        switch (scaleModes[scaleMode.ordinal()]) {
                            case 1:
                                rawScale = Math.max(ratioX, ratioY);
                                break;
                            case 2:
                                rawScale = Math.min(ratioX, ratioY);
                                break;
                            default:
                                UnreachableCode.fail();
                                return null;
                        }
                        double scale = rawScale;
                        // A pixel limit on either side caps the scale so that side does not pass
                        // that many pixels; a 600 pixel width limit over a 2000 wide sampled image
                        // caps the scale at 0.3.
                        Dimension widthDim = constraints.width;
                        if (widthDim instanceof PixelDimension) {
                            double maxWidthScale = ((PixelDimension) widthDim).value / effectiveWidth;
                            if (scale > maxWidthScale) {
                                scale = maxWidthScale;
                            }
                        }
                        Dimension heightDim = constraints.height;
                        if (heightDim instanceof PixelDimension) {
                            double maxHeightScale = ((PixelDimension) heightDim).value / effectiveHeight;
                            if (scale > maxHeightScale) {
                                scale = maxHeightScale;
                            }
                        }
                        // With INEXACT precision any upscale is cut back to 1.0, leaving the
                        // sampled size as is.
                        if (config.precision == PrecisionMode.INEXACT && scale > 1.0) {
                            scale = 1.0;
                        }
                        boolean isIdentityScale = scale == 1.0;
                        bitmapOptions.inScaled = !isIdentityScale;
                        // BitmapFactory scales by inTargetDensity over inDensity. So one side is
                        // pinned at Integer.MAX_VALUE and the other is set from the scale, keeping
                        // the ratio as precise as an int allows; a scale of 0.5 gives a target
                        // density of about 1073741824 against MAX_VALUE.
                        if (!isIdentityScale) {
                            if (scale > 1.0) {
                                bitmapOptions.inDensity = Delay.roundToInt(Integer.MAX_VALUE / scale);
                                bitmapOptions.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                bitmapOptions.inDensity = Integer.MAX_VALUE;
                                bitmapOptions.inTargetDensity = Delay.roundToInt((double) Integer.MAX_VALUE * scale);
                            }
                        }
                    } else {
                        bitmapOptions.inSampleSize = 1;
                        bitmapOptions.inScaled = false;
                    }
                    Bitmap decoded;
                    // If decoding throws, the source is closed with that error attached as
                    // suppressed, and the original Throwable is rethrown.
                    try {
                        StreamAdapter adapter2 = new StreamAdapter(peekSource, 2);
                        decoded = BitmapFactory.decodeStream(adapter2, null, bitmapOptions);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            PaddingModifier.closeSuppressed(peekSource, th);
                        }
                    }
                    // The source is closed before the holder is checked, so a stored read error
                    // still leaves it closed.
                    peekSource.close();
                    Exception ex3 = (Exception) exceptionHolder.exception;
                    if (ex3 != null) {
                        throw ex3;
                    }
                    DecodeResult result;
                    if (decoded != null) {
                        // The bitmap takes the display density so the BitmapDrawable built from
                        // the same resources draws it at its pixel size without extra density
                        // scaling.
                        decoded.setDensity(config.context.getResources().getDisplayMetrics().densityDpi);
                        if (flip || degrees > 0) {
                            // Flip and turn are both applied about the center, and the mapped
                            // bounds then show how far the result drifted from the origin. A 400
                            // by 300 bitmap turned 90 degrees about (200, 150) spans x 50 to 350
                            // and y -50 to 350, so it is shifted by (-50, 50) into a 300 by 400
                            // output.
                            Matrix matrix = new Matrix();
                            float cx = decoded.getWidth() / 2.0f;
                            float cy = decoded.getHeight() / 2.0f;
                            if (flip) {
                                matrix.postScale(-1.0f, 1.0f, cx, cy);
                            }
                            if (degrees > 0) {
                                matrix.postRotate(degrees, cx, cy);
                            }
                            RectF bounds = new RectF(0.0f, 0.0f, decoded.getWidth(), decoded.getHeight());
                            matrix.mapRect(bounds);
                            if (bounds.left != 0.0f || bounds.top != 0.0f) {
                                matrix.postTranslate(-bounds.left, -bounds.top);
                            }
                            int newWidth = (degrees == 90 || degrees == 270) ? decoded.getHeight() : decoded.getWidth();
                            int newHeight = (degrees == 90 || degrees == 270) ? decoded.getWidth() : decoded.getHeight();
                            Bitmap.Config bitmapConfig = decoded.getConfig();
                            Bitmap output = Bitmap.createBitmap(newWidth, newHeight, bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                            Canvas canvas = new Canvas(output);
                            canvas.drawBitmap(decoded, matrix, paint);
                            // The source bitmap is recycled once drawn, so only the transformed
                            // copy is kept.
                            decoded.recycle();
                            decoded = output;
                        }
                        Resources resources = config.context.getResources();
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, decoded);
                        LazyImage wrappedImage = LazyFactory.wrap(bitmapDrawable);
                        // The flag tells whether sampling or density scaling changed the size from
                        // the source.
                        boolean sampledOrScaled = bitmapOptions.inSampleSize > 1 || bitmapOptions.inScaled;
                        result = new DecodeResult(wrappedImage, sampledOrScaled);
                    } else {
                        // A null bitmap with no stored read error ends here with this failure
                        // message.
                        IllegalStateHelper.failWith("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        result = null;
                    }
                    return result;
                }
                case 7:
                    return (RectValue) payload;
                case 8:
                    return CSFeedbackFormScreenKt.navigateBack((CSFeedbackFormViewModel) payload);
                case 9:
                    return CSFeedbackListScreenKt.onBackClicked((CSFeedbackListViewModel) payload);
                case 10:
                    return ((Iterable) payload).iterator();
                case 11: {
                    // The callback is optional; the branch returns TRUE whether or not one was
                    // set.
                    Function0 callback = ((ActionHolder) payload).callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Boolean.TRUE;
                }
                case 12:
                    return FlowBuilder.buildFlow((FlowWrapper) payload);
                case 13:
                    return ((DiskCache) payload).open(":memory:");
                case 14:
                    return ((ButtonState) payload).resolve();
                case 15: {
                    Orientation orientation = (Orientation) payload;
                    return new OrientationSpacing(orientation, 0.0f);
                }
                case 16:
                    return CustomEqualizerSheetKt.resetBands((CustomEqualizerSheetViewModel) payload);
                case 17:
                    return DashboardViewModel.navigateToMainScreen((DashboardViewModel) payload);
                case 18:
                    ((EventData) payload).close();
                    // Branches with nothing to give back return Unit.INSTANCE, the no-result value
                    // Kotlin callers of Function0 expect.
                    return Unit.INSTANCE;
                case 19:
                    return new ChannelWrapper(1, (SessionSource) payload);
                case 20:
                    ((DropdownState) payload).invoke();
                    return Boolean.TRUE;
                case 21: {
                    DatabaseConfig config = (DatabaseConfig) payload;
                    SQLiteOpenHelper helper;
                    String path = config.name;
                    // With no name, the helper gets the null name, which SQLiteOpenHelper treats
                    // as an in-memory database. A name is either resolved to an absolute path in
                    // the no-backup files directory or passed through unchanged.
                    if (path == null) {
                        helper =
                                new DatabaseHelper(
                                        config.context,
                                        config.name,
                                        new MultiTypeWrapper(12),
                                        config.callback,
                                        config.recreate);
                    } else if (config.useNoBackupDir) {
                        Context context = config.context;
                        // getClass makes a null context fail with NullPointerException before the
                        // directory lookup.
                        context.getClass();
                        File noBackupDir = context.getNoBackupFilesDir();
                        File file = new File(Objects.requireNonNull(noBackupDir), path);
                        path = file.getAbsolutePath();
                        helper =
                                new DatabaseHelper(
                                        config.context,
                                        path,
                                        new MultiTypeWrapper(12),
                                        config.callback,
                                        config.recreate);
                    } else {
                        helper =
                                new DatabaseHelper(
                                        config.context,
                                        path,
                                        new MultiTypeWrapper(12),
                                        config.callback,
                                        config.recreate);
                    }
                    // Write-ahead logging is set after construction on whichever helper was built,
                    // so all three paths get the configured mode.
                    helper.setWriteAheadLoggingEnabled(config.walEnabled);
                    return helper;
                }
                case 22:
                    return HeroPowerKt.onShowRemote((HeroPowerViewModel) payload);
                case 23: {
                    Http2Connection connection = (Http2Connection) payload;
                    connection.getClass();
                    try {
                        // The ping call may throw IOException without declaring it.
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.writer.sendPing(2, 0, false);
                    } catch (IOException exception) {
                        // A failure while writing the ping closes the connection, passing
                        // PROTOCOL_ERROR as both codes together with the IOException.
                        ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
                        connection.closeConnection(protocolError, protocolError, exception);
                    }
                    return Unit.INSTANCE;
                }
                case 24: {
                    Context context = (Context) ((ContextHolder) payload).context;
                    // The share of app memory given to the cache starts at 0.2 and drops to 0.15
                    // on a low-RAM device; if the service lookup throws, 0.2 stays.
                    double ramAwarePercentage = 0.2;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        systemService.getClass();
                        ActivityManager am = (ActivityManager) systemService;
                        ramAwarePercentage = am.isLowRamDevice() ? 0.15 : 0.2;
                    } catch (Exception ignored) {
                    }
                    // Only a share from 0.0 to 1.0 builds the cache; otherwise the range error is
                    // logged and null is returned.
                    if (0.0 <= ramAwarePercentage && ramAwarePercentage <= 1.0) {
                        FotaConfigHolder sizeCalculator = new FotaConfigHolder(17);
                        // 256 MB is the fallback when the memory class cannot be read; the
                        // largeHeap bit in the application flags picks the large memory class over
                        // the normal one.
                        int memoryClassMb = 256;
                        try {
                            Object systemService2 = context.getSystemService(ActivityManager.class);
                            systemService2.getClass();
                            ActivityManager am2 = (ActivityManager) systemService2;
                            boolean largeHeap = (context.getApplicationInfo().flags & 1048576) != 0;
                            memoryClassMb = largeHeap ? am2.getLargeMemoryClass() : am2.getMemoryClass();
                        } catch (Exception ignored) {
                        }
                        // Megabytes become bytes before the share is taken: 256 MB at 0.2 is
                        // 268435456 times 0.2, truncated to 53687091 bytes.
                        long maxMemoryBytes = (long) ((double) memoryClassMb * 1048576 * ramAwarePercentage);
                        // The same size calculator instance is given to both the budget and the
                        // cache.
                        MemoryBudget delegate = new MemoryBudget(maxMemoryBytes, sizeCalculator);
                        return new MemoryCache(delegate, sizeCalculator);
                    }
                    ErrorLogger.error("percent must be in the range [0.0, 1.0].");
                    return null;
                }
                case 25: {
                    View view = (View) ((ProgressHolder) payload).view;
                    Context context = view.getContext();
                    Object service = context.getSystemService("input_method");
                    // getClass makes a missing input method service fail with NullPointerException
                    // instead of returning null.
                    service.getClass();
                    return (InputMethodManager) service;
                }
                case 26:
                    return InputSourceOptionKt.onDismissConfirm((InputSourceOptionViewModel) payload);
                case 27: {
                    SessionState state = ((ObserverRegistry) payload).registry;
                    // TRUE unless the registry is in compatibility mode and not open internally.
                    if (!state.inCompatibilityMode() || state.isOpenInternal$room_runtime()) {
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
                case 28: {
                    ConnectionHolder holder = (ConnectionHolder) payload;
                    Connection connection = (Connection) holder.connection;
                    if (connection != null) {
                        // The connection is closed only when one is held; with none, the branch
                        // just returns Unit.
                        PaddingModifier.closeQuietly(connection);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Every kind not matched above, including negative ones, lands here and builds
                    // a connection that is not a full editor.
                    View view = ((InputHolder) payload).view;
                    return new BaseInputConnection(view, false);
                }
            }
        } catch (Throwable thrown) {
            // throw is written before the call only so the compiler sees the branch end;
            // sneakyThrow itself throws the original Throwable unwrapped, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through without a
        // wrapper, and the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
