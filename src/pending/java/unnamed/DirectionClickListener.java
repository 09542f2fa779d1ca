/*
 * Handles clicks for several color picker buttons, with the kind given at construction choosing
 * the action. Kinds 0 and 1 turn color off and on for the fragment's current mode, keeping the
 * picker, color lists and preview in step with the mode's colorEnabled flag. Every other kind
 * writes a direction value into the mode's first direction-type property and refreshes the
 * fragment's direction selection. Each action reads and changes the fragment's currentMode at
 * click time, and nothing happens while that is null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class DirectionClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 turns color off, 1 turns it on, 2 sets IN, 3 OUT, 4 LEFT_TO_RIGHT, and
     * any other value RIGHT_TO_LEFT.
     */
    public final int kind;
    /**
     * A shared reference; this listener reads and changes the fragment's currentMode, listener,
     * binding and selection through it.
     */
    public final ColorPickerFragment fragment;

    @Override
    public final void onClick(View view) {
        ModeProperty modeProperty;
        Object next;
        Object next2;
        Object next3;
        Object next4;
        int i = this.kind;
        ColorPickerFragment colorPickerFragment = this.fragment;
        switch (i) {
            case 0:
                ChromaKitMode chromaKitMode = colorPickerFragment.currentMode;
                // Acts only while color is on, so another click on the off button makes no UI
                // change and sends no callback.
                if (chromaKitMode != null && chromaKitMode.colorEnabled) {
                    chromaKitMode.colorEnabled = false;
                    colorPickerFragment.setPickerEnabled(false);
                    // While color is off, the preview shows a fixed color resource from the
                    // context instead of a mode color.
                    colorPickerFragment.applyPreviewColor(colorPickerFragment.requireContext().getColor(2131099738));
                    // Only the displayed lists are emptied; the mode's colors and secondaryColors
                    // stay intact for when color is turned back on.
                    colorPickerFragment.setColorList(new int[0], new int[0]);
                    // Haptic feedback comes from the off button's view; the on path uses the on
                    // button's view.
                    colorPickerFragment.binding.colorOffButton.performHapticFeedback(1);
                    ColorPickerListener colorPickerListener = colorPickerFragment.listener;
                    if (colorPickerListener != null) {
                        // The listener is told of the change only on this off path; turning color
                        // on does not notify it.
                        colorPickerListener.onEffectApply(chromaKitMode, colorPickerFragment.currentModeGroup.groupId);
                        break;
                    }
                }
                break;
            case 1:
                ChromaKitMode chromaKitMode2 = colorPickerFragment.currentMode;
                if (chromaKitMode2 != null) {
                    ArrayList arrayList = chromaKitMode2.colors;
                    // Skipped when color is already on, so repeated clicks do not reset the lists
                    // or the preview.
                    if (!chromaKitMode2.colorEnabled) {
                        chromaKitMode2.colorEnabled = true;
                        colorPickerFragment.setPickerEnabled(true);
                        // Restores the displayed lists from the mode's stored boxed integer lists,
                        // converted to int arrays.
                        colorPickerFragment.setColorList(ByteCollectionsKt.toIntArray(arrayList), ByteCollectionsKt.toIntArray(chromaKitMode2.secondaryColors));
                        // Whether the slider's second thumb is muted is taken from the mode each
                        // time color is turned on.
                        colorPickerFragment.binding.colorSlider.setMuteSecondColorThumb(chromaKitMode2.muteSecondColor);
                        int size = arrayList.size();
                        int i2 = colorPickerFragment.currentSelection;
                        // The preview follows the selected swatch only when currentSelection is a
                        // valid index: with 3 colors, selection 2 previews colors[2], while
                        // selection 3 or -1 leaves the preview as it was.
                        if (i2 >= 0 && i2 < size) {
                            Object obj = arrayList.get(i2);
                            colorPickerFragment.applyPreviewColor(((Number) obj).intValue());
                        }
                        colorPickerFragment.binding.colorOnButton.performHapticFeedback(1);
                    }
                    break;
                }
                break;
            case 2:
                ChromaKitMode chromaKitMode3 = colorPickerFragment.currentMode;
                if (chromaKitMode3 != null) {
                    // Linear search for the first property whose type is DIRECTION_LEFT,
                    // DIRECTION_IN_OUT or DIRECTION_ALL; the loop leaves that property in next, or
                    // null when none matches.
                    Iterator it = chromaKitMode3.properties.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            next = it.next();
                            ChromaProperty chromaProperty = ((ModeProperty) next).type;
                            if (chromaProperty == ChromaProperty.DIRECTION_LEFT || chromaProperty == ChromaProperty.DIRECTION_IN_OUT || chromaProperty == ChromaProperty.DIRECTION_ALL) {
                                break;
                            }
                        } else {
                            next = null;
                            break;
                        }
                    }
                    modeProperty = (ModeProperty) next;
                    // Without a direction property nothing is written, yet the listener below is
                    // still notified with the mode as it stands.
                    if (modeProperty != null) {
                        modeProperty.value = DirectionType.IN.getValue();
                        colorPickerFragment.updateDirectionSelection(modeProperty);
                    }
                    // The listener is read after the property is updated, so it receives the mode
                    // already carrying the new direction.
                    ColorPickerListener colorPickerListener2 = colorPickerFragment.listener;
                    if (colorPickerListener2 != null) {
                        colorPickerListener2.onEffectApply(colorPickerFragment.currentMode, colorPickerFragment.currentModeGroup.groupId);
                        break;
                    }
                }
                break;
            // Same search as kind 2, but writes OUT.
            case 3:
                ChromaKitMode chromaKitMode4 = colorPickerFragment.currentMode;
                if (chromaKitMode4 != null) {
                    Iterator it2 = chromaKitMode4.properties.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            next2 = it2.next();
                            ChromaProperty chromaProperty2 = ((ModeProperty) next2).type;
                            if (chromaProperty2 == ChromaProperty.DIRECTION_LEFT || chromaProperty2 == ChromaProperty.DIRECTION_IN_OUT || chromaProperty2 == ChromaProperty.DIRECTION_ALL) {
                                break;
                            }
                        } else {
                            next2 = null;
                            break;
                        }
                    }
                    modeProperty = (ModeProperty) next2;
                    if (modeProperty != null) {
                        modeProperty.value = DirectionType.OUT.getValue();
                        colorPickerFragment.updateDirectionSelection(modeProperty);
                    }
                    ColorPickerListener colorPickerListener3 = colorPickerFragment.listener;
                    if (colorPickerListener3 != null) {
                        colorPickerListener3.onEffectApply(colorPickerFragment.currentMode, colorPickerFragment.currentModeGroup.groupId);
                        break;
                    }
                }
                break;
            // Same search, writing LEFT_TO_RIGHT.
            case 4:
                ChromaKitMode chromaKitMode5 = colorPickerFragment.currentMode;
                if (chromaKitMode5 != null) {
                    Iterator it3 = chromaKitMode5.properties.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            next3 = it3.next();
                            ChromaProperty chromaProperty3 = ((ModeProperty) next3).type;
                            if (chromaProperty3 == ChromaProperty.DIRECTION_LEFT || chromaProperty3 == ChromaProperty.DIRECTION_IN_OUT || chromaProperty3 == ChromaProperty.DIRECTION_ALL) {
                                break;
                            }
                        } else {
                            next3 = null;
                            break;
                        }
                    }
                    modeProperty = (ModeProperty) next3;
                    if (modeProperty != null) {
                        modeProperty.value = DirectionType.LEFT_TO_RIGHT.getValue();
                        colorPickerFragment.updateDirectionSelection(modeProperty);
                    }
                    ColorPickerListener colorPickerListener4 = colorPickerFragment.listener;
                    if (colorPickerListener4 != null) {
                        colorPickerListener4.onEffectApply(colorPickerFragment.currentMode, colorPickerFragment.currentModeGroup.groupId);
                        break;
                    }
                }
                break;
            // Reached by any kind other than 0 to 4; same search, writing RIGHT_TO_LEFT.
            default:
                ChromaKitMode chromaKitMode6 = colorPickerFragment.currentMode;
                if (chromaKitMode6 != null) {
                    Iterator it4 = chromaKitMode6.properties.iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            next4 = it4.next();
                            ChromaProperty chromaProperty4 = ((ModeProperty) next4).type;
                            if (chromaProperty4 == ChromaProperty.DIRECTION_LEFT || chromaProperty4 == ChromaProperty.DIRECTION_IN_OUT || chromaProperty4 == ChromaProperty.DIRECTION_ALL) {
                                break;
                            }
                        } else {
                            next4 = null;
                            break;
                        }
                    }
                    modeProperty = (ModeProperty) next4;
                    if (modeProperty != null) {
                        modeProperty.value = DirectionType.RIGHT_TO_LEFT.getValue();
                        colorPickerFragment.updateDirectionSelection(modeProperty);
                    }
                    ColorPickerListener colorPickerListener5 = colorPickerFragment.listener;
                    if (colorPickerListener5 != null) {
                        colorPickerListener5.onEffectApply(colorPickerFragment.currentMode, colorPickerFragment.currentModeGroup.groupId);
                        break;
                    }
                }
                break;
        }
    }

    public DirectionClickListener(ColorPickerFragment colorPickerFragment, int i) {
        this.kind = i;
        this.fragment = colorPickerFragment;
    }
}
