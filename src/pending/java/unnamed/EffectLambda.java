/*
 * One Function1 class carries many unrelated callbacks. The int kind chosen at construction picks
 * a branch in invoke, and the three Object slots hold the values that branch captured, cast back
 * to the expected types only when invoke runs. The branches cover lifecycle observers for
 * disposable effects, RecyclerView item clicks, scroll and fling consumption, text highlight and
 * text drawing, context-menu building, offset-animated placement and clipped indicator drawing.
 * Each creator must pair a kind with slots of the right types in the right order; a mismatch shows
 * up only as a ClassCastException inside invoke. Kinds 0 through 28 have their own branches, and
 * any other value falls to the default product-list lifecycle branch.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.textclassifier.TextClassification;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.audio.ui.components.modified.ModalBottomSheetLayoutKt;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListScreenKt;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormScreenKt;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductScreenKt;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardKt;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDeviceListItem;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesGridKt;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesListKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesScreenKt;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapScreenKt;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListScreenKt;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel;
import com.daltanor.audio.ui.product.list.ProductListKt;
import com.daltanor.audio.ui.product.list.ProductListViewModel;
import com.daltanor.audio.ui.product.pair.PairScreenKt;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.audio.ui.product.pairguide.PairGuideScreenKt;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EffectLambda implements Function1 {

    /**
     * Selects the branch in invoke; the constructors that take no kind fix it to 23, 12 or 9.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind; each branch casts them to its own
     * layout.
     */
    public final Object first;
    public final Object second;
    public final Object third;


    /**
     * General form: the slots are stored in argument order, so the creator must pass them in the
     * order the chosen branch reads them.
     */
    public EffectLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 23: the listener goes into third and function1 into second, which matches the casts in
     * case 23 and not the argument order.
     */
    public EffectLambda(LifecycleOwner lifecycleOwner, ConnectionStateListener connectionStateListener, Function1 function1) {
        this.kind = 23;
        this.first = lifecycleOwner;
        this.third = connectionStateListener;
        this.second = function1;
    }

    /**
     * Kind 12: both velocity holders and the physics object are stored in argument order for the
     * fling branch.
     */
    public EffectLambda(FloatHolder totalVelocity, ScrollPhysics physics, FloatHolder previousTotalVelocity, ConstructorMarker marker) {
        this.kind = 12;
        this.first = totalVelocity;
        this.second = physics;
        this.third = previousTotalVelocity;
    }

    /**
     * Stores function1 in second and obj in first, the reverse of the argument order; this fits
     * branches that read their callback from second, such as cases 1 and 18.
     */
    public EffectLambda(Function1 function1, Object obj, MutableState state, int kind) {
        this.kind = kind;
        this.second = function1;
        this.first = obj;
        this.third = state;
    }

    /**
     * Kind 9: scope goes into second and target into third, so case 9 reads the cancel scope from
     * second and the dispatch target from third.
     */
    public EffectLambda(ScrollContext scrollContext, ScrollOptions options, CancellableScope scope, ScrollTarget target) {
        this.kind = 9;
        this.first = scrollContext;
        this.second = scope;
        this.third = target;
    }

    /**
     * obj is the branch's own argument: an effect scope, a scroll delta, a draw or placement
     * scope, a menu builder, an index and so on. The lifecycle branches return a disposer or the
     * result of the screen's observeLifecycle; most other branches return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            // Wraps the Function1 in a lifecycle observer, registers it on the owner and returns
            // an EffectDisposer, variant 0, that holds the Function0, the owner and that same
            // observer.
            case 0:
                Function0 function0 = (Function0) this.third;
                Function1 function1 = (Function1) this.second;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                LifecycleCallbackObserver observer = new LifecycleCallbackObserver(0, function1);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new EffectDisposer(function0, lifecycleOwner, observer, 0);
            case 1:
                SelectionSnapshot it = (SelectionSnapshot) obj;
                Function1 recomposeOnFirstSelectionFix = (Function1) this.second;
                MutableState snappableInfoPrevious = (MutableState) this.first;
                MutableState snappableInfoCurrent = (MutableState) this.third;
                // The snapshot is stored before the text is compared, so first always holds the
                // latest snapshot.
                snappableInfoPrevious.setValue(it);
                // The callback runs only when the text changes. For example, stored "ab" and new
                // text "abc" call it with "abc", while a second snapshot with "abc" only stores
                // the text again.
                if (!Intrinsics.areEqual((String) snappableInfoCurrent.getValue(), it.annotatedText.text)) {
                    SnapshotData snapshotData = it.annotatedText;
                    snappableInfoCurrent.setValue(snapshotData.text);
                    recomposeOnFirstSelectionFix.invoke(snapshotData.text);
                } else {
                    SnapshotData snapshotData2 = it.annotatedText;
                    snappableInfoCurrent.setValue(snapshotData2.text);
                }
                return Unit.INSTANCE;
            case 2:
                StatsMonitor statsMonitor = (StatsMonitor) obj;
                // Launches a LaunchBlock in the captured scope with the received monitor and both
                // state slots, and returns at once without waiting for it.
                CoroutineBuilders.launch((CoroutineScope) this.first, null, null, new LaunchBlock(statsMonitor, (MutableState) this.second, (HandlerState) this.third, null, 8), 3);
                return Unit.INSTANCE;
            case 3:
                String label = (String) this.first;
                CoroutineScope coroutineScope = (CoroutineScope) this.second;
                HandlerState handlerState = (HandlerState) this.third;
                // Attaches a long-click semantics action with the captured label to the receiver
                // passed in as obj.
                SemanticsPropertiesKt.onLongClick((SemanticsPropertyReceiver) obj, label, new LongClickAction(coroutineScope, handlerState, 0));
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 to 6, 11, 19 to 22, 26, 27 and the default all use the slot layout
                // lifecycle owner, view model, string, and return their screen's observeLifecycle
                // result for the given effect scope.
                return CSFeedbackFormScreenKt.observeLifecycle((LifecycleOwner) this.first, (CSFeedbackFormViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 5:
                return CSFeedbackListScreenKt.observeLifecycle((LifecycleOwner) this.first, (CSFeedbackListViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 6:
                return CSFeedbackProductScreenKt.observeLifecycle((LifecycleOwner) this.first, (CSFeedbackProductViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 7:
                View caller = (View) this.first;
                ChromaModeAdapter chromaModeAdapter = (ChromaModeAdapter) this.second;
                RecyclerView.ViewHolder chromaHolder = (ChromaModeViewHolder) this.third;
                // getAbsoluteAdapterPosition returns -1 once the holder is unbound, and such a
                // click is ignored.
                if (chromaHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return Unit.INSTANCE;
                }
                // Here haptic feedback fires for every bound position before the item is read;
                // case 8 gives it only to enabled items.
                caller.performHapticFeedback(1);
                ArrayList chromaItems = chromaModeAdapter.items;
                int mode = ((ChromaModeItem) chromaItems.get(chromaHolder.getAbsoluteAdapterPosition())).mode;
                int modeCopy = ((ChromaModeItem) chromaItems.get(chromaHolder.getAbsoluteAdapterPosition())).mode;
                // The absolute position is read again at each use, and the listener gets the item
                // at that position along with the position itself.
                ItemClickListener chromaListener = chromaModeAdapter.onItemClick;
                Object chromaItem = chromaItems.get(chromaHolder.getAbsoluteAdapterPosition());
                chromaListener.invoke(chromaItem, chromaHolder.getAbsoluteAdapterPosition());
                return Unit.INSTANCE;
            case 8:
                ZoneModeAdapter zoneModeAdapter = (ZoneModeAdapter) this.first;
                RecyclerView.ViewHolder zoneHolder = (ZoneModeViewHolder) this.second;
                View caller2 = (View) this.third;
                // The same unbound-holder check as in case 7, done before the items list is
                // indexed.
                if (zoneHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return Unit.INSTANCE;
                }
                ArrayList zoneItems = zoneModeAdapter.items;
                Unit zoneResult;
                // Disabled entries ignore the click
                if (!((ZoneModeItem) zoneItems.get(zoneHolder.getAbsoluteAdapterPosition())).enabled) {
                    zoneResult = Unit.INSTANCE;
                } else {
                    // Haptic feedback and the listener run only after the enabled check has
                    // passed.
                    caller2.performHapticFeedback(1);
                    ItemClickListener zoneListener = zoneModeAdapter.onItemClick;
                    Object zoneItem = zoneItems.get(zoneHolder.getAbsoluteAdapterPosition());
                    zoneListener.invoke(zoneItem, zoneHolder.getAbsoluteAdapterPosition());
                    zoneResult = Unit.INSTANCE;
                }
                return zoneResult;
            case 9:
                ScrollContext scrollMutex = (ScrollContext) this.first;
                CancellableScope nestedScrollScope = (CancellableScope) this.second;
                ScrollTarget nestedScrollDispatcher = (ScrollTarget) this.third;
                // obj is the scroll delta. sign is -1 when the context is not in the positive
                // direction, so the delta is flipped on the way in and flipped back on the way
                // out.
                float floatValue = ((Float) obj).floatValue();
                float sign = scrollMutex.positiveDirection ? 1.0f : -1.0f;
                float delta = floatValue * sign;
                ScrollLogic scrollLogic = scrollMutex.scrollLogic;
                long offset = scrollLogic.reverseIfNeeded(scrollLogic.toOffset(delta));
                ScrollLogic targetLogic = nestedScrollDispatcher.scrollLogic;
                // The target's performScroll reports the part of the offset it used, converted
                // back to a float in the caller's direction. For example, a requested 10 of which
                // 6 is used gives consumedDelta 6.
                float consumedDelta = scrollLogic.toFloat(scrollLogic.reverseIfNeeded(targetLogic.performScroll(targetLogic.scrollScope, offset, 1))) * sign;
                // Cancels the scroll scope when less than the full delta is used, such as 6 < 10,
                // with a message naming both numbers; a fully used delta leaves the animation
                // running.
                if (Math.abs(consumedDelta) < Math.abs(floatValue)) {
                    LoadingIndicator.cancel(nestedScrollScope, "Scroll animation cancelled because scroll was not consumed (" + consumedDelta + " < " + floatValue + ")");
                }
                return Unit.INSTANCE;
            case 10:
                ButtonState buttonState = (ButtonState) this.first;
                SelectionSnapshot data = (SelectionSnapshot) this.second;
                OffsetTranslator transformedText = (OffsetTranslator) this.third;
                // Draws the highlight and then the text onto the draw scope's canvas, and does
                // nothing when no layout result exists yet.
                PainterKt drawScope = (PainterKt) obj;
                LayoutResultProxy layoutProxy = buttonState.getLayoutResult();
                if (layoutProxy != null) {
                    DrawRequest canvas = drawScope.getDrawContext().getCanvas();
                    long primaryRange = ((TextRange) buttonState.primaryHighlight.getValue()).packedValue;
                    long secondaryRange = ((TextRange) buttonState.secondaryHighlight.getValue()).packedValue;
                    TextLayout layout = layoutProxy.value;
                    LayoutInput layoutInput = layout.input;
                    MultiParagraphLayout paragraphs = layout.paragraphs;
                    PaintWrapper paint = buttonState.highlightPaint;
                    long highlightColor = buttonState.highlightColor;
                    // Only one highlight is drawn, in order of priority: the primary range, else
                    // the secondary range, else the selection. Each range is mapped through the
                    // offset translator, and a range that maps to equal start and end is skipped.
                    if (!TextRange.isCollapsed(primaryRange)) {
                        paint.setColor(highlightColor);
                        int start = transformedText.mapOffset(TextRange.rangeStart(primaryRange));
                        int end = transformedText.mapOffset(TextRange.rangeEnd(primaryRange));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    } else if (!TextRange.isCollapsed(secondaryRange)) {
                        long textColor = layoutInput.style.getColor();
                        Color3 color = new Color3(textColor);
                        // 16 marks an unspecified color
                        if (textColor == 16L) {
                            color = null;
                        }
                        long baseColor = color != null ? color.value : Color3.DEFAULT;
                        // The secondary highlight uses the text color, or the default color when
                        // it is unspecified, at 20% of that color's alpha. For example, an opaque
                        // color gives alpha 0.2.
                        paint.setColor(Color3.withAlpha(baseColor, Color3.alpha(baseColor) * 0.2f));
                        int start = transformedText.mapOffset(TextRange.rangeStart(secondaryRange));
                        int end = transformedText.mapOffset(TextRange.rangeEnd(secondaryRange));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    } else if (!TextRange.isCollapsed(data.selection)) {
                        paint.setColor(highlightColor);
                        long selection = data.selection;
                        int start = transformedText.mapOffset(TextRange.rangeStart(selection));
                        int end = transformedText.mapOffset(TextRange.rangeEnd(selection));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    }
                    // The layout size packs the width in the high 32 bits and the height in the
                    // low 32 bits, and both are compared with the measured paragraph width and
                    // height below.
                    long size = layout.size;
                    // Clip only when the text overflows its bounds and overflow mode 3 is not used
                    boolean clip = true;
                    if (!((int) (size >> 32) < paragraphs.width || paragraphs.exceededMaxLines || (int) (size & 0xffffffffL) < paragraphs.height) || layoutInput.overflow == 3) {
                        clip = false;
                    }
                    if (clip) {
                        // The clip rectangle starts at the origin and takes the layout size,
                        // repacked as float bits: the width in the high half and the height in the
                        // low half.
                        RectValue clipRect = RectUtils.fromOffsetAndSize(0L,
                                (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                                | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL);
                        canvas.save();
                        DrawRequest.clipRect(canvas, clipRect);
                    }
                    SpanStyleData spanStyle = layoutInput.style.spanStyle;
                    TextDecorationStyle decorationValue = spanStyle.decoration;
                    ForegroundStyle foreground = spanStyle.foreground;
                    TextDecorationStyle decoration = decorationValue == null ? TextDecorationStyle.NONE : decorationValue;
                    ShadowStyle shadowValue = spanStyle.shadow;
                    ShadowStyle shadow = shadowValue == null ? ShadowStyle.NONE : shadowValue;
                    DrawStyle drawStyleValue = spanStyle.drawStyle;
                    DrawStyle drawStyle = drawStyleValue == null ? FillStyle.INSTANCE : drawStyleValue;
                    // The finally block restores the canvas only when it was saved for clipping,
                    // so save and restore stay paired even if painting throws.
                    try {
                        BrushValue brush = foreground.getBrush();
                        if (brush != null) {
                            // A brush foreground paints with its alpha, or 1.0 when the foreground
                            // is unspecified; otherwise the text is painted with the foreground
                            // color or the default color.
                            MultiParagraphLayout.paintWithBrush(paragraphs, canvas, brush, foreground != UnspecifiedForeground.INSTANCE ? foreground.getAlpha() : 1.0f, shadow, decoration, drawStyle);
                        } else {
                            long foregroundColor = foreground != UnspecifiedForeground.INSTANCE ? foreground.getColor() : Color3.DEFAULT;
                            MultiParagraphLayout.paintWithColor(paragraphs, canvas, foregroundColor, shadow, decoration, drawStyle);
                        }
                    } finally {
                        if (clip) {
                            canvas.restore();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 11:
                return DashboardKt.observeLifecycle((LifecycleOwner) this.first, (DashboardViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 12:
                FloatHolder totalVelocity = (FloatHolder) this.first;
                ScrollPhysics physics = (ScrollPhysics) this.second;
                FloatHolder previousTotalVelocity = (FloatHolder) this.third;
                AnimationRun launchWhenChanged = (AnimationRun) obj;
                // The change since the last frame is the animated value minus the stored total.
                // For example, a value of 30 after a total of 20 gives 10, which the physics tries
                // to use.
                float floatValue2 = ((Number) launchWhenChanged.valueState.getValue()).floatValue() - totalVelocity.value;
                float consumed = physics.consume(floatValue2);
                // The total and the velocity are saved before the cancel check, so the next frame
                // measures from this value.
                totalVelocity.value = ((Number) launchWhenChanged.valueState.getValue()).floatValue();
                previousTotalVelocity.value = ((Number) launchWhenChanged.animation.velocityConverter.invoke(launchWhenChanged.velocityVector)).floatValue();
                // Cancels the animation when more than half a unit goes unused. For example, 10
                // requested and 9.2 used leaves 0.8 and stops it, while 9.6 used leaves 0.4 and
                // lets it go on.
                if (Math.abs(floatValue2 - consumed) > 0.5f) {
                    launchWhenChanged.cancelAnimation();
                }
                return Unit.INSTANCE;
            case 13:
                TextContextMenuData items = (TextContextMenuData) this.first;
                Context localContext = (Context) this.second;
                EventData textManager = (EventData) this.third;
                MenuBuilder forEach = (MenuBuilder) obj;
                // Adds one menu entry per component, in list order. Handler items and
                // classification items become menu items, separators become a separator entry, and
                // any other component type is skipped.
                for (Object element : items.components) {
                    MenuComponent item = (MenuComponent) element;
                    if (item instanceof EventHandlerHolder) {
                        EventHandlerHolder handlerItem = (EventHandlerHolder) item;
                        ActionStep labelStep = new ActionStep(7, handlerItem);
                        ComposableLambda handlerIcon = null;
                        // An icon is attached only when iconRes is not zero; a zero resource gives
                        // an item with a label and no icon.
                        if (handlerItem.iconRes != 0) {
                            handlerIcon = new ComposableLambda(-1930700965, true, new DrawableContentLambda(0, handlerItem));
                        }
                        MenuBuilder.addItem(forEach, labelStep, handlerIcon, new TaskDispatcher(14, handlerItem, textManager), 6);
                    } else if (item instanceof ClassificationItem) {
                        ClassificationItem classificationItem = (ClassificationItem) item;
                        // Classification items are dropped entirely when there is no Context.
                        if (localContext != null) {
                            int actionIndex = classificationItem.actionIndex;
                            TextClassification textClassification = classificationItem.classification;
                            // A negative index stands for the classification itself rather than one of its actions
                            if (actionIndex < 0) {
                                LabelLambda classificationLabel = new LabelLambda(3, textClassification);
                                Drawable icon = textClassification.getIcon();
                                MenuBuilder.addItem(forEach, classificationLabel, icon != null ? new ComposableLambda(-1123224187, true, new DrawableContentLambda(2, icon)) : null, new InitializePermissionAction(14, localContext, textClassification), 6);
                            } else {
                                // A non-negative index selects one of the classification's
                                // actions; an index past the end of getActions throws
                                // IndexOutOfBoundsException.
                                RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(actionIndex);
                                boolean isPrimaryAction = actionIndex == 0;
                                // The action at index 0 always gets an icon; any other action gets
                                // one only when shouldShowIcon returns true.
                                MenuBuilder.addItem(forEach, new LabelLambda(4, remoteAction), (isPrimaryAction || remoteAction.shouldShowIcon()) ? new ComposableLambda(-1261173016, true, new DrawableContentLambda(3, remoteAction)) : null, new ActionInvoker(16, remoteAction), 6);
                            }
                        }
                    } else if (item instanceof SeparatorItem) {
                        forEach.entries.add(LoadingIndicator.separator);
                    }
                }
                return Unit.INSTANCE;
            case 14:
                HandlerList list = (HandlerList) this.first;
                SelectionChangeHandler selectionChangeHandler = (SelectionChangeHandler) this.second;
                EffectOwner owner = (EffectOwner) this.third;
                // Adds the handler to the list and returns an EffectDisposer, variant 2, that
                // holds the owner, the handler and the list.
                list.add(selectionChangeHandler);
                return new EffectDisposer(owner, selectionChangeHandler, list, 2);
            case 15:
                AnimationNodeBase offsetAnimationRequesterNode = (OffsetAnimationNode) this.first;
                OffsetInfo info = (OffsetInfo) this.second;
                PlaceableItem placeable = (PlaceableItem) this.third;
                PlacementContext placement = (PlacementContext) obj;
                // Reads the offset from the animation's target value when the node asks for it,
                // and otherwise from the current animated float.
                boolean useTarget = offsetAnimationRequesterNode.useTargetValue();
                AnimatedOffset offsetAnimation = info.animation;
                float offsetValue;
                if (useTarget) {
                    offsetValue = offsetAnimation.getConverter().toFloatValue(((StateFlowHolder) info.animation.targetState).getValue());
                } else {
                    offsetValue = ((AnimatedFloat) offsetAnimation.current).floatValue();
                }
                boolean useTargetAgain = offsetAnimationRequesterNode.useTargetValue();
                // A NaN offset throws OffsetNaNException with the mode, the detail, the converter
                // and the target value, instead of placing the item at an undefined position.
                if (Float.isNaN(offsetValue)) {
                    throw new OffsetNaNException(useTargetAgain, info.detail, info.animation.getConverter(), ((StateFlowHolder) info.animation.targetState).getValue());
                }
                // Horizontal offsets are mirrored in right-to-left layouts
                float direction = NodeLookup.requireLayoutNode(info).layoutDirection != LayoutDirection2.Rtl || info.orientation != Orientation.Horizontal ? 1.0f : -1.0f;
                Orientation orientation = info.orientation;
                // Only one axis gets the offset. For example, a horizontal offset of 12.4 under
                // right-to-left gives x -12.4, which rounds to -12, and y 0; a vertical offset
                // gives x 0 and y the rounded value.
                float offsetX = orientation == Orientation.Horizontal ? direction * offsetValue : 0.0f;
                float offsetY = orientation != Orientation.Vertical ? 0.0f : offsetValue;
                // inPlacement is true only while placeRelative runs and is reset to false right
                // after.
                placement.inPlacement = true;
                placement.placeRelative(placeable, Delay.roundToInt(offsetX), Delay.roundToInt(offsetY), 0.0f);
                Unit unit = Unit.INSTANCE;
                placement.inPlacement = false;
                return Unit.INSTANCE;
            case 16:
                AnimationNodeBase layerNode = (OffsetAnimationNode) this.first;
                if (layerNode.useTargetValue()) {
                    throw null;
                }
                throw null;
            case 17:
                // Passes slots to the grid's onItemVisible in stored order, with obj as the
                // visible index.
                return KnownDevicesGridKt.onItemVisible((Function2) this.first, (KnownDeviceListItem) this.second, (MutableState) this.third, (Integer) obj);
            case 18:
                // Reads the callback from second and the item from first, the layout made by the
                // constructor that swaps function1 and obj.
                return KnownDevicesListKt.onItemVisible((Function1) this.second, (KnownDeviceListItem) this.first, (MutableState) this.third, (Integer) obj);
            case 19:
                return LaylaDashboardKt.observeLifecycle((LifecycleOwner) this.first, (LaylaDashboardViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 20:
                return LaylaLinkedDevicesScreenKt.observeLifecycle((LifecycleOwner) this.first, (LaylaLinkedDevicesViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 21:
                return LaylaRemapScreenKt.observeLifecycle((LifecycleOwner) this.first, (LaylaRemapViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 22:
                return LaylaSupportedDeviceListScreenKt.observeLifecycle((LifecycleOwner) this.first, (LaylaSupportedDeviceListViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 23:
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) this.first;
                ConnectionStateListener localConnectionStateListener = (ConnectionStateListener) this.third;
                Function1 onBatteryUpdate = (Function1) this.second;
                // One ValueHolder goes to both the observer and the returned disposer, so they
                // share the same holder for this effect.
                ValueHolder holder = new ValueHolder();
                ConnectionLifecycleObserver connectionObserver = new ConnectionLifecycleObserver(localConnectionStateListener, holder, onBatteryUpdate, 0);
                lifecycleOwner2.getLifecycle().addObserver(connectionObserver);
                return new EffectDisposer(lifecycleOwner2, connectionObserver, holder);
            case 24:
                // Passes the sheet state slots and the layout info to onSheetPositioned and
                // returns its result.
                return ModalBottomSheetLayoutKt.onSheetPositioned((MutableState) this.first, (FloatHolder) this.second, (SheetState) this.third, (LayoutInfo) obj);
            case 25:
                SizeState animation = (SizeState) this.first;
                InsetValues cornerRadiusDp = (InsetValues) this.second;
                AxisAlignment alignment = (AxisAlignment) this.third;
                ScopeCast layoutScope = (ScopeCast) obj;
                // The animated size packs the width in the high 32 bits and the height in the low
                // 32 bits; a width of zero or less draws the content unclipped.
                long packedSize = ((PackedSize) animation.get()).packed;
                float animatedWidth = Float.intBitsToFloat((int) (packedSize >> 32));
                if (animatedWidth > 0.0f) {
                    LayoutDrawScope drawLayoutScope = (LayoutDrawScope) layoutScope;
                    float indicatorWidthPx = drawLayoutScope.toPx(4.0f);
                    CanvasScope canvasScope = drawLayoutScope.canvasScope;
                    float startInsetPx = drawLayoutScope.toPx(cornerRadiusDp.startInset(drawLayoutScope.getLayoutDirection()));
                    float endInsetPx = drawLayoutScope.toPx(cornerRadiusDp.endInset(drawLayoutScope.getLayoutDirection()));

                    // The indicator is aligned within the canvas width minus the start and end
                    // insets, and then moved right by the start inset.
                    float alignedStart = alignment.align(Delay.roundToInt(animatedWidth), Delay.roundToInt(Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) - startInsetPx - endInsetPx), drawLayoutScope.getLayoutDirection()) + startInsetPx;
                    float halfWidth = animatedWidth / 2.0f;
                    float alignToIndicator = alignedStart + halfWidth;
                    // The clip spans the indicator width plus 4 dp on each side, kept inside 0 and
                    // the canvas width. For example, if the width is 100, the aligned start is 100
                    // and 4 dp is 8 px, then the clip runs from 92 to 208.
                    float left = (alignToIndicator - halfWidth - indicatorWidthPx) < 0 ? 0 : alignToIndicator - halfWidth - indicatorWidthPx;
                    float right = (alignToIndicator + halfWidth + indicatorWidthPx) > Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) ? Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) : alignToIndicator + halfWidth + indicatorWidthPx;
                    float animatedHeight = Float.intBitsToFloat((int) (packedSize & 0xffffffffL));
                    // Vertically the clip is centered on zero and spans the animated height, from
                    // minus half to plus half.
                    float top = -animatedHeight / 2f;
                    float bottom = animatedHeight / 2f;
                    CanvasDrawContext drawContext = canvasScope.drawContext;
                    // The draw size is saved with the canvas so that the finally block can restore
                    // both, even if drawContent throws.
                    long savedSize = drawContext.getSize();
                    drawContext.getCanvas().save();
                    try {
                        ((CanvasDrawContext) ((MultiTypeWrapper) drawContext.transform).drawContext).getCanvas().clipRect(left, top, right, bottom, 0);
                        drawLayoutScope.drawContent();
                    } finally {
                        LogUtils.restoreCanvas(drawContext, savedSize);
                    }
                } else {
                    ((LayoutDrawScope) layoutScope).drawContent();
                }
                return Unit.INSTANCE;
            case 26:
                return PairGuideScreenKt.observeLifecycle((LifecycleOwner) this.first, (PairGuideViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 27:
                return PairScreenKt.observeLifecycle((LifecycleOwner) this.first, (PairViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
            case 28:
                View caller3 = (View) this.first;
                ColorPatternAdapter colorPatternAdapter = (ColorPatternAdapter) this.second;
                RecyclerView.ViewHolder patternHolder = (ColorPatternViewHolder) this.third;
                if (patternHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return Unit.INSTANCE;
                }
                caller3.performHapticFeedback(1);
                // The previous selection is kept so that both the old and the new rows are
                // redrawn. For example, moving from 2 to 5 notifies 2 and then 5, while -1 means
                // there was no earlier row to notify.
                int selectedItemIndex = colorPatternAdapter.selectedPosition;
                colorPatternAdapter.selectedPosition = patternHolder.getAbsoluteAdapterPosition();
                if (selectedItemIndex != -1) {
                    colorPatternAdapter.notifyItemChanged(selectedItemIndex);
                }
                WavePatterns patternLiveData = colorPatternAdapter.patterns;
                Object selectedItem = colorPatternAdapter.items.get(patternHolder.getAbsoluteAdapterPosition());
                ColorListFactory pattern = (ColorListFactory) selectedItem;
                // The chosen pattern is stored on the shared patterns object before the rows are
                // redrawn and the callback runs.
                patternLiveData.selected = pattern;
                colorPatternAdapter.notifyItemChanged(colorPatternAdapter.selectedPosition);
                ColorPointCallback selectionCallback = colorPatternAdapter.onItemSelected;
                // The selection callback is optional; when it is null the selection still changes
                // and the rows are still redrawn.
                if (selectionCallback != null) {
                    Object callbackItem = colorPatternAdapter.items.get(patternHolder.getAbsoluteAdapterPosition());
                    selectionCallback.invoke(callbackItem, patternHolder.getAbsoluteAdapterPosition());
                }
                return Unit.INSTANCE;
            default:
                return ProductListKt.observeLifecycle((LifecycleOwner) this.first, (ProductListViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
        }

    }
    
}
