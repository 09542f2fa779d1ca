/*
 * Packs many unrelated one-argument callbacks into one Function1: the kind given at construction
 * picks a branch in invoke, and target is the captured object that branch casts and works on.
 * Branches cover self-aware collection and map formatting, layout and semantics callbacks, border
 * and bottom-edge drawing, screen handlers delegated to static helpers, edit-command logging,
 * preference pruning and drag scrolling. Kinds from 0 to 28 each have their own branch; any other
 * kind, negatives included, builds a DisposeAction for a ListenerRegistration. Calls share no
 * state beyond the captured target and what the branches write into it.
 */
package unnamed;

import android.bluetooth.le.ScanResult;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.audio.ui.components.ItemChip;
import com.daltanor.audio.ui.components.list.ItemKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListScreenKt;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowKt;
import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowWidgetUiItem;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerKt;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel;
import com.daltanor.audio.ui.product.info.InfoScreenKt;
import com.daltanor.audio.ui.product.info.InfoViewModel;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreenKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListScreenKt;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel;
import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl;
import com.daltanor.device.manager.layla.link.mapper.LaylaCommandBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * kind and target must agree with the casts in invoke's branch for that kind; a mismatch only
     * shows up as a ClassCastException when invoke runs.
     */
    public SwitchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind 13, so invoke formats edit commands and marks this target with " > " when it meets
     * it.
     */
    public SwitchFunction(TextEditCommand target, EditingBuffer buffer) {
        this.kind = 13;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Object target = this.target;
        switch (this.kind) {
            // Identity check, not equals, so the owning collection prints as "(this Collection)"
            // instead of having toString called on itself.
            case 0:
                if (argument == ((CollectionBase) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(argument);
            case 1: {
                // Formats one entry as key=value, replacing either side by "(this Map)" when it is
                // the owning map, e.g. key "a" mapped to the map itself gives "a=(this Map)".
                MapSource source = (MapSource) target;
                Map.Entry entry = (Map.Entry) argument;
                // getClass() throws for a null entry before any formatting starts.
                entry.getClass();
                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                builder.append(key == source ? "(this Map)" : String.valueOf(key));
                builder.append('=');
                Object value = entry.getValue();
                builder.append(value == source ? "(this Map)" : String.valueOf(value));
                return builder.toString();
            }
            case 2: {
                PlacementNode node = (PlacementNode) target;
                ProbeMeasureScope scope = (ProbeMeasureScope) argument;
                // Passes the measure scope and the node's current density local to its onMeasured
                // callback.
                node.onMeasured.invoke(scope, NodeLocals.currentValueOf(node, LayoutLocals.localDensity));
                return Unit.INSTANCE;
            }
            case 3: {
                CursorHandleNode node = (CursorHandleNode) target;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) argument;
                // Publishes cursor handle info: Cursor type, the node's current handle position, a
                // middle anchor and a final flag set to true.
                receiver.set(HandleSemantics.INFO_KEY, new HandleInfo(SelectionHandleType.Cursor, node.handlePosition(), HandleAnchor.Middle, true));
                return Unit.INSTANCE;
            }
            case 4:
                // Kinds 4 and 5 ignore the argument and wrap the captured object in a
                // DisposeAction tagged with that same kind number.
                return new DisposeAction(4, (StateHolderImpl) target);
            case 5:
                return new DisposeAction(5, (ObserverRegistration) target);
            // Border drawing: picks a pixel stroke width, then a draw strategy by outline type
            // (generic path, rounded rect, plain rect), with a content-only fallback.
            case 6: {
                BorderNode node = (BorderNode) target;
                DrawCacheScope scope = (DrawCacheScope) argument;
                float width = node.width;
                DrawOutcome outcome;
                // A border is drawn only when the pixel width is non-negative and the smaller side
                // is positive; a 0x40 size or a negative width goes to the content-only branch at
                // the end.
                if (scope.getDensity() * width >= 0.0F && SizeMath.minDimension(scope.params.getSize()) > 0.0F) {
                    float strokeWidthPx;
                    // A width equal to 0 dp still gives a 1 px hairline; other widths round up,
                    // e.g. 1.5 dp at density 2 gives ceil(3.0) = 3 px.
                    if (DpValue.isEqual(node.width, 0.0F)) {
                        strokeWidthPx = 1.0F;
                    } else {
                        strokeWidthPx = (float) Math.ceil(scope.getDensity() * node.width);
                    }
                    // Caps the stroke at half the smaller side rounded up, e.g. a 100x30 size with
                    // 20 px asked gives min(20, 15) = 15.
                    float strokeWidth = Math.min(strokeWidthPx, (float) Math.ceil(SizeMath.minDimension(scope.params.getSize()) / 2.0F));
                    float halfStroke = strokeWidth / 2.0F;
                    // Two floats packed into one long: high bits x, low bits y.
                    long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                    // Width comes from the high 32 bits and height from the low 32; subtracting a
                    // whole stroke leaves the centred stroke inset by half a stroke per side, e.g.
                    // 100 wide with 10 px gives 90 starting at 5.
                    float insetWidth = Float.intBitsToFloat((int) (scope.params.getSize() >> 32)) - strokeWidth;
                    float insetHeight = Float.intBitsToFloat((int) (scope.params.getSize() & 0xffffffffL)) - strokeWidth;
                    long borderSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                    float doubleStroke = strokeWidth * 2.0F;
                    // When two strokes exceed the smaller side the border covers the whole shape,
                    // so the branches below fill instead of stroking, e.g. 15 px on a 25 px height
                    // gives 30 > 25.
                    boolean fillArea = doubleStroke > SizeMath.minDimension(scope.params.getSize());
                    ShapeOutline outline = node.shape.createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope);
                    if (outline instanceof GenericOutline) {
                        BorderBrush brush = node.brush;
                        GenericOutline generic = (GenericOutline) outline;
                        GraphicsPath outlinePath = generic.path;
                        if (fillArea) {
                            outcome = scope.onDrawContent(new DrawLambda(8, generic, brush));
                        } else {
                            TintFilter tint;
                            int config;
                            // A solid brush gets a TintFilter from its colour at full alpha and
                            // config 1; other brushes get config 0 and no tint. The config is used
                            // to create the offscreen bitmap and to test a cached one.
                            if (brush instanceof SolidBrush) {
                                long color = Colors.withAlpha(((SolidBrush) brush).color, 1.0F);
                                tint = new TintFilter(5, color);
                                config = 1;
                            } else {
                                config = 0;
                                tint = null;
                            }
                            // The path bounds set the bitmap origin; drawing is later translated
                            // by -left and -top so the path lands at the bitmap's (0,0).
                            FloatRect bounds = ((PlatformPath) outlinePath).getBounds();
                            float top = bounds.top;
                            float left = bounds.left;
                            // The cache and its path are created on first use and kept on the node
                            // for later invocations.
                            if (node.cache == null) {
                                node.cache = new BorderCache();
                            }
                            BorderCache cache = node.cache;
                            PlatformPath borderPath = cache.path;
                            if (borderPath == null) {
                                borderPath = Paths.create();
                                cache.path = borderPath;
                            }
                            // rewind empties the reused path so shapes from an earlier pass don't
                            // accumulate before the bounds rectangle and outline are combined with
                            // op code 0.
                            borderPath.rewind();
                            GraphicsPath.addRect(borderPath, bounds);
                            borderPath.op(borderPath, outlinePath, 0);
                            ValueRef bitmapRef = new ValueRef();
                            // Bitmap size is the bounds' width and height rounded up to whole
                            // pixels, packed as ints with width high, e.g. bounds 10.2 by 5 give
                            // 11 by 5.
                            long bitmapSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                                    | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                            BorderCache bitmapCache = node.cache;
                            BitmapImage image = bitmapCache.imageBitmap;
                            BitmapCanvas canvas = bitmapCache.canvas;
                            BitmapConfig currentConfig = image != null ? new BitmapConfig(image.getConfig()) : null;
                            boolean configMatches;
                            // A cached bitmap whose config value is 0 counts as matching any
                            // requested config; otherwise the values must be equal, and with no
                            // cached image the result is false.
                            if (currentConfig == null || currentConfig.value != 0) {
                                BitmapConfig currentConfig2 = image != null ? new BitmapConfig(image.getConfig()) : null;
                                configMatches = currentConfig2 != null && config == currentConfig2.value;
                            } else {
                                configMatches = true;
                            }
                            // The offscreen bitmap is reused unless it is missing, too small or of another config.
                            if (image == null || canvas == null
                                    || Float.intBitsToFloat((int) (scope.params.getSize() >> 32)) > image.bitmap.getWidth()
                                    || Float.intBitsToFloat((int) (scope.params.getSize() & 0xffffffffL)) > image.bitmap.getHeight()
                                    || !configMatches) {
                                // The canvas is rebuilt with the new bitmap so both stay paired in
                                // the cache.
                                image = ImageBitmaps.create((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config, 24);
                                bitmapCache.imageBitmap = image;
                                canvas = Canvases.forImage(image);
                                bitmapCache.canvas = canvas;
                            }
                            CanvasScope drawScope = bitmapCache.drawScope;
                            // The CanvasScope is created once per cache and reused, which is why
                            // its parameters are saved and restored around drawing.
                            if (drawScope == null) {
                                drawScope = new CanvasScope();
                                bitmapCache.drawScope = drawScope;
                            }
                            CanvasDrawContext drawContext = drawScope.drawContext;
                            CanvasDrawParams params = drawScope.drawParams;
                            long drawSize = IntSizes.toSize(bitmapSize);
                            LayoutDir layoutDirection = scope.params.getLayoutDirection();
                            // Density, direction, canvas and size are saved here so the shared
                            // scope can be handed back unchanged after it draws into the bitmap.
                            ScreenDensity previousDensity = params.density;
                            DrawingScope drawing = drawScope;
                            LayoutDir previousDirection = params.layoutDirection;
                            DrawCanvas previousCanvas = params.canvas;
                            long previousSize = params.size;
                            // Points the reused scope at the offscreen canvas and the bitmap size
                            // for the duration of the draw.
                            params.density = scope;
                            params.layoutDirection = layoutDirection;
                            params.canvas = canvas;
                            params.size = drawSize;
                            canvas.save();
                            // A black rectangle is drawn over the full bitmap size before the
                            // border strokes.
                            DrawingScope.drawRect(drawing, Colors.BLACK, 0L, drawSize, 0.0F, null, 58);
                            float translateX = -left;
                            float translateY = -top;
                            ((DrawTransform) drawContext.transform).translate(translateX, translateY);
                            try {
                                // A stroke of twice the width centred on the path reaches one full
                                // stroke width inside the outline.
                                DrawingScope.drawPath(drawing, generic.path, brush, 0.0F, new StrokeStyle(doubleStroke, 0.0F, 0, 0, null, 30), 52);
                                // Scale factors (w+1)/w and (h+1)/h about the centre stretch the
                                // second path by one pixel overall, e.g. 1.01 for a 100 px wide
                                // bitmap.
                                float scaleX = (Float.intBitsToFloat((int) (drawing.getSize() >> 32)) + 1.0F)
                                        / Float.intBitsToFloat((int) (drawing.getSize() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (drawing.getSize() & 0xffffffffL)) + 1.0F)
                                        / Float.intBitsToFloat((int) (drawing.getSize() & 0xffffffffL));
                                long center = drawing.getCenter();
                                // Canvas state and size are restored in finally so a failure in
                                // drawPath does not leave the scaled transform on the shared
                                // context.
                                long savedSize = drawContext.getSize();
                                drawContext.getCanvas().save();
                                try {
                                    ((DrawTransform) drawContext.transform).scale(center, scaleX, scaleY);
                                    DrawingScope.drawPath(drawing, borderPath, brush, 0.0F, null, 28);
                                } finally {
                                    drawContext.getCanvas().restore();
                                    drawContext.setSize(savedSize);
                                }
                            } finally {
                                ((DrawTransform) drawContext.transform).translate(-translateX, -translateY);
                            }
                            // Restoring the canvas and saved fields returns the cached scope to
                            // the caller's settings for the next use.
                            canvas.restore();
                            params.density = previousDensity;
                            params.layoutDirection = previousDirection;
                            params.canvas = previousCanvas;
                            params.size = previousSize;
                            // Lets the platform prepare the finished bitmap for drawing before it
                            // is handed on.
                            image.bitmap.prepareToDraw();
                            bitmapRef.value = image;
                            // The bitmap travels through a ValueRef into the draw lambda together
                            // with the bounds, packed size and optional tint.
                            outcome = scope.onDrawContent(new BitmapDrawLambda(bounds, bitmapRef, bitmapSize, tint, 1));
                        }
                    } else if (outline instanceof RoundedOutline) {
                        BorderBrush brush = node.brush;
                        RoundedRect roundRect = ((RoundedOutline) outline).roundRect;
                        // A simple rounded rect is drawn straight from its top-left radius, the
                        // stroke, the half-stroke origin and the inset size, without building a
                        // path.
                        if (RoundRects.isSimple(roundRect)) {
                            long cornerRadius = roundRect.topLeftRadius;
                            StrokeStyle stroke = new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30);
                            outcome = scope.onDrawContent(new RoundBorderDrawLambda(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke));
                        } else {
                            if (node.cache == null) {
                                node.cache = new BorderCache();
                            }
                            BorderCache cache = node.cache;
                            PlatformPath borderPath = cache.path;
                            if (borderPath == null) {
                                borderPath = Paths.create();
                                cache.path = borderPath;
                            }
                            borderPath.rewind();
                            GraphicsPath.addRoundRect(borderPath, roundRect);
                            // Unless filling, an inner rounded rect inset by the stroke with
                            // shrunk radii is combined into the outer path with op 0, e.g. a
                            // 100x60 rect at origin with a 10 px stroke gives an inner rect from
                            // (10,10) to (90,50).
                            if (!fillArea) {
                                PlatformPath innerPath = Paths.create();
                                float innerRight = roundRect.right - roundRect.left - strokeWidth;
                                float innerBottom = roundRect.bottom - roundRect.top - strokeWidth;
                                long topLeftRadius = CornerRadii.shrink(roundRect.topLeftRadius, strokeWidth);
                                long topRightRadius = CornerRadii.shrink(roundRect.topRightRadius, strokeWidth);
                                long bottomLeftRadius = CornerRadii.shrink(roundRect.bottomLeftRadius, strokeWidth);
                                long bottomRightRadius = CornerRadii.shrink(roundRect.bottomRightRadius, strokeWidth);
                                GraphicsPath.addRoundRect(innerPath, new RoundedRect(strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                borderPath.op(borderPath, innerPath, 0);
                            }
                            outcome = scope.onDrawContent(new DrawLambda(7, borderPath, brush));
                        }
                    } else if (outline instanceof RectOutline) {
                        BorderBrush brush = node.brush;
                        // Fill mode covers the full size from the origin; otherwise the stroke
                        // starts at the half-stroke point with borderSize, e.g. 100x50 with 4 px
                        // strokes from (2,2) over 96x46.
                        long rectTopLeft = fillArea ? 0L : topLeft;
                        long rectSize = fillArea ? scope.params.getSize() : borderSize;
                        DrawStyle style = fillArea ? FillStyle.INSTANCE : new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30);
                        outcome = scope.onDrawContent(new RectBorderDrawLambda(brush, rectTopLeft, rectSize, style));
                    } else {
                        // Other outline types reach Branches.noMatch and leave outcome null.
                        Branches.noMatch();
                        outcome = null;
                    }
                } else {
                    // Zero-sized or negative-width cases draw only the content.
                    outcome = scope.onDrawContent(new ContentDrawLambda(10));
                }
                return outcome;
            }
            case 7:
                // Kinds 7, 9, 10, 11, 14, 19 and 21 to 26 pass target and the cast argument to a
                // static helper and return its result unchanged.
                return CSFeedbackListScreenKt.k(((CSFeedbackListViewModel) target), (ItemChip) argument);
            case 8: {
                // Snap listener for the effects list: only a snapped position that differs from
                // lastSnapPosition updates the adapter, the selected effect and its configuration.
                ColorPickerFragment fragment = (ColorPickerFragment) target;
                RecyclerView view = (RecyclerView) argument;
                int position = SnapUtils.getSnapPosition(fragment.effectSnapHelper, view);
                boolean changed = fragment.lastSnapPosition != position;
                LogTree log = AppLog.tree;
                log.debug("testing rvSupportedEffects.onScrollSnap  " + position + "  " + changed);
                if (changed) {
                    EffectAdapter adapter = (EffectAdapter) fragment.effectAdapter.getValue();
                    adapter.selectedPosition = position;
                    // notifyDataSetChanged rebinds every row so both the old and the new selected
                    // item redraw.
                    adapter.notifyDataSetChanged();
                    fragment.selectedEffect = position;
                    EffectState state = fragment.effectState;
                    if (state != null) {
                        state.selectedIndex = position;
                    }
                    // With no effect state the selection fields are still updated, but the effect
                    // and configuration are left as they were.
                    if (state != null) {
                        EffectEntry effect = (EffectEntry) ColorPickerFragment.effectsOf(state).get(position);
                        fragment.currentEffect = effect;
                        int previousIndex = fragment.configIndex;
                        SnapHelperCompat configSnapHelper = fragment.configSnapHelper;
                        ColorPickerBinding binding = fragment.binding;
                        // Read before configIndex is overwritten: records whether the config list
                        // sat at the old index, and only then is the new configuration applied
                        // below.
                        fragment.snappedToConfig = previousIndex == SnapUtils.getSnapPosition(configSnapHelper, binding.configList);
                        int selected = effect.selectedConfig;
                        ArrayList configurations = effect.configurations;
                        fragment.configIndex = selected;
                        // The effect's remembered configuration index is used for both lookups; an
                        // out-of-range value throws IndexOutOfBoundsException.
                        fragment.currentConfiguration = (EffectConfiguration) configurations.get(selected);
                        fragment.currentParameters = ((EffectConfiguration) configurations.get(effect.selectedConfig)).parameters;
                        log.debug("testing changeConfigurationAndInit " + effect);
                        fragment.refreshEffect();
                        if (fragment.snappedToConfig) {
                            fragment.applyConfiguration(fragment.configIndex);
                        }
                    }
                    // Updated last so a repeat snap to the same position is ignored.
                    fragment.lastSnapPosition = position;
                }
                return Unit.INSTANCE;
            }
            case 9:
                return CustomEqualizerSheetKt.e(((CustomEqualizerSheetViewModel) target), (Integer) argument);
            case 10:
                return DashboardKt.d((DashboardViewModel) target, (Integer) argument);
            case 11:
                return DfuScreenKt.h((View) target, (DisposableScope) argument);
            case 12: {
                JournalCache cache = (JournalCache) target;
                IOException it = (IOException) argument;
                // Any IOException only sets hasJournalErrors; the exception itself is not
                // inspected.
                cache.hasJournalErrors = true;
                return Unit.INSTANCE;
            }
            case 13: {
                // Builds one log line per command: " > " marks the captured failed command and
                // three spaces pad the others so the lines align.
                TextEditCommand failedCommand = (TextEditCommand) target;
                TextEditCommand command = (TextEditCommand) argument;
                String prefix = failedCommand == command ? " > " : "   ";
                String description;
                // Commit and composing commands report only the text length and cursor position,
                // never the text itself.
                if (command instanceof CommitTextEdit) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("CommitTextCommand(text.length=");
                    builder.append(((CommitTextEdit) command).annotatedText.text.length());
                    builder.append(", newCursorPosition=");
                    description = IteratorFailure.appendAndBuild(builder, ((CommitTextEdit) command).newCursorPosition, ')');
                } else if (command instanceof SetComposingTextEdit) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("SetComposingTextCommand(text.length=");
                    builder.append(((SetComposingTextEdit) command).annotatedText.text.length());
                    builder.append(", newCursorPosition=");
                    description = IteratorFailure.appendAndBuild(builder, ((SetComposingTextEdit) command).newCursorPosition, ')');
                } else if (command instanceof SetComposingRegionEdit) {
                    description = ((SetComposingRegionEdit) command).toString();
                } else if (command instanceof DeleteSurroundingEdit) {
                    description = command.toString();
                } else if (command instanceof DeleteSurroundingCodePointsEdit) {
                    description = command.toString();
                } else if (command instanceof SetSelectionEdit) {
                    description = command.toString();
                } else if (command instanceof FinishComposingEdit) {
                    description = "FinishComposingTextCommand()";
                } else if (command instanceof DeleteAllEdit) {
                    description = "DeleteAllCommand()";
                } else {
                    // Unrecognized commands fall back to the class's simple name, or a placeholder
                    // when the lookup returns null.
                    Class aClass = command.getClass();
                    String simpleName = ClassReflection.factory.classOf(aClass).getSimpleName();
                    if (simpleName == null) {
                        simpleName = "{anonymous EditCommand}";
                    }
                    description = "Unknown EditCommand: ".concat(simpleName);
                }
                return prefix.concat(description);
            }
            case 14:
                return FeatureVListRowKt.e(((FeatureVListRowWidgetUiItem.Switch) target), (SemanticsPropertyReceiver) argument);
            case 15: {
                SessionDataHandler handler = (SessionDataHandler) target;
                CorruptionException it = (CorruptionException) argument;
                // On a corrupted data store, logs a warning and returns a snapshot around a newly
                // generated session with the other fields null.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", it);
                return new SessionSnapshot(handler.sessionGenerator.generateNewSession(null), null, null);
            }
            case 16: {
                ObjectVector vector = (ObjectVector) target;
                Object[] callbacks = vector.content;
                int n = vector.size;
                // Runs exactly the first size callbacks in index order; array slots past size are
                // not touched.
                for (int i = 0; i < n; i++) {
                    ((PendingCallback) callbacks[i]).run();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                TypefaceResolver resolver = (TypefaceResolver) target;
                TypefaceQuery it = (TypefaceQuery) argument;
                FontFamilySpec fontFamily = it.fontFamily;
                int fontWeight = it.fontWeight;
                int fontStyle = it.fontStyle;
                Object fontSynthesis = it.fontSynthesis;
                // Resolves a copy of the query with the same family, weight, style and synthesis
                // but its first field null, and returns the resolved value.
                return resolver.resolve(new TypefaceQuery(null, fontFamily, fontWeight, fontStyle, fontSynthesis)).value;
            }
            case 18: {
                // Prunes stored preference sets: each set-valued entry holding today's date is
                // replaced by a one-element set of that date and counted, any other set-valued
                // entry is removed.
                HeartbeatStore store = (HeartbeatStore) target;
                ReadResult preferences = (ReadResult) argument;
                final PreferenceKey TIMESTAMP_PREFERENCE = HeartbeatStore.COUNTER_KEY;
                Map data = preferences.asMap();
                long oldCount = 0L;
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        PreferenceKey key = (PreferenceKey) entry.getKey();
                        Set value = (Set) entry.getValue();
                        // Today's date string is recomputed for every entry through
                        // store.formatDate.
                        String today = store.formatDate(System.currentTimeMillis());
                        if (value.contains(today)) {
                            Object[] elements = new Object[]{today};
                            int i = 0;
                            HashSet result = new HashSet<>(1);
                            Object element = elements[i];
                            element.getClass();
                            if (!result.add(element)) {
                                ErrorLogger.fail(StringConcat.concat(element, "duplicate element: "));
                                return null;
                            }
                            Set duplicateAttributes = Collections.unmodifiableSet(result);
                            preferences.set(key, duplicateAttributes);
                            oldCount += 1L;
                        } else {
                            key.getClass();
                            preferences.checkNotFrozen();
                            preferences.preferencesMap.remove(key);
                        }
                    }
                }
                // The count key is removed when no set matched, otherwise set to the count, e.g.
                // three set entries with one holding today leaves that one and a count of 1.
                if (oldCount == 0L) {
                    TIMESTAMP_PREFERENCE.getClass();
                    preferences.checkNotFrozen();
                    preferences.preferencesMap.remove(TIMESTAMP_PREFERENCE);
                } else {
                    preferences.set(TIMESTAMP_PREFERENCE, oldCount);
                }
                return null;
            }
            case 19:
                return HeroPowerKt.h((HeroPowerViewModel) target, (Boolean) argument);
            case 20: {
                // Bottom-edge indicator: the animated width in dp becomes pixels, and a strip of
                // that height along the bottom is combined with the shape's outline path using op
                // 1.
                AnimatedPainter painter = (AnimatedPainter) target;
                DrawCacheScope scope = (DrawCacheScope) argument;
                float widthDp = ((DpValue) painter.widthAnimation.currentValue()).value;
                // e.g. 2 dp at density 3 gives 6 px, so on a 48 px tall box the strip spans y 42
                // to 48 across the full width.
                float widthPx = scope.getDensity() * widthDp;
                PlatformPath outlinePath = Paths.create();
                BorderShape shape = painter.shape;
                // With no shape set, the theme's Standard shape is read from the node's
                // composition locals.
                ShapeOutline outline = (shape == null
                        ? ShapeTokens.fromToken(((MaterialTheming) NodeLocals.currentValueOf(painter, ThemeLocals.localShapes)).shapes, ShapeKey.Standard)
                        : shape)
                        .createOutline(scope.params.getSize(), scope.params.getLayoutDirection(), scope);
                if (outline instanceof RectOutline) {
                    GraphicsPath.addRect(outlinePath, ((RectOutline) outline).rect);
                } else if (outline instanceof RoundedOutline) {
                    GraphicsPath.addRoundRect(outlinePath, ((RoundedOutline) outline).roundRect);
                } else {
                    if (!(outline instanceof GenericOutline)) {
                        // Any other outline type reaches Branches.noMatch and the callback returns
                        // null.
                        Branches.noMatch();
                        return null;
                    }
                    GraphicsPath.addPath(outlinePath, ((GenericOutline) outline).path);
                }
                // Strip along the bottom edge, intersected with the outline.
                PlatformPath bottomStrip = Paths.create();
                GraphicsPath.addRect(bottomStrip,
                        new FloatRect(0.0F, Float.intBitsToFloat((int) (scope.params.getSize() & 0xffffffffL)) - widthPx,
                        Float.intBitsToFloat((int) (scope.params.getSize() >> 32)),
                        Float.intBitsToFloat((int) (scope.params.getSize() & 0xffffffffL))));
                PlatformPath clipped = Paths.create();
                clipped.op(bottomStrip, outlinePath, 1);
                return scope.onDrawContent(new DrawLambda(24, clipped, painter));
            }
            case 21:
                return InfoScreenKt.j((InfoViewModel) target, (Boolean) argument);
            case 22:
                return ItemKt.l((ItemWidget) target, (SemanticsPropertyReceiver) argument);
            case 23:
                return LaylaCommandBuilder.a((LaylaCommandBuilder) target, (Byte) argument);
            case 24:
                return LaylaLinkedDevicesScreenKt.o((LaylaLinkedDevicesViewModel) target, (Boolean) argument);
            case 25:
                return LaylaScanRepositoryImpl.b((LaylaScanRepositoryImpl) target, (ScanResult) argument);
            case 26:
                return LaylaSupportedDeviceListScreenKt.n((LaylaSupportedDeviceListViewModel) target, (Integer) argument);
            case 27:
                // Unboxes the Integer argument for contentAt; a null argument fails at unboxing.
                return ((IndexedContent) target).contentAt((Integer) argument);
            case 28: {
                Session session = (Session) target;
                // The delta is negated on entry and the consumed amount negated on return, so the
                // caller gets it back in its own sign.
                float it = -((Float) argument).floatValue();
                // Blocked in the requested direction: nothing is consumed and zero is returned.
                if (it < 0.0F && !session.canScrollBackward() || it > 0.0F && !session.canScrollForward()) {
                    it = 0.0F;
                } else {
                    // Leftover pendingScroll must be within half a pixel on entry, otherwise
                    // Preconditions.checkFailed is called.
                    if (!(Math.abs(session.pendingScroll) <= 0.5F)) {
                        Preconditions.checkFailed("entered drag with non-zero pending scroll");
                    }
                    session.pendingScroll += it;
                    // Items move only once more than half a pixel has built up; the pending amount
                    // is passed to roundToInt for a whole-pixel offset.
                    if ((double) Math.abs(session.pendingScroll) > 0.5) {
                        float pixelsToOffset = session.pendingScroll;
                        int transformedStartPosition = CoroutineDelay.roundToInt(pixelsToOffset);
                        ItemPosition nextItem = ((ItemPosition) session.itemState.getValue()).offsetBy(transformedStartPosition, !session.reverse);
                        ItemPosition result = null;
                        // With an outer item present, the move succeeds only if both it and the
                        // next item can be offset; outerItem changes only in that case.
                        if (nextItem != null) {
                            ItemPosition outerNextItem = session.outerItem;
                            if (outerNextItem != null) {
                                ItemPosition outerItem = outerNextItem.offsetBy(transformedStartPosition, true);
                                if (outerItem != null) {
                                    session.outerItem = outerItem;
                                    result = nextItem;
                                }
                            } else {
                                result = nextItem;
                            }
                        }
                        if (result != null) {
                            session.moveTo(nextItem, session.reverse, true);
                            session.scrollTrigger.setValue(Unit.INSTANCE);
                            // onScrolled gets the offset before the move minus whatever is still
                            // pending after moveTo.
                            session.onScrolled(pixelsToOffset - session.pendingScroll, nextItem);
                        } else {
                            // No item to move to: a remeasure is forced when a handle is set, and
                            // onScrolled still reports with the current item.
                            RemeasureHandle remeasure = session.remeasure;
                            if (remeasure != null) {
                                remeasure.forceRemeasure();
                            }
                            session.onScrolled(pixelsToOffset - session.pendingScroll, session.currentItem());
                        }
                    }
                    // A remainder above half a pixel counts as unconsumed and is cleared, e.g. 10
                    // in with 4 left pending consumes 6, returned negated.
                    if (!(Math.abs(session.pendingScroll) <= 0.5F)) {
                        float floatValue = it - session.pendingScroll;
                        session.pendingScroll = 0.0F;
                        it = floatValue;
                    }
                }
                return Float.valueOf(-it);
            }
            default:
                // Every kind outside 0 to 28 lands here.
                return new DisposeAction(9, (ListenerRegistration) target);
        }
    }
}
