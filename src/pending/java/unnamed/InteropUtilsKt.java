/*
 * Gathers unrelated static helpers: Compose-style functions, Realm object-reference helpers, a
 * bidi-aware text segment search, and SQLite and file utilities. The composable functions pack
 * per-parameter change flags into an int, remember values across runs by comparing against the
 * SharedValueHolder.sharedValue sentinel, and register a restart block that calls them again with
 * the caller's original flags. The Realm helpers read keys and class names through realmcJNI from
 * native pointers and attach a ManagedObjectReference to a model object, which getObjectIdentifier
 * later reads back. findOffsetInLine builds a left/right edge array for a line, splits the line
 * into bidi runs and walks them forwards or backwards to find a segment accepted by a predicate.
 * The SQLite helpers need a non-null MeasurementLogger and otherwise only report an error.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.NativePointer;
import io.github.xilinjia.krdb.internal.interop.realm_class_info_t;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.io.File;
import java.io.IOException;
import java.text.Bidi;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members, so it is never instantiated; the three public lambda holders are
 * built once when the class loads and are shared by every caller.
 */
public abstract class InteropUtilsKt {

    /**
     * Each holder pairs a fixed integer key with a CachedLambdaBody picked by index (24, 25, 26),
     * so every use of a field returns the same instance.
     */
    public static final ComposableLambdaHolder firstLambdaCache = new ComposableLambdaHolder(-39202156, false, new CachedLambdaBody(24));
    public static final ComposableLambdaHolder secondLambdaCache = new ComposableLambdaHolder(1582488484, false, new CachedLambdaBody(25));
    public static final ComposableLambdaHolder thirdLambdaCache = new ComposableLambdaHolder(414328099, false, new CachedLambdaBody(26));

    static {
        // Created but not kept.
        new ComposableLambdaHolder(-1514016380, false, new CachedLambdaBody(27));
    }

    /**
     * Shared zero-length arrays that callers can return for an empty result without allocating a
     * new array each time.
     */
    public static final ArgumentDescriptor[] noElements = new ArgumentDescriptor[0];
    public static final StackTraceElement[] noStackTrace = new StackTraceElement[0];

    /**
     * Always throws; the index picks both the parameter name and the method name for the message,
     * and any index other than 1, 2 or 3 falls into the defaults.
     */
    public static void throwIllegalArgument(int index) {
        Object[] args = new Object[3];
        // Indices 1 and 2 both name the parameter companionObject but map to different methods in
        // the second switch.
        switch (index) {
            case 1:
            case 2:
                args[0] = "companionObject";
                break;
            case 3:
                args[0] = "memberDescriptor";
                break;
            default:
                args[0] = "propertyDescriptor";
        }

        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil";
        switch (index) {
            case 1:
                args[2] = "isClassCompanionObjectWithBackingFieldsInOuter";
                break;
            case 2:
                args[2] = "isMappedIntrinsicCompanionObject";
                break;
            case 3:
                args[2] = "hasJvmFieldAnnotation";
                break;
            default:
                args[2] = "isPropertyWithBackingFieldInOuterClass";
        }

        // For example, index 3 gives "Argument for @NotNull parameter 'memberDescriptor' of
        // kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil.hasJvmFieldAnnotation
        // must not be null".
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Wraps SdkUtils.backHandler in a restart group; the changed int holds a two-bit slot per
     * parameter (mask 6 for value, 0x30 for lambda1), where 4 or 32 means changed and 2 or 16
     * means the same.
     */
    public static final void BooleanComposable(boolean value, Function0 lambda1, ComposerApi composer, int changed) {
        ComposerCore $composer = (ComposerCore) composer;
        $composer.startRestartGroup(-1339183247);
        int dirty;
        // The composer is only asked when the caller left the slot empty; otherwise the caller's
        // bits are trusted as they are.
        if ((changed & 6) == 0) {
            dirty = ($composer.changedBoolean(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= $composer.changedInstance(lambda1) ? 32 : 16;
        }

        // The second argument is false only when both slots read "same" (2 | 16 = 18) and bit 0 is
        // clear, so the body can be skipped only then.
        if ($composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // Masking with 0x7e keeps just the two parameter slots and drops bit 0 before the
            // flags are passed on.
            SdkUtils.backHandler(value, lambda1, $composer, dirty & 0x7e, 0);
        } else {
            $composer.skipToGroupEnd();
        }

        // The restart block stores the caller's original changed value rather than dirty, so a
        // re-run works out the flags again from scratch.
        RecomposeScopeHandle scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BooleanComposableRestart(value, lambda1, changed, 0);
        }
    }

    /**
     * Copies the registry defaults into a mutable PrintOptionsBuilder and lets the builder lambda
     * change it. It then builds the config from the builder's three flags plus the default
     * fixedFlag, indent, postfix, extraFlag and mode.
     */
    public static ProtocolTask buildPrinter(Function1 builder) {
        ClassNameRegistry registry = ClassNameRegistry.instance;

        PrintOptionsBuilder options = new PrintOptionsBuilder();
        AnnotationAccessor defaults = registry.defaults;
        options.primaryFlag = defaults.primaryFlag;
        boolean fixedFlag = defaults.fixedFlag;
        options.secondaryFlag = defaults.secondaryFlag;
        options.tertiaryFlag = defaults.tertiaryFlag;
        String indent = defaults.indent;
        String postfix = defaults.postfix;
        PrintingMode mode = defaults.mode;
        boolean extraFlag = defaults.extraFlag;
        options.target = registry.target;

        // The indent, postfix, mode and flags read above are captured before this call, so the
        // builder can only affect primaryFlag, secondaryFlag, tertiaryFlag and target.
        builder.invoke(options);
        if (ObjectChecks.areEqual(indent, "    ")) {
            AnnotationAccessor config = new AnnotationAccessor(options.primaryFlag, options.secondaryFlag, options.tertiaryFlag, fixedFlag, indent, postfix, extraFlag, mode);
            PrinterTarget target;
            // requireNonNull throws if the builder cleared options.target.
            ProtocolTask task = new ProtocolTask(config, Objects.requireNonNull(target = options.target));
            if (target.equals(ValueProvider.defaultTarget)) {
                return task;
            }
            PrintingMode noneMode = PrintingMode.NONE;
            return task;
        }
        // Reached only when the default indent is not exactly four spaces; an error is reported
        // and null is returned.
        ErrorLogger.reportError("Indent should not be specified when default printing mode is used");
        return null;
    }

    /**
     * Reads the SerializerHolder from the composition local and the collected client state. It
     * remembers a factory keyed on both and provides the saved value back under the same local key
     * to content.
     */
    public static final void ProvideCompositionValue(ComposableLambdaHolder content, ComposerApi composer, int changed) {
        ComposerCore $composer = (ComposerCore) composer;
        $composer.startRestartGroup(-709502251);
        // Only the lowest two bits of changed are tested here: the body is skipped only when bit 1
        // is set and bit 0 is clear.
        if ($composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object[] inputs = new Object[1];
            CompositionLocalKey localKey = ClientHolder.localKey;
            SerializerHolder holder = (SerializerHolder) $composer.consume(localKey);
            inputs[0] = holder;
            ResolvedState clientState = CollectAsStateHelper.collectState($composer);
            LambdaFactory factory = new LambdaFactory(5);
            HolderStateLambda stateLambda = new HolderStateLambda(8, holder, clientState);
            CombinedLambda saver = new CombinedLambda(18, factory, stateLambda);
            // A plain | is used instead of ||, so changedInstance runs for both objects on every
            // pass.
            boolean invalid = $composer.changedInstance(holder) | $composer.changedInstance(clientState);
            Object cached = $composer.rememberedValue();
            // The sentinel means nothing has been remembered yet, so a first composition always
            // builds the factory.
            if (invalid || cached == SharedValueHolder.sharedValue) {
                cached = new TaskDispatcher(26, holder, clientState);
                $composer.updateRememberedValue(cached);
            }
            // The single-element inputs array holds the holder, and saver combines the lambda
            // factory with the holder and state pair.
            ComposedValue value = (ComposedValue) SaveableHelper.rememberValue(inputs, saver, (Function0) cached, $composer, 0);
            // Content runs inside a new composable lambda, so it sees the restored value through
            // localKey rather than the outer holder.
            LocalProvider.provide(localKey.withValue(value), ComposableLambdas.create(-412824043, new LambdaAdapter3(9, content, value), $composer), $composer, 56);
        } else {
            $composer.skipToGroupEnd();
        }

        RecomposeScopeHandle scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ProvideCompositionValueRestart(content, changed, 3);
        }
    }

    /**
     * Returns a remembered StringHolder that is rebuilt only when text is judged changed. Example:
     * $changed = 4 gives (4 ^ 6) = 2, which is not > 4, so the composer is not asked and (4 & 6)
     * == 4 marks it changed.
     */
    public static final StringHolder rememberStringHolder(String text, ComposerCore $composer, int $changed) {
        // With $changed = 2 the slot reads "same" and the cached holder is reused; with $changed =
        // 0 the value 6 is > 4, so composer.changed(text) decides.
        int invalid = ((($changed & 0xe) ^ 6) > 4 && $composer.changed(text)) || ($changed & 6) == 4 ? 1 : 0;
        Object cached = $composer.rememberedValue();
        if (invalid != 0 || cached == SharedValueHolder.sharedValue) {
            cached = new StringHolder(text);
            $composer.updateRememberedValue(cached);
        }
        return (StringHolder) cached;
    }

    /**
     * Registers an effect bound to lifecycleOwner, built from onChange and onDispose; unlike
     * BooleanComposable, it asks the composer about all three parameters whatever the caller
     * passed.
     */
    public static final void AccessibilityEffect(LifecycleOwnerRef lifecycleOwner, Function1 onChange, Function0 onDispose, ComposerApi composer, int changed) {
        ComposerCore $composer = (ComposerCore) composer;
        $composer.startRestartGroup(-1868327245);
        int dirty = ($composer.changedInstance(lifecycleOwner) ? 4 : 2) | changed
                | ($composer.changedInstance(onChange) ? 32 : 16)
                | ($composer.changedInstance(onDispose) ? 256 : 128);
        // Mask 0x93 covers bit 0 plus the low bit of each slot; 146 (2 + 16 + 128) means all three
        // slots read "same", which is the only case that allows a skip.
        if ($composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The remembered EffectLambda is rebuilt when onChange's slot is 32, when
            // lifecycleOwner is a new instance, or when onDispose's slot is 256.
            boolean invalid = (dirty & 0x70) == 32 | $composer.changedInstance(lifecycleOwner) | (dirty & 0x380) == 256;
            Object cached = $composer.rememberedValue();
            if (invalid || cached == SharedValueHolder.sharedValue) {
                cached = new EffectLambda(lifecycleOwner, onChange, onDispose, 0);
                $composer.updateRememberedValue(cached);
            }

            // The effect runs with the remembered lambda, so an unchanged set of inputs keeps the
            // same function instance.
            EffectHelper.runEffect(lifecycleOwner, (Function1) cached, $composer);
        } else {
            $composer.skipToGroupEnd();
        }

        RecomposeScopeHandle scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the original changed flags along with all three
            // arguments.
            scope.updateBlock = new AccessibilityEffectRestart(changed, 0, onDispose, lifecycleOwner, onChange);
        }
    }

    /**
     * Same restart-group pattern as BooleanComposable, but the composer is always asked about both
     * value and content.
     */
    public static final void BooleanContentContainer(boolean value, Function2 content, ComposerApi composer, int changed) {
        ComposerCore $composer = (ComposerCore) composer;
        $composer.startRestartGroup(-1437916225);
        int dirty = ($composer.changedBoolean(value) ? 4 : 2) | changed | ($composer.changedInstance(content) ? 32 : 16);

        if ($composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ContentContainers.container(value, content, $composer, dirty & 0x7e);
        } else {
            $composer.skipToGroupEnd();
        }

        RecomposeScopeHandle scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BooleanContentContainerRestart(value, content, changed, 0);
        }
    }

    /**
     * Rejects a scroll container measured with an unbounded maximum: Integer.MAX_VALUE in the axis
     * that scrolls; Vertical checks height and any other orientation checks width.
     */
    public static final void checkInfiniteConstraint(long constraints, ScrollOrientation orientation) {
        if (orientation == ScrollOrientation.Vertical) {
            if (ConstraintsHelper.maxHeight(constraints) == 2147483647) {
                LayoutPreconditions.fail("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
                // The return skips nothing else; it only ends the vertical branch early.
                return;
            }
        } else if (ConstraintsHelper.maxWidth(constraints) == 2147483647) {
            LayoutPreconditions.fail("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    /**
     * Resolves the canonical file first, so a relative path like "a.txt" still gets its real
     * parent directory.
     */
    public static void ensureParentDirectory(File file) throws IOException {
        File parentFile = file.getCanonicalFile().getParentFile();
        // A file at the filesystem root has no parent, and then nothing is created or checked.
        if (parentFile != null) {
            parentFile.mkdirs();
            // The result of mkdirs is not needed because isDirectory covers both a directory just
            // made and one that already existed.
            if (!parentFile.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
    }

    /**
     * Follows WrappedDescriptor.original links until a KeyedDescriptor is found; any other type,
     * including null, yields null.
     */
    public static final TypeKey unwrapRealmClass(DataDescriptor descriptor) {
        if (descriptor instanceof KeyedDescriptor) {
            return ((KeyedDescriptor) descriptor).clazz;
        }
        if (descriptor instanceof WrappedDescriptor) {
            return unwrapRealmClass(((WrappedDescriptor) descriptor).original);
        }
        return null;
    }

    // Reads the second value of the pair stored for the given offset.
    public static final float readPairedFloat(int at, int dataOffset, float[] positions) {
        // Positions hold a left, right pair per character, so at = 5 and dataOffset = 3 read index
        // (5 - 3) * 2 + 1 = 5, the right edge of the third character.
        return positions[((at - dataOffset) * 2) + 1];
    }

    /**
     * Builds an identifier from the class key in the reference metadata, the object key read from
     * the native object, the reference version and the name of the owning configuration.
     */
    public static final ObjectIdentifier getObjectIdentifier(RealmModelObject obj) {
        ManagedObjectReference reference = ((ObjectReferenceHolder) obj).getIo_realm_kotlin_objectReference();
        if (reference != null) {
            long classKey = reference.classMetadata.classKey;
            long objectPointer = reference.objectPointer.getPtr$cinterop_release();
            int initialized = RealmVersion.initialized;
            // The native pointer is read from the wrapper and passed straight to the JNI call, so
            // the reference must still hold a live object pointer.
            long objectKey = realmcJNI.realm_object_get_key(objectPointer);
            VersionInfo version = reference.version();
            String name = ((RealmConfigHolder) reference.realmReference.getOwner().configuration).name;
            return new ObjectIdentifier(classKey, objectKey, version, name);
        }
        // Objects without an attached reference are not managed and cannot be identified this way.
        IllegalStateHelper.fail("Identifier can only be calculated for managed objects.");
        return null;
    }

    /**
     * Checks the reference first, so unmanaged objects yield null instead of reaching the failure
     * path in getObjectIdentifier.
     */
    public static final ObjectIdentifier getObjectIdentifierOrNull(RealmModelObject obj) {
        if (((ObjectReferenceHolder) obj).getIo_realm_kotlin_objectReference() != null) {
            return getObjectIdentifier(obj);
        }
        return null;
    }

    /**
     * Vertical takes the low 32 bits and any other orientation the high 32; for packed
     * 0x0000000A00000014 that is 20 vertically and 10 horizontally.
     */
    public static final int getPackedSize(PackedConstraints constraints) {
        return (int) (constraints.orientation == ScrollOrientation.Vertical
                ? constraints.packedValue() & 0xffffffffL
                : constraints.packedValue() >> 32);
    }

    // Searches the bidi runs of a line for the first (or last) segment whose bounds satisfy the predicate.
    public static final int findOffsetInLine(
            TextLayoutInfo $this$findOffsetInLine,
            Layout layout,
            LayoutHelper layoutHelper,
            int lineIndex,
            RectF lineBounds,
            RunIndex runIndex,
            ActionStep predicate,
            boolean findFirstMatch
    ) {
        // Top and bottom give the vertical extent of every rectangle passed to the predicate;
        // start and end give the character range of the line.
        int lineTop = layout.getLineTop(lineIndex);
        int lineBottom = layout.getLineBottom(lineIndex);
        int lineStart = layout.getLineStart(lineIndex);
        int lineEnd = layout.getLineEnd(lineIndex);
        // An empty line has no characters to measure, so it falls through to -1.
        if (lineStart != lineEnd) {
            // Two floats per character: left edge at even index, right edge at odd index, indexed
            // from lineStart.
            int size = (lineEnd - lineStart) * 2;
            float[] positions = new float[size];
            Layout textLayout = $this$findOffsetInLine.layout;
            int offset = textLayout.getLineStart(lineIndex);
            int endOffset = $this$findOffsetInLine.lineEnd(lineIndex);
            // The array is sized from layout's line end while filling uses lineEnd from the
            // receiver, so this check stops the loop from writing past the array.
            if (size < (endOffset - offset) * 2) {
                TextChecks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
            }
            PositionCalculator calculator = new PositionCalculator($this$findOffsetInLine);
            // Direction 1 is Layout.DIR_LEFT_TO_RIGHT; the paragraph direction and each
            // character's direction together decide which offset gives which edge.
            boolean ltrParagraph = textLayout.getParagraphDirection(lineIndex) == 1;
            int index = 0;
            for (; offset < endOffset; offset++) {
                boolean rtlChar = textLayout.isRtlCharAt(offset);
                float left;
                float right;
                // When the character flows with the paragraph, left comes from offset and right
                // from offset + 1; when it runs against the paragraph the two offsets swap roles.
                if (ltrParagraph && !rtlChar) {
                    left = calculator.horizontalPosition(offset, false, false, true);
                    right = calculator.horizontalPosition(offset + 1, true, true, true);
                } else if (ltrParagraph && rtlChar) {
                    right = calculator.horizontalPosition(offset, false, false, false);
                    left = calculator.horizontalPosition(offset + 1, true, true, false);
                } else if (rtlChar) {
                    right = calculator.horizontalPosition(offset, false, false, true);
                    left = calculator.horizontalPosition(offset + 1, true, true, true);
                } else {
                    left = calculator.horizontalPosition(offset, false, false, false);
                    right = calculator.horizontalPosition(offset + 1, true, true, false);
                }
                positions[index] = left;
                positions[index + 1] = right;
                index += 2;
            }

            // Bidi runs are taken from layoutHelper's own layout for the same line index, so both
            // layouts must break lines the same way.
            Layout helperLayout = (Layout) layoutHelper.layout;
            int runLineStart = helperLayout.getLineStart(lineIndex);
            int runLineEnd = helperLayout.getLineEnd(lineIndex);
            int paragraph = layoutHelper.paragraphForOffset(runLineStart, false);
            int paragraphStart = layoutHelper.paragraphStart(paragraph);
            Bidi paragraphBidi = layoutHelper.paragraphBidi(paragraph);
            Bidi bidi;
            BidiRun[] charOffsetRuns;
            if (paragraphBidi != null
                    && (bidi = paragraphBidi.createLineBidi(runLineStart - paragraphStart, runLineEnd - paragraphStart)) != null) {
                int runCount = bidi.getRunCount();
                charOffsetRuns = new BidiRun[runCount];
                for (int runsIndex = 0; runsIndex < runCount; runsIndex++) {
                    // An odd bidi level marks a right-to-left run.
                    charOffsetRuns[runsIndex] = new BidiRun(bidi.getRunStart(runsIndex) + runLineStart,
                            bidi.getRunLimit(runsIndex) + runLineStart,
                            bidi.getRunLevel(runsIndex) % 2 == 1);
                }
            } else {
                // Without paragraph bidi data, the whole line is one run whose direction comes
                // from its first character.
                charOffsetRuns = new BidiRun[]{new BidiRun(runLineStart, runLineEnd, helperLayout.isRtlCharAt(runLineStart))};
            }

            IndexProgression indices;
            // Finding the first match walks runs from the first to the last; otherwise it walks
            // from the last back to the first.
            if (findFirstMatch) {
                indices = new IndexRange(0, charOffsetRuns.length - 1, 1);
            } else {
                indices = new IndexProgression(charOffsetRuns.length - 1, 0, -1);
            }

            int runPosition = indices.first;
            int lastRun = indices.last;
            int step = indices.step;
            if (step > 0 && runPosition <= lastRun || step < 0 && lastRun <= runPosition) {
                while (true) {
                    BidiRun run = charOffsetRuns[runPosition];
                    boolean isRtl = run.isRtl;
                    int runStart = run.start;
                    int runEnd = run.end;
                    float leftEdge;
                    // For an RTL run the leftmost edge belongs to its last character, and the
                    // rightmost edge to its first.
                    if (isRtl) {
                        leftEdge = positions[(runEnd - 1 - lineStart) * 2];
                    } else {
                        leftEdge = positions[(runStart - lineStart) * 2];
                    }

                    float rightEdge;
                    if (isRtl) {
                        rightEdge = readPairedFloat(runStart, lineStart, positions);
                    } else {
                        rightEdge = readPairedFloat(runEnd - 1, lineStart, positions);
                    }

                    float boundsLeft = lineBounds.left;
                    int target;
                    searchRun:
                    {
                        if (findFirstMatch) {
                            // Runs that do not overlap the bounds horizontally are skipped at
                            // once, leaving target at -1.
                            if (rightEdge >= boundsLeft) {
                                float boundsRight = lineBounds.right;
                                if (leftEdge <= boundsRight) {
                                    int startCandidate;
                                    // If the run's leading edge already lies inside the bounds,
                                    // the search starts at runStart; otherwise a binary search
                                    // finds the character that crosses the bounds edge.
                                    if (!isRtl && boundsLeft <= leftEdge || isRtl && boundsRight >= rightEdge) {
                                        startCandidate = runStart;
                                    } else {
                                        int high = runEnd;
                                        int low = runStart;
                                        // Example for LTR, lineStart 0, lefts 0, 10, 20, … and
                                        // bounds.left = 45 in run 0..10: mid 5 (50) sets high = 5,
                                        // then mids 2, 3 and 4 raise low, ending at char 4, which
                                        // spans 40 to 50.
                                        while (high - low > 1) {
                                            int mid = (high + low) / 2;
                                            float midPosition = positions[(mid - lineStart) * 2];
                                            if (!isRtl && midPosition > lineBounds.left || isRtl && midPosition < lineBounds.right) {
                                                high = mid;
                                                continue;
                                            }
                                            low = mid;
                                        }
                                        startCandidate = isRtl ? high : low;
                                    }
                                    // runIndex supplies segment boundaries; -1 means no further
                                    // boundary, and then this run yields nothing.
                                    int segmentEnd = runIndex.nextEnd(startCandidate);
                                    if (segmentEnd != -1) {
                                        int segmentStart = runIndex.previousStart(segmentEnd);
                                        // A segment starting at or past runEnd lies wholly outside
                                        // this run; otherwise it is clamped to the run.
                                        if (segmentStart < runEnd) {
                                            if (segmentStart < runStart) {
                                                segmentStart = runStart;
                                            }
                                            if (segmentEnd > runEnd) {
                                                segmentEnd = runEnd;
                                            }
                                            // The rectangle always spans the full line height;
                                            // only its left and right change per segment.
                                            RectF rectangle = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                            while (true) {
                                                rectangle.left = isRtl
                                                        ? positions[(segmentEnd - 1 - lineStart) * 2]
                                                        : positions[(segmentStart - lineStart) * 2];
                                                float segmentRight;
                                                if (isRtl) {
                                                    segmentRight = readPairedFloat(segmentStart, lineStart, positions);
                                                } else {
                                                    // For LTR, segmentEnd is an exclusive end, so it is
                                                    // stepped back to the last character before its
                                                    // right edge is read; it is recomputed below before
                                                    // the next use.
                                                    segmentEnd--;
                                                    segmentRight = readPairedFloat(segmentEnd, lineStart, positions);
                                                }
                                                rectangle.right = segmentRight;
                                                // The first segment whose rectangle the predicate
                                                // accepts ends the search, and its start offset is
                                                // returned.
                                                if ((Boolean) predicate.invoke(rectangle, lineBounds)) {
                                                    target = segmentStart;
                                                    break searchRun;
                                                }
                                                segmentStart = runIndex.nextStart(segmentStart);
                                                // The walk stops at the end of the run, after which
                                                // the outer loop moves to the next run.
                                                if (segmentStart == -1 || segmentStart >= runEnd) {
                                                    break;
                                                }
                                                segmentEnd = runIndex.nextEnd(segmentStart);
                                                if (segmentEnd > runEnd) {
                                                    segmentEnd = runEnd;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the run has no overlap or no accepted segment.
                            target = -1;
                        } else {
                            if (rightEdge >= boundsLeft) {
                                float boundsRight = lineBounds.right;
                                if (leftEdge <= boundsRight) {
                                    int endCandidate;
                                    // Mirror of the forward case: if the run's trailing edge is
                                    // inside the bounds, the candidate is the last character;
                                    // otherwise it is the character that crosses bounds.right
                                    // (LTR) or bounds.left (RTL).
                                    if (!isRtl && boundsRight >= rightEdge || isRtl && boundsLeft <= leftEdge) {
                                        endCandidate = runEnd - 1;
                                    } else {
                                        int high = runEnd;
                                        int low = runStart;
                                        while (high - low > 1) {
                                            int mid = (high + low) / 2;
                                            float midPosition = positions[(mid - lineStart) * 2];
                                            if (!isRtl && midPosition > lineBounds.right || isRtl && midPosition < lineBounds.left) {
                                                high = mid;
                                                continue;
                                            }
                                            low = mid;
                                        }
                                        endCandidate = isRtl ? high : low;
                                    }
                                    // Using endCandidate + 1 finds the start of the segment that
                                    // covers the candidate character.
                                    int segmentStart = runIndex.previousStart(endCandidate + 1);
                                    if (segmentStart != -1) {
                                        int segmentEnd = runIndex.nextEnd(segmentStart);
                                        // A segment ending at or before runStart does not reach
                                        // into this run.
                                        if (segmentEnd > runStart) {
                                            if (segmentStart < runStart) {
                                                segmentStart = runStart;
                                            }
                                            int currentEnd = runEnd;
                                            if (segmentEnd <= currentEnd) {
                                                currentEnd = segmentEnd;
                                            }
                                            RectF rectangle = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                            while (true) {
                                                rectangle.left = isRtl
                                                        ? positions[(currentEnd - 1 - lineStart) * 2]
                                                        : positions[(segmentStart - lineStart) * 2];
                                                rectangle.right = isRtl
                                                        ? readPairedFloat(segmentStart, lineStart, positions)
                                                        : readPairedFloat(currentEnd - 1, lineStart, positions);
                                                if ((Boolean) predicate.invoke(rectangle, lineBounds)) {
                                                    // The backward search returns an exclusive end
                                                    // offset, whereas the forward search returns a start
                                                    // offset.
                                                    target = currentEnd;
                                                    break searchRun;
                                                }
                                                // Steps back one segment end at a time, stopping
                                                // once it reaches or passes runStart.
                                                currentEnd = runIndex.previousEnd(currentEnd);
                                                if (currentEnd == -1 || currentEnd <= runStart) {
                                                    break;
                                                }
                                                segmentStart = runIndex.previousStart(currentEnd);
                                                if (segmentStart < runStart) {
                                                    segmentStart = runStart;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            target = -1;
                        }
                    }
                    // Any non-negative target is a hit; otherwise the next run in the chosen
                    // direction is tried until lastRun has been checked.
                    if (target >= 0) {
                        return target;
                    }
                    if (runPosition == lastRun) {
                        return -1;
                    }
                    runPosition += step;
                }
            }
        }
        return -1;
    }

    /**
     * Writes "tag : message" to standard error.
     */
    public static void printDebugLine(String tag, String message) {
        System.err.println(tag + " : " + message);
    }

    /**
     * Picks the class name and attaches a new ManagedObjectReference holding the owner, mediator,
     * class and native pointer; getObjectIdentifier depends on this reference being set.
     */
    public static final void bindObjectReference(
            ObjectReferenceHolder $this$bindObjectReference,
            RealmClassInfo owner,
            DelegatingHandler mediator,
            TypeKey clazz,
            LongPointerWrapper objRef
    ) {
        String className;
        // Managed model objects take their class name from the native schema, found through the
        // object's table key; other objects use the class name from the companion of clazz.
        if ($this$bindObjectReference instanceof ManagedModelObject) {
            NativePointer pointer = owner.getPointer();
            long objectPointer = objRef.getPtr$cinterop_release();
            int initialized = RealmVersion.initialized;
            long tableKey = realmcJNI.realm_object_get_table(objectPointer);
            // The class info struct is filled in by realm_get_class, and the name is then read out
            // of it.
            realm_class_info_t classInfo = new realm_class_info_t();
            realmcJNI.realm_get_class(((LongPointerWrapper) pointer).getPtr$cinterop_release(), tableKey,
                    classInfo.swigCPtr, classInfo);
            className = realmcJNI.realm_class_info_t_name_get(classInfo.swigCPtr, classInfo);
            realmcJNI.realm_class_info_t_primary_key_get(classInfo.swigCPtr, classInfo);
            realmcJNI.realm_class_info_t_num_properties_get(classInfo.swigCPtr, classInfo);
            realmcJNI.realm_class_info_t_num_computed_properties_get(classInfo.swigCPtr, classInfo);
            realmcJNI.realm_class_info_t_key_get(classInfo.swigCPtr, classInfo);
            realmcJNI.realm_class_info_t_flags_get(classInfo.swigCPtr, classInfo);
        } else {
            className = SchemaLookup.companionOf(clazz).getIo_realm_kotlin_className();
        }

        $this$bindObjectReference.setIo_realm_kotlin_objectReference(
                new ManagedObjectReference(className, clazz, owner, mediator, objRef)
        );
    }

    /**
     * The comparison is exact and case-sensitive: "GET" and "HEAD" return false, while "get"
     * returns true.
     */
    public static final boolean isBodyAllowed(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Builds or reuses an AccessibilityStateWatcher, and remembers a change callback and a dispose
     * action tied to it. It registers both through AccessibilityEffect on the current lifecycle
     * owner.
     */
    public static final AccessibilityStateWatcher rememberAccessibilityState(int changed, ComposerApi composer, int defaults) {
        boolean watchExtraState;
        // Bit value 4 of defaults turns on watchExtraState.
        if ((defaults & 4) != 0) {
            watchExtraState = true;
        } else {
            watchExtraState = false;
        }

        CompositionLocalKey contextKey = AccessibilityLocals.localContext;
        ComposerCore $composer = (ComposerCore) composer;
        // The Context comes from the composition local, and "accessibility" is the accessibility
        // service name, so the result is cast to AccessibilityManager.
        Object systemService = ((Context) $composer.consume(contextKey)).getSystemService("accessibility");
        AccessibilityManager manager = (AccessibilityManager) systemService;
        // The same slot test as in rememberStringHolder, applied to three slots; the first two are
        // compared against the constant true and the third against watchExtraState.
        int invalidFlags = ((((changed & 0xe) ^ 6) > 4 && $composer.changedBoolean(true)) || (changed & 6) == 4 ? 1 : 0)
                | ((((changed & 0x70) ^ 0x30) > 32 && $composer.changedBoolean(true)) || (changed & 0x30) == 32 ? 1 : 0);
        int invalid = ((((changed & 0x380) ^ 0x180) > 256 && $composer.changedBoolean(watchExtraState)) || (changed & 0x180) == 256 ? 1 : 0)
                | invalidFlags;
        Object cached = $composer.rememberedValue();
        EmptyMarker empty = SharedValueHolder.sharedValue;
        if (invalid != 0 || cached == empty) {
            // The first two constructor flags are always true here; only the third follows
            // defaults.
            cached = new AccessibilityStateWatcher(true, true, watchExtraState);
            $composer.updateRememberedValue(cached);
        }

        AccessibilityStateWatcher watcher = (AccessibilityStateWatcher) cached;
        LifecycleOwnerRef lifecycleOwner = (LifecycleOwnerRef) $composer.consume(LifecycleLocals.localOwner);
        // The callback and the dispose action are each rebuilt when the watcher or the manager
        // changes, so they never refer to a stale manager.
        boolean callbackChanged = $composer.changed(watcher) | $composer.changedInstance(manager);
        Object cachedCallback = $composer.rememberedValue();
        if (callbackChanged || cachedCallback == empty) {
            cachedCallback = new AccessibilityCallbackLambda(2, watcher, manager);
            $composer.updateRememberedValue(cachedCallback);
        }

        Function1 onChange = (Function1) cachedCallback;
        boolean disposeChanged = $composer.changed(watcher) | $composer.changedInstance(manager);
        Object cachedDispose = $composer.rememberedValue();
        if (disposeChanged || cachedDispose == empty) {
            cachedDispose = new TaskDispatcher(0, watcher, manager);
            $composer.updateRememberedValue(cachedDispose);
        }

        // Passing 0 for changed makes AccessibilityEffect ask the composer about all three
        // arguments.
        AccessibilityEffect(lifecycleOwner, onChange, (Function0) cachedDispose, $composer, 0);
        return watcher;
    }

    // Multiplies two packed float pairs component-wise.
    public static final long multiplyFloatPairs(long a, long b) {
        // The high 32 bits hold the first float and the low 32 the second; for example, (2.0, 3.0)
        // times (4.0, 0.5) gives (8.0, 1.5).
        float firstHigh = Float.intBitsToFloat((int) (a >> 32));
        float hiProduct = Float.intBitsToFloat((int) (b >> 32)) * firstHigh;
        float firstLow = Float.intBitsToFloat((int) (a & 0xffffffffL));
        float loProduct = Float.intBitsToFloat((int) (b & 0xffffffffL)) * firstLow;
        long highBits = Float.floatToRawIntBits(hiProduct);
        // The low half is masked with 0xffffffffL so that sign extension of a negative int cannot
        // overwrite the high half.
        return Float.floatToRawIntBits(loProduct) & 0xffffffffL | highBits << 32;
    }

    /**
     * Creates an empty instance through the mediator, looks up the native object by class and
     * object key in the owner's realm, and binds the wrapped pointer to it.
     */
    public static final ObjectReferenceHolder getObjectByKey(ObjectKeyPair identifier, TypeKey clazz, DelegatingHandler mediator, RealmClassInfo owner) {
        ObjectReferenceHolder newInstance = mediator.createInstance(clazz);
        NativePointer pointer = owner.getPointer();
        long realmPointer = ((LongPointerWrapper) pointer).getPtr$cinterop_release();
        long classKey = identifier.classKey;
        long objectKey = identifier.objectKey;
        int initialized = RealmVersion.initialized;
        long objectPointer = realmcJNI.realm_get_object(realmPointer, classKey, objectKey);
        bindObjectReference(newInstance, owner, mediator, clazz, new LongPointerWrapper<>(objectPointer, false, 2, null));
        return newInstance;
    }

    /**
     * Same as getObjectByKey except that the native pointer is already known, so no lookup
     * happens.
     */
    public static final ObjectReferenceHolder wrapObjectPointer(
            TypeKey clazz,
            RealmClassInfo owner,
            LongPointerWrapper objRef,
            DelegatingHandler mediator
    ) {
        ObjectReferenceHolder newInstance = mediator.createInstance(clazz);
        bindObjectReference(newInstance, owner, mediator, clazz, objRef);
        return newInstance;
    }

    // Creates the table when it is missing, then checks its columns and adds optional ones.
    public static void validateTable(MeasurementLogger logger, SQLiteDatabase sqLiteDatabase, String tableName, String createTableSql, String requiredColumns, String[] optionalColumns) {
        // A null logger skips all work and only reports an error.
        if (logger != null) {
            Cursor cursor = null;
            boolean tableExists = false;
            try {
                // A row in SQLITE_MASTER with this name means the table exists.
                cursor = sqLiteDatabase.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null, null, null);
                tableExists = cursor.moveToFirst();
            } catch (SQLiteException e) {
                logger.monitor.warnWithArgs("Error querying for table", tableName, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!tableExists) {
                sqLiteDatabase.execSQL(createTableSql);
            }
            try {
                HashSet<String> hashSet = new HashSet<>();
                // LIMIT 0 returns no rows but still exposes the column names.
                Cursor rawQuery = sqLiteDatabase.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                try {
                    Collections.addAll(hashSet, rawQuery.getColumnNames());
                } finally {
                    rawQuery.close();
                }
                // Required names are split on commas with no trimming and must match exactly; the
                // first missing one throws.
                for (String column : requiredColumns.split(",")) {
                    // Matched columns are removed, so after both loops the set holds only
                    // unexpected columns.
                    if (!hashSet.remove(column)) {
                        throw new SQLiteException("Table " + tableName + " is missing required column: " + column);
                    }
                }
                // Pairs of column name and the statement that adds it.
                if (optionalColumns != null) {
                    // Entries come in pairs, so the array length must be even; the add statement
                    // runs only when the column is absent.
                    for (int i = 0; i < optionalColumns.length; i += 2) {
                        if (!hashSet.remove(optionalColumns[i])) {
                            sqLiteDatabase.execSQL(optionalColumns[i + 1]);
                        }
                    }
                }
                // Extra columns are only logged, not removed.
                if (!hashSet.isEmpty()) {
                    logger.monitor.warnWithArgs("Table has extra columns. table, columns", tableName, TextUtils.join(", ", hashSet));
                }
                return;
            } catch (SQLiteException e) {
                logger.errorLog.logError(tableName, "Failed to verify columns on table that was just created");
                throw e;
            }
        }
        ErrorLogger.reportError("Monitor must not be null");
    }

    /**
     * Clears read and write access for everyone, then grants both back to the owner alone.
     * Reversing the order would remove the owner's access too. Each failed step only logs a
     * warning and the next step still runs.
     */
    public static void restrictDatabaseFilePermissions(MeasurementLogger logger, SQLiteDatabase sqLiteDatabase) {
        if (logger != null) {
            MeasurementMonitor monitor = logger.monitor;
            File databaseFile = new File(sqLiteDatabase.getPath());
            if (!databaseFile.setReadable(false, false)) {
                monitor.warn("Failed to turn off database read permission");
            }
            if (!databaseFile.setWritable(false, false)) {
                monitor.warn("Failed to turn off database write permission");
            }
            if (!databaseFile.setReadable(true, true)) {
                monitor.warn("Failed to turn on database read permission for owner");
            }
            if (!databaseFile.setWritable(true, true)) {
                monitor.warn("Failed to turn on database write permission for owner");
            }
            return;
        }
        // With a null logger the file's permissions are left unchanged.
        ErrorLogger.reportError("Monitor must not be null");
    }
}
