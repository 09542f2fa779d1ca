/*
 * Six tap gestures, each holding a string resource id for its label, which getResourceLabel()
 * returns. An EnumEntries list of all constants in declaration order is built once from values().
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TapEvent {
   SINGLETAP(R.string.single_press),
   DOUBLETAP(R.string.double_tap),
   TRIPLETAP(R.string.triple_tap),
   HOLD2SEC(R.string.hold_2_sec),
   TRIPLEHOLD(R.string.triple_tap_hold_2_sec),
   DOUBLEHOLD(R.string.double_tap_hold_2_sec);

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int resourceLabel;

   private TapEvent(int resourceLabel) {
      this.resourceLabel = resourceLabel;
   }

   public final int getResourceLabel() {
      return this.resourceLabel;
   }

   public static EnumEntries<TapEvent> getEntries() {
      return entries;
   }
}
