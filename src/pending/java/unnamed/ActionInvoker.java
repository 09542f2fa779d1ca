/*
 * Bundles many small zero-argument callbacks into one Function0. The constructor stores an action
 * index and a target object. invoke() switches on the index, casts the target to the type that
 * case expects and runs that case's work. Most cases forward to a single method of the target or a
 * helper and return its result. Case 6 (notifying snapshot observers), case 11 (decoding and
 * sizing an SVG image) and case 16 (sending a RemoteAction's PendingIntent) carry their own logic.
 * Any throwable raised by a case leaves invoke() unchanged, checked ones included.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;

import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.components.SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.modified.SwipeableState;
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetKt;
import com.daltanor.audio.ui.product.setting.SettingViewModel;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialUiState;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel;
import com.daltanor.audio.ui.splash.SplashActivity;
import com.daltanor.audio.ui.tester.TesterViewModel;
import com.daltanor.common.utils.SystemUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both fields are final, so an invoker can be called repeatedly, and each call reruns its case
 * against the same target.
 */
public final class ActionInvoker implements Function0 {
    /**
     * Selects the case in invoke(). Values 0 to 22 pick a specific case, and every other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * Cast to a different type in each case, so a target of the wrong type for the chosen action
     * fails with ClassCastException when invoke() runs, not at construction.
     */
    public final Object target;

    public ActionInvoker(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.action) {
                case 0: {
                    ModifierSource modifierSource = (ModifierSource) this.target;
                    // Passes the source together with its own config field, so the padding is
                    // built from whatever config the source holds at call time.
                    return PaddingModifier.create(modifierSource, modifierSource.config);
                }
                case 1:
                    // Only the first list element is used; an empty list makes get(0) throw
                    // IndexOutOfBoundsException.
                    return ((SpeechRecognitionEngine) ((ArrayList) this.target).get(0)).getResult();
                case 2:
                    return SettingViewModel.navigateToMainScreen((SettingViewModel) this.target);
                case 3: {
                    SizedValueProvider provider = (SizedValueProvider) this.target;
                    // A null result is returned for the unspecified marker or an empty size. Only
                    // otherwise does the factory build a value for that packed size.
                    ObservableValue sizeState = provider.sizeState;
                    // 9205357640488583168L is the packed marker of an unspecified size
                    return ((PackedSize) sizeState.getValue()).packedValue == 9205357640488583168L
                            || PackedSize.isEmpty(((PackedSize) sizeState.getValue()).packedValue) ? null
                            : provider.factory.createFor(((PackedSize) sizeState.getValue()).packedValue);
                }
                case 4:
                    return ((ValueSupplier) this.target).provide();
                case 5: {
                    ActionController controller = (ActionController) this.target;
                    // The action runs only while busyState is false, so calls made while busy are
                    // dropped rather than queued. A null onAction does nothing, and Unit is
                    // returned either way.
                    if (!((Boolean) controller.busyState.getValue()).booleanValue()) {
                        Function0 function0 = controller.onAction;
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    SnapshotChangeNotifier notifier = (SnapshotChangeNotifier) this.target;
                    do {
                        // The lock guards the sending flag, so only one pass sends at a time. A
                        // pass that finds sending already true skips straight to the pending check
                        // below.
                        synchronized (notifier.lock) {
                            if (!notifier.sending) {
                                notifier.sending = true;
                                try {
                                    ListenerRegistry3 listenerRegistry3 = notifier.observers;
                                    Object[] entries = listenerRegistry3.content;
                                    int entryCount = listenerRegistry3.size;
                                    for (int i3 = 0; i3 < entryCount; i3++) {
                                        ObserverEntry entry = (ObserverEntry) entries[i3];
                                        SlotSet changedValues = entry.changedValues;
                                        Function1 onChanged = entry.onChanged;
                                        Object[] elements = changedValues.elements;
                                        long[] metadata = changedValues.metadata;
                                        // metadata is read in 64-bit groups that hold one control
                                        // byte per slot, so slot k of group i4 maps to elements[i4
                                        // * 8 + k]. length is the index of the last group scanned.
                                        int length = metadata.length - 2;
                                        if (length >= 0) {
                                            int i4 = 0;
                                            while (true) {
                                                long j = metadata[i4];
                                                // skip groups of eight slots that hold no element
                                                if ((((~j) << 7) & j & 0x8080808080808080L) != -9187201950435737472L) {
                                                    // Groups before the last scan 8 slots and the last
                                                    // group (i4 == length) scans 7. This is because ~(i4
                                                    // - length) >>> 31 is 0 while i4 < length and 1 when
                                                    // they are equal. For example, with four metadata
                                                    // words length is 2: groups 0 and 1 scan 8 slots and
                                                    // group 2 scans 7.
                                                    int i5 = 8 - ((~(i4 - length)) >>> 31);
                                                    for (int i6 = 0; i6 < i5; i6++) {
                                                        // A control byte below 128 marks an occupied slot,
                                                        // whose element is reported to onChanged.
                                                        if ((255 & j) < 128) {
                                                            onChanged.invoke(elements[(i4 << 3) + i6]);
                                                        }
                                                        // Shifting by one byte moves the next slot's control
                                                        // byte into the low eight bits.
                                                        j >>= 8;
                                                    }
                                                    if (i5 != 8) {
                                                        break;
                                                    }
                                                }
                                                if (i4 == length) {
                                                    break;
                                                }
                                                i4++;
                                            }
                                        }
                                        // Clearing after the scan means each recorded value is
                                        // reported once per pass.
                                        changedValues.clear();
                                    }
                                } finally {
                                    // Reset in finally so that an exception from onChanged does
                                    // not leave sending stuck at true.
                                    notifier.sending = false;
                                }
                            }
                        }
                    } while (notifier.hasPendingChanges());
                    return Unit.INSTANCE;
                }
                case 7:
                    return SpeechRecognitionCardKt.dismissCardInput((SpeechRecognitionViewModel) this.target);
                case 8:
                    return SplashActivity.onRetryClicked((SplashActivity) this.target);
                case 9: {
                    RepositoryState repositoryState = (RepositoryState) this.target;
                    return new SnapshotVersionEmitter(repositoryState);
                }
                case 10: {
                    ValueHolder3 valueHolder3 = (ValueHolder3) this.target;
                    StateHolder stateHolder = valueHolder3.state;
                    ConcurrentTableMap tableMap = (ConcurrentTableMap) stateHolder.value;
                    ProgressHolder progressHolder = valueHolder3.progress;
                    // The map is read from the holder now and passed alongside the holder itself.
                    return new TableSnapshot(stateHolder, tableMap, progressHolder);
                }
                case 11: {
                    SvgImageDecoder decoder = (SvgImageDecoder) this.target;
                    DecodeSource decodeSource = decoder.source;
                    boolean renderToBitmap = decoder.renderToBitmap;
                    DecodeOptions options = decoder.options;
                    // The stream is opened once and is closed on both the success and the failure
                    // path of the read.
                    ByteStream bufferedSource = decodeSource.source();
                    SvgReader reader = decoder.parser;
                    ProgressHolder parsed;
                    Throwable failure;
                    readBlock: {
                        try {
                            parsed = reader.read(bufferedSource);
                        } catch (Throwable readError) {
                            try {
                                bufferedSource.close();
                            } catch (Throwable closeError) {
                                ThrowableUtils.addSuppressed(readError, closeError);
                            }
                            failure = readError;
                            parsed = null;
                            break readBlock;
                        }
                        try {
                            bufferedSource.close();
                            failure = null;
                        } catch (Throwable closeError) {
                            // When parsing succeeded but closing failed, the close error is thrown
                            // and the parsed document is discarded.
                            failure = closeError;
                        }
                    }
                    if (failure != null) {
                        throw failure;
                    }

                    // first holds the parsed document; second holds render options, replaced below
                    // when a CSS extra is present.
                    CountdownHandler countdownHandler = (CountdownHandler) parsed.first;
                    SvgContainerNode rootNode = (SvgRootNode) countdownHandler.root;
                    if (rootNode != null) {
                        ViewBox viewBox = rootNode.metadata;
                        RectF viewBoxRect;
                        if (viewBox == null) {
                            viewBoxRect = null;
                        } else {
                            viewBoxRect = new RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY());
                        }

                        ViewBounds bounds;
                        if (viewBoxRect != null) {
                            bounds = new ViewBounds(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom);
                        } else {
                            bounds = null;
                        }

                        float f2;
                        float f3;
                        // The intrinsic size comes from the view box only when this option is on
                        // and a view box exists. Otherwise it is the document box's width and
                        // height, and an empty document yields null.
                        if (decoder.useViewBoundsAsIntrinsicSize && bounds != null) {
                            f2 = bounds.right - bounds.left;
                            f3 = bounds.bottom - bounds.top;
                        } else {
                            if ((SvgRootNode) countdownHandler.root == null) {
                                ErrorLogger.error("SVG document is empty");
                                return null;
                            }
                            f2 = countdownHandler.getDocumentBox().width;
                            if ((SvgRootNode) countdownHandler.root == null) {
                                ErrorLogger.error("SVG document is empty");
                                return null;
                            }
                            f3 = countdownHandler.getDocumentBox().height;
                        }

                        TargetSize size = options.size;
                        ScaleMode scale = options.scale;
                        // For TargetSize.ORIGINAL the intrinsic size is scaled by the density from
                        // densityOf. For example, a 24 by 24 document at density 2.0 becomes 48 by
                        // 48. Non-positive sides are left as they are.
                        if (ObjectUtils.areEqual(size, TargetSize.ORIGINAL)) {
                            float floatValue = ((Number) decoder.densityOf.invoke(options.context)).floatValue();
                            if (f2 > 0.0f) {
                                f2 *= floatValue;
                            }
                            if (f3 > 0.0f) {
                                f3 *= floatValue;
                            }
                        }

                        // A side that is zero or negative falls back to 512 pixels on that axis.
                        int width = f2 > 0.0f ? CoroutineDelay.roundToInt(f2) : 512;
                        int height = f3 > 0.0f ? CoroutineDelay.roundToInt(f3) : 512;
                        TargetSize requestedSize = options.size;
                        ExtraKey sizeKey = DecoderExtraKeys.size;
                        // computeSize packs its result with the width in the high 32 bits and the
                        // height in the low 32 bits, which the next two lines unpack.
                        long g2 = ComposeLocals.computeSize(width, height, requestedSize, scale, (TargetSize) StateFlowFactory.getExtra(options, sizeKey));
                        int i7 = (int) (g2 >> 32);
                        int i8 = (int) (g2 & 0xffffffffL);
                        // When both intrinsic sides are positive, the target is recomputed from
                        // one multiplier so the aspect ratio is kept. For example, a 100 by 50
                        // document with a 200 by 200 target gives ratios 2 and 4. FIT picks 2 (200
                        // by 100) and FILL picks 4 (400 by 200).
                        if (f2 > 0.0f && f3 > 0.0f) {
                            TargetSize maxSize = (TargetSize) StateFlowFactory.getExtra(options, sizeKey);
                            float widthRatio = i7 / f2;
                            float heightRatio = i8 / f3;
                            float multiplier;
                            switch (scale) {
                                case FILL:
                                    multiplier = Math.max(widthRatio, heightRatio);
                                    break;
                                case FIT:
                                    multiplier = Math.min(widthRatio, heightRatio);
                                    break;
                                default:
                                    WhenBranches.noMatch();
                                    return null;
                            }
                            // Pixel limits from the size extra cap the multiplier per axis; a
                            // 150-pixel width limit on that 100-wide document lowers the
                            // multiplier to 1.5.
                            SizeDimension maxWidth = maxSize.width;
                            if (maxWidth instanceof PixelDimension) {
                                float limit = ((PixelDimension) maxWidth).pixels / f2;
                                if (multiplier > limit) {
                                    multiplier = limit;
                                }
                            }
                            SizeDimension maxHeight = maxSize.height;
                            if (maxHeight instanceof PixelDimension) {
                                float limit = ((PixelDimension) maxHeight).pixels / f3;
                                if (multiplier > limit) {
                                    multiplier = limit;
                                }
                            }
                            // The casts truncate toward zero, so 133.7 becomes 133.
                            i7 = (int) (multiplier * f2);
                            i8 = (int) (multiplier * f3);
                            // Without a view box the document gets one spanning its intrinsic
                            // size. Under SVG's viewport rules, the 100% width and height set
                            // below then scale the content to the target.
                            if (bounds == null) {
                                float f4 = f2 - 0.0f;
                                float f5 = f3 - 0.0f;
                                SvgContainerNode containerNode = (SvgRootNode) countdownHandler.root;
                                if (containerNode == null) {
                                    ErrorLogger.error("SVG document is empty");
                                    return null;
                                }

                                containerNode.metadata = new ViewBox(0.0f, 0.0f, f4, f5);
                            }
                        }

                        SvgRootNode widthRoot = (SvgRootNode) countdownHandler.root;
                        if (widthRoot != null) {
                            widthRoot.width = LengthParser.parse("100%");
                            SvgRootNode heightRoot = (SvgRootNode) countdownHandler.root;
                            if (heightRoot != null) {
                                heightRoot.height = LengthParser.parse("100%");
                                // A CSS string in the options is parsed as a screen-media style
                                // sheet and stored as render options in parsed.second. Without it,
                                // whatever second already holds is used.
                                String str = (String) StateFlowFactory.getExtra(options, SvgExtraKeys.css);
                                if (str != null) {
                                    LorvevelMmiEventNotifier lorvevelMmiEventNotifier = new LorvevelMmiEventNotifier(22);
                                    StyleSource styleSource = StyleSource.RenderOptions;
                                    MediaKind screen = MediaKind.screen;
                                    StyleSheetParser styleSheetParser = new StyleSheetParser(screen, styleSource);
                                    StyleTextScanner scanner = new StyleTextScanner(str);
                                    scanner.prepare();
                                    lorvevelMmiEventNotifier.logger = styleSheetParser.parse(scanner);
                                    parsed.second = lorvevelMmiEventNotifier;
                                }

                                LorvevelMmiEventNotifier renderOptions = (LorvevelMmiEventNotifier) parsed.second;
                                SvgRenderable renderable = new SvgRenderable(countdownHandler, renderOptions, i7, i8);
                                DrawableImage image = renderable;
                                // In bitmap mode the renderable is drawn once into an ARGB_8888
                                // bitmap of the computed size. Otherwise the renderable itself is
                                // returned and draws when asked.
                                if (renderToBitmap) {
                                    Bitmap createBitmap = Bitmap.createBitmap(i7, i8, Bitmap.Config.ARGB_8888);
                                    renderable.draw(new Canvas(createBitmap));
                                    image = new BitmapImage(createBitmap);
                                }
                                return new DecodeResult(image, renderToBitmap);
                            }
                            ErrorLogger.error("SVG document is empty");
                        } else {
                            ErrorLogger.error("SVG document is empty");
                        }
                    } else {
                        ErrorLogger.error("SVG document is empty");
                    }
                    // Each empty-document path in this case logs an error and returns null rather
                    // than throwing.
                    return null;
                }
                case 12:
                    return SwipeableState.resolveTarget((SwipeableState) this.target);
                case 13:
                    return SystemUtils.getPreferencesOf((SystemUtils) this.target);
                case 14:
                    return TesterViewModel.clearContentUpdate((TesterViewModel) this.target);
                case 15: {
                    TextCacheNode textCacheNode = (TextCacheNode) this.target;
                    // Dropping the cached value and invalidating measurement, layout and the node
                    // makes the next pass rebuild it; true is returned to the caller.
                    textCacheNode.cached = null;
                    NodeOwners.requireLayoutNode(textCacheNode).invalidateMeasurement();
                    NodeOwners.requireLayoutNode(textCacheNode).invalidateLayout();
                    PaddingModifier.invalidateNode(textCacheNode);
                    return Boolean.TRUE;
                }
                case 16: {
                    PendingIntent actionIntent = ((RemoteAction) this.target).getActionIntent();
                    // From API level 34 the intent is sent with a basic ActivityOptions bundle
                    // passed through allowBackgroundStart, and a cancelled intent is only logged.
                    // On older levels a CanceledException escapes through the outer catch.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            actionIntent.send(ActivityOptionsHelper.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification",
                                    "error sending pendingIntent: " + actionIntent + " error: " + e);
                        }
                    } else {
                        actionIntent.send();
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    AttachableNode attachableNode = (ContextMenuNode) this.target;
                    // A detached node yields the shared DETACHED state instead of creating a
                    // channel.
                    return attachableNode.isAttached() ? ChannelFactory.create(attachableNode) : TextContextMenuState1.DETACHED;
                }
                case 18:
                    return new LongValue37(((LongSource) this.target).current());
                case 19: {
                    SelectionCacheNode selectionCacheNode = (SelectionCacheNode) this.target;
                    // Same invalidation sequence as case 15, applied to the selection node.
                    selectionCacheNode.cached = null;
                    NodeOwners.requireLayoutNode(selectionCacheNode).invalidateMeasurement();
                    NodeOwners.requireLayoutNode(selectionCacheNode).invalidateLayout();
                    PaddingModifier.invalidateNode(selectionCacheNode);
                    return Boolean.TRUE;
                }
                case 20: {
                    ToggleNode toggleNode = (ToggleNode) this.target;
                    // Only the flipped value is passed to the callback; checked itself is not
                    // written here.
                    toggleNode.onValueChange.invoke(Boolean.valueOf(!toggleNode.checked));
                    return Unit.INSTANCE;
                }
                case 21:
                    return V2EqCustomiseWidgetKt.resolveState((StateSource) this.target);
                case 22:
                    return V2TutorialScreenKt.onBackClicked((V2TutorialViewModel) this.target);
                // Any action outside 0 to 22 lands here, so an unexpected index runs
                // getFeatureCount instead of failing.
                default:
                    return V2TutorialScreenKt.getFeatureCount((V2TutorialUiState) this.target);
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown as the same object, not wrapped, so callers see the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // lets checked exceptions pass through invoke(), which does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
