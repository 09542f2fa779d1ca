/*
 * Uses one three-argument function class for many callbacks: switching_field picks a branch in
 * invoke, and target is the object that branch works on. The branches cover composable screen
 * content, equalizer band updates, text selection changes, navigation route building, layout
 * measurement and cancellation. Several branches use the composer's remembered slots and rebuild a
 * value only when its inputs change. Case 13 creates a case 14 instance over a TextLayoutCache and
 * uses it as a layout function, so the two cases share that cache.
 */
package unnamed;

import com.daltanor.audio.ui.components.ThemeIconTextKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListDeviceGroup;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListScreenKt;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqCustomiseSheetKt;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel;
import com.daltanor.audio.ui.product.landing.add.AddDeviceScreenKt;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesScreenKt;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SwitchFunction3 implements Function3 {
    /**
     * Values 0 to 15 have their own branches, and any other value falls into the default equalizer
     * branch.
     */
    public final int switching_field;
    /**
     * The captured object, cast in each branch to the type that branch needs.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.switching_field;
        // Used only by case 3 as its result: it starts true and is cleared on each path that
        // applies no change.
        boolean booleanValue = true;
        // The composer's marker for an empty remembered slot, which the remember steps below
        // compare against.
        EmptyMarker emptyMarker = SharedValueHolder.sharedValue;
        Object obj4 = this.target;
        switch (i) {
            case 0:
                // Case 0 hands the view model and the three arguments to the add-device button
                // content.
                return AddDeviceScreenKt.AddDeviceButtonContent((AddDeviceViewModel) obj4, (SlotContent) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return CSFeedbackListScreenKt.renderGroupTitle((CSFeedbackListDeviceGroup) obj4, (ItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Case 2 passes the first argument, as a Throwable, to the captured LambdaDispatcher
            // and returns Unit.
            case 2:
                ((LambdaDispatcher) obj4).invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 3:
                // Case 3 takes a new selection start, end and flag, applies it to the text field
                // state if allowed, and reports whether it did.
                SelectionHandler selectionHandler = (SelectionHandler) obj4;
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                boolean booleanValue3 = ((Boolean) obj3).booleanValue();
                // When the flag is false, both offsets are first mapped through
                // offsetMapper.transform; when it is true, they are used as given.
                if (!booleanValue3) {
                    intValue = selectionHandler.offsetMapper.transform(intValue);
                }
                if (!booleanValue3) {
                    intValue2 = selectionHandler.offsetMapper.transform(intValue2);
                }
                if (selectionHandler.enabled) {
                    // The selection is packed as start in the high and end in the low 32 bits.
                    long j = selectionHandler.value.selection;
                    int i2 = PackedRange.ZERO;
                    // For example, a packed value of (3L << 32) | 7 gives a current start of 3 and
                    // a current end of 7.
                    int i3 = (int) (j >> 32);
                    int i4 = (int) (j & 4294967295L);
                    // A selection equal to the current one changes nothing and returns false.
                    if (intValue != i3 || intValue2 != i4) {
                        // Offsets are valid from 0 up to the text length, end included. With a
                        // text of length 5, the range (2, 6) ends selection mode, hides the
                        // handles and returns false without sending a new value.
                        if (Math.min(intValue, intValue2) < 0 || Math.max(intValue, intValue2) > selectionHandler.value.text.text.length()) {
                            selectionHandler.manager.setSelecting(false);
                            selectionHandler.manager.setHandleState(HandleState.None);
                            booleanValue = false;
                        } else {
                            // A collapsed range, such as (4, 4), or a true flag leaves selection
                            // mode. Any other range enters it through enterSelection(true).
                            if (booleanValue3 || intValue == intValue2) {
                                selectionHandler.manager.setSelecting(false);
                                selectionHandler.manager.setHandleState(HandleState.None);
                            } else {
                                selectionHandler.manager.enterSelection(true);
                            }
                            ValueCallback valueCallback = selectionHandler.state.onValueChange;
                            AnnotatedText annotatedText = selectionHandler.value.text;
                            // The callback receives a new snapshot with the same text and the new
                            // range, and the branch returns true.
                            long range = ViewUtils.packRange(intValue, intValue2);
                            valueCallback.invoke(new ValueSnapshot(annotatedText, range, null));
                        }
                    } else {
                        booleanValue = false;
                    }
                } else {
                    booleanValue = false;
                }
                return Boolean.valueOf(booleanValue);
            case 4:
                return CustomEqualizerSheetKt.setBandValue((CustomEqualizerSheetViewModel) obj4, (Integer) obj, (Integer) obj2, (Boolean) obj3);
            case 5:
                StateOwner stateOwner = (StateOwner) obj4;
                Combinable combinable = (Combinable) obj;
                Composer composer = (Composer) obj2;
                ((Integer) obj3).getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Case 5 remembers one OwnedState inside composer groups. The start and end calls
                // must stay balanced and keep their keys for the composer's slot positions to line
                // up.
                composerImpl.startGroup(-353972293);
                stateOwner.getClass();
                composerImpl.startGroup(1257603829);
                EmptyMarker emptyMarker2 = EmptyMarker.DEFAULT;
                composerImpl.endGroup(false);
                // A new OwnedState is created when the slot is still empty or when the composer
                // reports EmptyMarker.DEFAULT as changed; otherwise the remembered one is
                // returned.
                boolean changed = composerImpl.changed(emptyMarker2);
                Object cached = composerImpl.rememberedValue();
                if (changed || cached == emptyMarker) {
                    cached = new OwnedState();
                    composerImpl.updateRememberedValue(cached);
                }
                OwnedState ownedState = (OwnedState) cached;
                composerImpl.endGroup(false);
                return ownedState;
            case 6:
                return KnownDevicesScreenKt.renderAddDeviceButton((KnownDevicesViewModel) obj4, (SlotContent) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return MicCustomEqualizerSheetKt.updateBandValue((MicCustomEqualizerViewModel) obj4, (Integer) obj, (Integer) obj2, (Boolean) obj3);
            case 8:
                WaiterSlot waiterSlot = (WaiterSlot) obj4;
                // The slot is cleared through its atomic updater before resume(null) is called, so
                // it is already empty when resumed code runs.
                WaiterSlot.UPDATER.set(waiterSlot, null);
                waiterSlot.resume(null);
                return Unit.INSTANCE;
            case 9:
                RouteBuilder routeBuilder = (RouteBuilder) obj4;
                int intValue3 = ((Integer) obj).intValue();
                String str = (String) obj2;
                ArgumentType argumentType = (ArgumentType) obj3;
                str.getClass();
                argumentType.getClass();
                // Case 9 adds one route argument. It goes into the path unless its type is a
                // QueryArgumentType or the serializer descriptor marks that element index
                // optional. For example, a required "id" extends the path with "/" and its
                // placeholder, while an optional "page" is added as the query parameter
                // page={page}.
                ParamLocation paramLocation = !(argumentType instanceof QueryArgumentType) && !((DescribedSerializer) routeBuilder.serializer).getDescriptor().isElementOptional(intValue3) ? ParamLocation.PATH : ParamLocation.QUERY;
                switch (paramLocation) {
                    case PATH:
                        // The path segment is "/" followed by the placeholder that
                        // StringFormatting.surround builds from the name.
                        String placeholder = StringFormatting.surround('}', "{", str);
                        routeBuilder.path = (String) routeBuilder.path + "/" + placeholder;
                        break;
                    case QUERY:
                        routeBuilder.addQueryParameter(str, "{" + str + "}");
                        break;
                    default:
                        UnreachableCode.fail();
                        return null;
                }
                return Unit.INSTANCE;
            // Case 10 calls cancel on the captured handle and returns Unit.
            case 10:
                ((CancelHandle) obj4).cancel();
                return Unit.INSTANCE;
            case 11:
                OrientedNode orientedNode = (OrientedNode) obj4;
                LayoutScope layoutScope = (LayoutScope) obj;
                // Case 11 measures the child with the constraints unchanged and lays it out at its
                // measured size, with a MIDDLE alignment line.
                MeasuredItem measured = ((MeasurableChild) obj2).measure(((ConstraintsValue) obj3).value);
                // When Dp.equalTo reports the two NaN values as equal, the line sits at half the
                // width for vertical orientation and half the height otherwise. For example, a 40
                // by 20 child in vertical orientation gets 20. Otherwise the position comes from
                // roundToPx.
                int i6 = Dp.equalTo(Float.NaN, Float.NaN) ? orientedNode.orientation == Orientation.Vertical ? measured.width / 2 : measured.height / 2 : layoutScope.roundToPx(Float.NaN);
                int i7 = measured.width;
                int i8 = measured.height;
                PlaceLambda placeLambda = new PlaceLambda(9, measured);
                Map singletonMap = Collections.singletonMap(LineKeys.MIDDLE, Integer.valueOf(i6));
                singletonMap.getClass();
                return layoutScope.layout(i7, i8, singletonMap, placeLambda);
            case 12:
                SelectionManager selectionManager = (SelectionManager) obj4;
                Combinable combinable2 = (Combinable) obj;
                Composer composer2 = (Composer) obj2;
                ((Integer) obj3).getClass();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // Case 12 remembers three things: an offset state that starts at 0, a function
                // rebuilt when the selection manager instance changes, and an updater rebuilt when
                // the density changes. It then attaches the function and the updater to the
                // incoming combinable.
                composerImpl2.startGroup(1980580247);
                DensityInfo densityInfo = (DensityInfo) composerImpl2.consume(LocalValues.DENSITY);
                Object cached2 = composerImpl2.rememberedValue();
                // This state is created only once and is never rebuilt, so both the function and
                // the updater always work on the same state.
                if (cached2 == emptyMarker) {
                    cached2 = CollectAsStateHelper.create(new OffsetValue(0L));
                    composerImpl2.updateRememberedValue(cached2);
                }
                MutableState mutableState = (MutableState) cached2;
                boolean changedInstance = composerImpl2.changedInstance(selectionManager);
                Object cached3 = composerImpl2.rememberedValue();
                if (changedInstance || cached3 == emptyMarker) {
                    cached3 = new InitializePermissionAction(16, selectionManager, mutableState);
                    composerImpl2.updateRememberedValue(cached3);
                }
                Function0 function0 = (Function0) cached3;
                boolean changed2 = composerImpl2.changed(densityInfo);
                Object cached4 = composerImpl2.rememberedValue();
                if (changed2 || cached4 == emptyMarker) {
                    cached4 = new OffsetUpdater(densityInfo, mutableState, 0);
                    composerImpl2.updateRememberedValue(cached4);
                }
                Function1 function1 = (Function1) cached4;
                SharedSpec sharedSpec = SpecDefaults.DEFAULT;
                // PairLambda(22, …) carries the function and the updater together into the
                // attached element.
                Combinable result = CombinableExtensions.attach(combinable2, new PairLambda(22, function0, function1));
                composerImpl2.endGroup(false);
                return result;
            case 13:
                TextStyleSpec textStyleSpec = (TextStyleSpec) obj4;
                Combinable combinable3 = (Combinable) obj;
                Composer composer3 = (Composer) obj2;
                ((Integer) obj3).getClass();
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                // Case 13 computes and caches a minimum text size from the style, density, font
                // resolver and layout direction. It returns a layout that enforces that size
                // through case 14.
                composerImpl3.startGroup(1582736677);
                DensityInfo densityInfo2 = (DensityInfo) composerImpl3.consume(LocalValues.DENSITY);
                FontResolver fontResolver = (FontResolver) composerImpl3.consume(LocalValues.FONT_RESOLVER);
                LayoutDir layoutDir = (LayoutDir) composerImpl3.consume(LocalValues.LAYOUT_DIR);
                // The non-short-circuit | makes both change checks run on every pass, which keeps
                // the composer's remembered-slot order the same each time.
                boolean changed3 = composerImpl3.changed(textStyleSpec) | composerImpl3.changedInt(layoutDir.ordinal());
                Object cached5 = composerImpl3.rememberedValue();
                if (changed3 || cached5 == emptyMarker) {
                    cached5 = ColorFormat.resolve(textStyleSpec, layoutDir);
                    composerImpl3.updateRememberedValue(cached5);
                }
                TextStyleSpec resolvedStyle = (TextStyleSpec) cached5;
                boolean changed4 = composerImpl3.changed(fontResolver) | composerImpl3.changed(resolvedStyle);
                Object cached6 = composerImpl3.rememberedValue();
                if (changed4 || cached6 == emptyMarker) {
                    SpanStyleSpec spanStyle = resolvedStyle.spanStyle;
                    FontFamilyRef family = spanStyle.family;
                    FontWeightValue weight = spanStyle.weight;
                    // Missing span values fall back to defaults before font resolution: NORMAL for
                    // the weight, 0 for the style and 65535 for the synthesis.
                    FontWeightValue resolvedWeight = weight == null ? FontWeightValue.NORMAL : weight;
                    FontStyleValue style = spanStyle.style;
                    int styleValue = style != null ? style.value : 0;
                    FontSynthesisValue synthesis = spanStyle.synthesis;
                    int synthesisValue = synthesis != null ? synthesis.value : 65535;
                    cached6 = ((DefaultFontResolver) fontResolver).resolve(family, resolvedWeight, styleValue, synthesisValue);
                    composerImpl3.updateRememberedValue(cached6);
                }
                StateValue stateValue = (StateValue) cached6;
                Object cached7 = composerImpl3.rememberedValue();
                // The cache object is created once and afterwards only updated in place.
                if (cached7 == emptyMarker) {
                    Object initialValue = stateValue.getValue();
                    TextLayoutCache newCache = new TextLayoutCache();
                    cached7 = newCache;
                    newCache.layoutDir = layoutDir;
                    newCache.density = densityInfo2;
                    newCache.fontResolver = fontResolver;
                    newCache.style = textStyleSpec;
                    newCache.typeface = initialValue;
                    newCache.minSize = TextMeasureUtil.computeMinSize(textStyleSpec, densityInfo2, fontResolver);
                    composerImpl3.updateRememberedValue(cached7);
                }
                TextLayoutCache layoutCache = (TextLayoutCache) cached7;
                Object value = stateValue.getValue();
                // Any difference in layout direction, density, font resolver, resolved style or
                // current typeface value refreshes the cache fields and recomputes minSize on the
                // same object.
                if (layoutDir != layoutCache.layoutDir || !Intrinsics.areEqual(densityInfo2, layoutCache.density) || !Intrinsics.areEqual(fontResolver, layoutCache.fontResolver) || !Intrinsics.areEqual(resolvedStyle, layoutCache.style) || !Intrinsics.areEqual(value, layoutCache.typeface)) {
                    layoutCache.layoutDir = layoutDir;
                    layoutCache.density = densityInfo2;
                    layoutCache.fontResolver = fontResolver;
                    layoutCache.style = resolvedStyle;
                    layoutCache.typeface = value;
                    layoutCache.minSize = TextMeasureUtil.computeMinSize(resolvedStyle, densityInfo2, fontResolver);
                }
                // The case 14 function is rebuilt only when the cache instance changes. Because
                // the cache is updated in place, that function reads the latest minSize each time
                // it measures.
                boolean changedInstance2 = composerImpl3.changedInstance(layoutCache);
                Object cached8 = composerImpl3.rememberedValue();
                if (changedInstance2 || cached8 == emptyMarker) {
                    cached8 = new SwitchFunction3(14, layoutCache);
                    composerImpl3.updateRememberedValue(cached8);
                }
                Combinable result2 = ColorMath.withLayout(CombinableCompanion.EMPTY, (Function3) cached8);
                composerImpl3.endGroup(false);
                return result2;
            case 14:
                TextLayoutCache layoutCache2 = (TextLayoutCache) obj4;
                LayoutScope layoutScope2 = (LayoutScope) obj;
                MeasurableChild measurable = (MeasurableChild) obj2;
                ConstraintsValue constraints = (ConstraintsValue) obj3;
                // Case 14 reads minSize with the width in the high 32 bits and the height in the
                // low 32 bits. Each value is clamped into the incoming constraint range; for
                // example, a width of 100 under a range of 0 to 80 becomes 80.
                long j2 = layoutCache2.minSize;
                // The clamped width and height go to ConstraintsValue.copyOf with the incoming
                // constraints, and the child is measured with the result.
                MeasuredItem measured2 = measurable.measure(ConstraintsValue.copyOf(constraints.value, MathUtils2.clamp((int) (j2 >> 32), ConstraintsValue.minWidth(constraints.value), ConstraintsValue.maxWidth(constraints.value)), 0, MathUtils2.clamp((int) (j2 & 4294967295L), ConstraintsValue.minHeight(constraints.value), ConstraintsValue.maxHeight(constraints.value)), 0, 10));
                int i11 = measured2.width;
                int i12 = measured2.height;
                PlaceLambda placeLambda2 = new PlaceLambda(12, measured2);
                EmptyMap emptyMap2 = EmptyMap.INSTANCE;
                // The layout takes the child's measured size and reports no alignment lines.
                return layoutScope2.layout(i11, i12, emptyMap2, placeLambda2);
            case 15:
                // Case 15 renders the captured image item with the given string.
                return ThemeIconTextKt.themeImageContent((ItemWidget.Image) obj4, (String) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Any other switching_field value sends the band change to the V2 equalizer sheet.
                return V2EqCustomiseSheetKt.onBandValueChanged((V2EqCustomiseSheetViewModel) obj4, (Integer) obj, (Integer) obj2, (Boolean) obj3);
        }
    }

    /**
     * The third argument is not stored, so this constructor behaves the same as the two-argument
     * one.
     */
    public SwitchFunction3(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.target = obj;
    }

    public SwitchFunction3(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }
}
