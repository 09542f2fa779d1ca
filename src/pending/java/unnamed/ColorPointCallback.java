/*
 * Routes one two-argument Kotlin callback to one of several unrelated behaviors, chosen by the
 * switchId given as the last constructor argument. Each branch casts its two arguments, and most
 * also cast the bound receiver held by the callable-reference base, to types fixed for that
 * branch. The branches cover color-picker slider and hue-point changes, swapping a wave-pattern
 * factory, mapping credential error codes, focus pinning and focus tracking, a nullable-element
 * check, collector launching, and type subtype and equivalence tests. Any switchId other than 0 to
 * 9 falls through to the equivalence test.
 */
package unnamed;

import android.graphics.Color;

import com.dorlaren.view.hue.MultiHuePicker;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ColorPointCallback extends CallableReferenceBase implements Function2 {
    /**
     * Selects the branch taken by invoke; it is fixed at construction, so one instance always
     * performs the same behavior.
     */
    public final int switchId;

    /**
     * The remaining arguments go to the base class, with i2 moved ahead of the class argument.
     */
    public ColorPointCallback(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.switchId = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        PinHandle pinHandle = null;
        ArrayList arrayList = null;
        boolean z = true;
        // Slider branch: obj is the picked color int and obj2 its intensity.
        if (i == 0) {
            int color = ((Number) obj).intValue();
            int intensity = ((Number) obj2).intValue();
            ColorPickerFragment colorPickerFragment = (ColorPickerFragment) this.receiver;
            ChromaKitMode chromaKitMode = colorPickerFragment.currentMode;
            if (chromaKitMode != null) {
                arrayList = chromaKitMode.colorSlots;
            }
            // Nothing happens unless a current mode exists and has at least one color slot.
            if (arrayList != null && !arrayList.isEmpty()) {
                // The intensity is applied to the selected slot before the color itself is stored.
                colorPickerFragment.applyIntensity(intensity, colorPickerFragment.selectedIndex);
                ChromaKitMode chromaKitMode2 = colorPickerFragment.currentMode;
                if (chromaKitMode2 != null) {
                    // Editing slot 1 while its second color is muted unmutes both the picker thumb
                    // and the mode flag, so the edit shows.
                    if (colorPickerFragment.selectedIndex == 1 && chromaKitMode2.secondColorMuted) {
                        ColorPickerBinding colorPickerBinding = colorPickerFragment.binding;
                        colorPickerBinding.huePicker.setMuteSecondColorThumb(false);
                        chromaKitMode2.secondColorMuted = false;
                    }
                    int selected = colorPickerFragment.selectedIndex;
                    // The color is written into the selected slot and that slot becomes the mode's
                    // active index.
                    chromaKitMode2.colors.set(selected, color);
                    chromaKitMode2.activeIndex = selected;
                    colorPickerFragment.selectedIndex = selected;
                    colorPickerFragment.updateHexHints(color);
                    ColorPickerBinding colorPickerBinding2 = colorPickerFragment.binding;
                    MultiHuePicker multiHuePicker = colorPickerBinding2.huePicker;
                    Logger4.tree.log(TextConcat.join(intensity, "multi color onSliderChanged  intensity "));
                    // The bounds check protects the picker's own list; intensity 0 to 255 is
                    // scaled to a 0 to 1 HSV value, so 128 becomes about 0.502, and the thumb
                    // description is rebuilt from the new HSV.
                    if (!multiHuePicker.colors.isEmpty() && multiHuePicker.selectedIndex < multiHuePicker.colors.size()) {
                        ((HsvColor) multiHuePicker.colors.get(multiHuePicker.selectedIndex)).setValue(intensity / 255.0f);
                        ((ColorThumb) multiHuePicker.thumbs.get(multiHuePicker.selectedIndex))
                                .setContentDescription(ColorFormat.describe(Color.HSVToColor(((HsvColor) multiHuePicker.colors.get(multiHuePicker.selectedIndex)).hsv)));
                    }
                    colorPickerFragment.setCurrentColor(color);
                    // The listener is told last, so it sees the mode with the new color already
                    // stored.
                    ColorPickerListener colorPickerListener = colorPickerFragment.listener;
                    if (colorPickerListener != null) {
                        ModeGroup modeGroup = colorPickerFragment.modeGroup;
                        colorPickerListener.onEffectApply(chromaKitMode2, modeGroup.mode);
                    }
                }
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            // Factory branch: the new factory goes onto the mode's wave patterns when they exist.
            ColorListFactory colorListFactory = (ColorListFactory) obj;
            ((Number) obj2).intValue();
            ColorPickerFragment colorPickerFragment2 = (ColorPickerFragment) this.receiver;
            ChromaKitMode chromaKitMode3 = colorPickerFragment2.currentMode;
            if (chromaKitMode3 != null) {
                WavePatterns wavePatterns = chromaKitMode3.wavePatterns;
                if (wavePatterns != null) {
                    wavePatterns.factory = colorListFactory;
                }
                // The listener is still told when the mode has no wave patterns, as long as a mode
                // exists.
                ColorPickerListener colorPickerListener2 = colorPickerFragment2.listener;
                if (colorPickerListener2 != null) {
                    ModeGroup modeGroup2 = colorPickerFragment2.modeGroup;
                    colorPickerListener2.onEffectApply(chromaKitMode3, modeGroup2.mode);
                }
            }
            return Unit.INSTANCE;
        } else if (i == 2) {
            // Credential branch, with no receiver: each recognized code gives a CredentialError
            // carrying its own kind number and the message str; a null or unknown code gets kind
            // 4.
            String code = (String) obj;
            String str = (String) obj2;
            if (code != null && code.equals("GET_NO_CREDENTIALS")) {
                return new CredentialError(str, 7);
            }
            return code != null && code.equals("GET_CANCELED_TAG") ? new CredentialError(str, 0) : code != null && code.equals("GET_INTERRUPTED") ? new CredentialError(str, 2) : new CredentialError(str, 4);
        } else if (i == 3) {
            // Pinning branch, called with the old and new focus states.
            FocusSnapshot previousState = (FocusSnapshot) obj;
            FocusSnapshot newState = (FocusSnapshot) obj2;
            FocusPinningNode pinningNode = (FocusPinningNode) this.receiver;
            // It acts only while the node is attached and only when focus actually changes; a
            // repeat of the same state is ignored.
            if (pinningNode.isAttached()) {
                boolean zIsFocused = newState.isFocused();
                if (zIsFocused != previousState.isFocused()) {
                    if (zIsFocused) {
                        ValueHolder holder = new ValueHolder();
                        // observeReads runs the supplier, which fills the holder with a handle;
                        // that handle is pinned and stored, or pinHandle becomes null if none was
                        // found.
                        Alignment3.observeReads(pinningNode, new FloatSupplier(11, holder, pinningNode));
                        PinHandle observedHandle = (PinHandle) holder.value;
                        if (observedHandle != null) {
                            observedHandle.pin();
                            pinHandle = observedHandle;
                        }
                        pinningNode.pinHandle = pinHandle;
                    } else {
                        // Losing focus releases the held handle and clears it, so no pin outlives
                        // the focus.
                        PinHandle currentHandle = pinningNode.pinHandle;
                        if (currentHandle != null) {
                            currentHandle.release();
                        }
                        pinningNode.pinHandle = null;
                    }
                }
            }
            return Unit.INSTANCE;
        } else if (i == 4) {
            FocusSnapshot previousState2 = (FocusSnapshot) obj;
            FocusSnapshot newState2 = (FocusSnapshot) obj2;
            // Tracking branch: the same focus-change guard as pinning, with extra notifications.
            FocusTrackingNode trackingNode = (FocusTrackingNode) this.receiver;
            if (trackingNode.isAttached()) {
                boolean zIsFocused2 = newState2.isFocused();
                if (zIsFocused2 != previousState2.isFocused()) {
                    // The user callback gets the new focus flag before any pinning or events.
                    Function1 function1 = trackingNode.onFocusChanged;
                    if (function1 != null) {
                        function1.invoke(Boolean.valueOf(zIsFocused2));
                    }
                    LocalKey boundsKey = FocusLocals.FOCUSED_BOUNDS;
                    if (zIsFocused2) {
                        // Gaining focus also launches a coroutine on the node's scope.
                        WithContextHelper.launch(trackingNode.getCoroutineScope(), null, null, new SuspendLambdaSwitch(trackingNode, null, 4), 3);
                        ValueHolder holder2 = new ValueHolder();
                        Alignment3.observeReads(trackingNode, new TaskDispatcher(18, holder2, trackingNode));
                        PinHandle observedHandle2 = (PinHandle) holder2.value;
                        if (observedHandle2 != null) {
                            observedHandle2.pin();
                        }
                        trackingNode.pinHandle = observedHandle2;
                        BoundsNode boundsNode = trackingNode.boundsNode;
                        // The bounds change is published only when the bounds node is attached
                        // too.
                        if (boundsNode != null && boundsNode.isAttached() && trackingNode.isAttached()) {
                            StringResolver.notifyChanged(trackingNode, boundsKey);
                        }
                    } else {
                        PinHandle currentHandle2 = trackingNode.pinHandle;
                        if (currentHandle2 != null) {
                            currentHandle2.release();
                        }
                        trackingNode.pinHandle = null;
                        if (trackingNode.isAttached()) {
                            StringResolver.notifyChanged(trackingNode, boundsKey);
                        }
                    }
                    // The node is invalidated on every real focus change, in either direction.
                    ComposeUpdater.requireNode(trackingNode).invalidate();
                    ChromaFlow chromaFlow = trackingNode.interactionSource;
                    if (chromaFlow != null) {
                        FocusEvent focusEvent = trackingNode.focusEvent;
                        // On gaining focus, any leftover focus event is closed with an
                        // UnfocusEvent before a new FocusEvent is emitted, so each FocusEvent gets
                        // at most one matching unfocus.
                        if (zIsFocused2) {
                            if (focusEvent != null) {
                                trackingNode.emitInteraction(chromaFlow, new UnfocusEvent(focusEvent));
                                trackingNode.focusEvent = null;
                            }
                            FocusEvent newFocusEvent = new FocusEvent();
                            trackingNode.emitInteraction(chromaFlow, newFocusEvent);
                            trackingNode.focusEvent = newFocusEvent;
                        } else if (focusEvent != null) {
                            trackingNode.emitInteraction(chromaFlow, new UnfocusEvent(focusEvent));
                            trackingNode.focusEvent = null;
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        } else if (i == 5) {
            DataDescriptor dataDescriptor = (DataDescriptor) obj;
            int index = ((Number) obj2).intValue();
            // Element-check branch: requiredNullable is true only when the element at index is not
            // optional and its descriptor is nullable. For example, an optional nullable element
            // gives false, and the flag is also returned.
            ElementCheck elementCheck = (ElementCheck) this.receiver;
            if (dataDescriptor.isElementOptional(index) || !dataDescriptor.getElementDescriptor(index).isNullable()) {
                z = false;
            }
            elementCheck.requiredNullable = z;
            return z;
        } else if (i == 6) {
            // Hue-point branch: obj is the thumb position and obj2 the color under it.
            ThumbPosition thumbPosition = (ThumbPosition) obj;
            HsvColor hsvColor2 = (HsvColor) obj2;
            MultiHuePicker multiHuePicker2 = (MultiHuePicker) this.receiver;
            try {
                LogTree tree = Logger4.tree;
                float[] fArr = hsvColor2.hsv;
                tree.log("[onColorPointListener] hue " + fArr[0] + " sat " + fArr[1] + "  value " + fArr[2]);
                if (multiHuePicker2.colors.size() != 0) {
                    ArrayList arrayList2 = multiHuePicker2.colors;
                    int i5 = multiHuePicker2.selectedIndex;
                    // The stored color keeps its old value component, so moving the point changes
                    // only hue and saturation. For example, an old value of 0.4 and a new HSV of
                    // (120, 0.5, 1.0) store (120, 0.5, 0.4).
                    arrayList2.set(i5, new HsvColor(fArr[0], fArr[1], ((HsvColor) arrayList2.get(i5)).hsv[2]));
                }
                ColorThumb selectedThumb = multiHuePicker2.selectedPointer;
                // The indicator uses the full new HSV, including its value, while the description
                // uses the stored color.
                int indicatorColor = Color.HSVToColor(fArr);
                if (selectedThumb != null) {
                    selectedThumb.setIndicatorColor(indicatorColor);
                    selectedThumb.setContentDescription(ColorFormat.describe(Color.HSVToColor(((HsvColor) multiHuePicker2.colors.get(multiHuePicker2.selectedIndex)).hsv)));
                }
                multiHuePicker2.moveThumb(thumbPosition);
                Function4 function4 = multiHuePicker2.colorChangeListener;
                if (function4 != null) {
                    // The listener gets the stored color, the raw point color, the selected index
                    // and TRUE.
                    function4.invoke(Integer.valueOf(Color.HSVToColor(((HsvColor) multiHuePicker2.colors.get(multiHuePicker2.selectedIndex)).hsv)),
                            Integer.valueOf(Color.HSVToColor(fArr)), Integer.valueOf(multiHuePicker2.selectedIndex), Boolean.TRUE);
                }
            } catch (Exception unused) {
            }
            return Unit.INSTANCE;
        } else if (i == 7) {
            // Collector branch: it hands the function and continuation to collectWith on the
            // receiver scope.
            Function1 function = (Function1) obj;
            ContinuationHandle continuation = (ContinuationHandle) obj2;
            return AnimationSpecs2.collectWith((CollectorScope) this.receiver, function, continuation);
        } else if (i == 8) {
            Function1 function = (Function1) obj;
            ContinuationHandle continuation = (ContinuationHandle) obj2;
            return AnimationSpecs2.collectWith((CollectorScope) this.receiver, function, continuation);
        } else if (i == 9) {
            // Strict-subtype branch: it uses the default relation, not the receiver.
            TypeRef first = (TypeRef) obj;
            TypeRef second = (TypeRef) obj2;
            TypeRelation relation = TypeRelations.DEFAULT;
            // True only when the first type is a strict subtype of the second.
            return !relation.isSubtypeOf(first, second) || relation.isSubtypeOf(second, first) ? false : z;
        } else {
            // Fallback for any other switchId: the receiver is itself the relation that tests
            // equivalence.
            TypeRef first = (TypeRef) obj;
            TypeRef second = (TypeRef) obj2;
            return ((TypeRelation) this.receiver).isEquivalent(first, second);
        }
    }
}
