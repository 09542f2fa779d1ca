/*
 * Two composable drawing functions that wrap CollectIn.draw with change tracking, remembered
 * callbacks and restart support. Each builds bit masks recording which arguments changed and asks
 * the composer, through P, whether the body must run. When it runs, it resolves a default result
 * callback, remembers a change callback and forwards everything to CollectIn.draw with repacked
 * masks. drawNamedLayout takes plain text, keeps a SelectionSnapshot in remembered state merged
 * with that text, and maps singleMode onto the limits. Both register a restarter so the composer
 * can call them again with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class LayoutDrawingKt {
   static {
      // Runs once at class load; the result of Sizes.of is not kept.
      Sizes.of(40.0F, 40.0F);
   }

   public static final void drawLayout(SelectionSnapshot snapshot, Function1 onChange, Combinable combinable, boolean enabled, TextAppearance appearance, InputOptions inputOptions, InputActions inputActions, int upperLimit, int lowerLimit, ViewErrors viewErrors, Function1 onResult, ChromaFlow chromaFlow, SolidColor color, ComposableLambda content, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-971111025);
      // Each argument gets a field of bits in dirty: the higher value is added when the composer
      // reports a change, the lower when it does not. For example, a changed snapshot adds 4 and
      // an unchanged one adds 2. The two changed(false) calls fill their fields from a constant.
      int dirty = changed | (composerImpl.changed(snapshot) ? 4 : 2) | (composerImpl.changedInstance(onChange) ? 32 : 16) | (composerImpl.changed(combinable) ? 256 : 128) | (composerImpl.changed(enabled) ? 2048 : 1024) | (composerImpl.changed(false) ? 16384 : 8192) | (composerImpl.changed(appearance) ? 131072 : 65536) | (composerImpl.changed(inputOptions) ? 1048576 : 524288) | (composerImpl.changed(inputActions) ? 8388608 : 4194304) | (composerImpl.changed(false) ? 67108864 : 33554432) | (composerImpl.changed(upperLimit) ? 536870912 : 268435456);
      // Covers the later arguments; 0x30000 and 0x180 set bits without any comparison.
      int dirty1 = 0x30000 | (composerImpl.changed(lowerLimit) ? 4 : 2) | (composerImpl.changed(viewErrors) ? 32 : 16) | 0x180 | (composerImpl.changed(chromaFlow) ? 2048 : 1024) | (!composerImpl.changed(color) ? 8192 : 16384);
      Function1 resultCallback;
      // The masks keep bit 0 and the lowest bit of each argument field. The masked value equals
      // 306783378 (0x12492492) or 74898 (0x12492) only when every field holds the unchanged value
      // 2 and bit 0 is clear, so any other value asks for the body to run.
      if (composerImpl.P(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {
         composerImpl.startDefaults();
         Object empty = ComposerKt.sharedValue;
         // With bit 0 of changed set and defaults still valid, the passed onResult is kept.
         // Otherwise a remembered FlowSourceFactory becomes the result callback.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            resultCallback = onResult;
         } else {
            Object remembered = composerImpl.rememberedValue();
            // The shared sentinel marks a slot never written, so each remembered object is built
            // only once unless a change forces a rebuild.
            if (remembered == empty) {
               remembered = new FlowSourceFactory(3);
               composerImpl.updateRememberedValue(remembered);
            }

            resultCallback = (Function1) remembered;
         }

         composerImpl.endDefaults();
         ResolvedInput resolvedInput = inputOptions.resolve(false);
         // The wrapper is rebuilt when the snapshot or onChange field reads changed (4 or 32), so
         // it never captures stale arguments.
         boolean callbackInvalid = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
         Object callback = composerImpl.rememberedValue();
         if (callbackInvalid || callback == empty) {
            callback = new SelectorCallback(6, snapshot, onChange);
            composerImpl.updateRememberedValue(callback);
         }

         int shifted = dirty1 << 9;
         // The last two ints move the change bits of passed-through arguments into the positions
         // CollectIn.draw uses for them, with dirty1 shifted left 9 to line up. Here true and
         // false fill the slots where drawNamedLayout passes multiMode and locked.
         CollectIn.draw(snapshot, (Function1) callback, combinable, appearance, viewErrors, resultCallback, chromaFlow, color, true, upperLimit, lowerLimit, resolvedInput, inputActions, enabled, false, content, composerImpl, dirty & 0x38e | dirty >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | shifted & 0x380000 | shifted & 0x1c00000, dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | 0x30000);
      } else {
         composerImpl.skipToGroupEnd();
         resultCallback = onResult;
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // The restarter captures every argument plus the resolved result callback, so a later
         // recomposition can call drawLayout again with the same values.
         scope.block = new LayoutRestarter(snapshot, onChange, combinable, enabled, appearance, inputOptions, inputActions, upperLimit, lowerLimit, viewErrors, resultCallback, chromaFlow, color, content, changed);
      }
   }

   public static final void drawNamedLayout(String text, Function1 onTextChange, Combinable combinable, boolean enabled, boolean locked, TextAppearance appearance, InputOptions inputOptions, InputActions inputActions, boolean singleMode, int upperLimit, int lowerLimit, ViewErrors viewErrors, Function1 onResult, ChromaFlow chromaFlow, SolidColor color, ComposableLambda content, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(2026950908);
      int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changedInstance(onTextChange) ? 32 : 16) | (composerImpl.changed(combinable) ? 256 : 128) | (composerImpl.changed(enabled) ? 2048 : 1024) | (composerImpl.changed(locked) ? 16384 : 8192) | (composerImpl.changed(appearance) ? 131072 : 65536) | (composerImpl.changed(inputOptions) ? 1048576 : 524288) | (composerImpl.changed(inputActions) ? 8388608 : 4194304) | (composerImpl.changed(singleMode) ? 67108864 : 33554432) | (composerImpl.changed(upperLimit) ? 536870912 : 268435456);
      int dirty1 = 0x30000 | (composerImpl.changed(lowerLimit) ? 4 : 2) | (composerImpl.changed(viewErrors) ? 32 : 16) | 0x180 | (composerImpl.changed(chromaFlow) ? 2048 : 1024) | (composerImpl.changed(color) ? 16384 : 8192);
      Function1 resultCallback;
      if (composerImpl.P(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {
         composerImpl.startDefaults();
         Object empty = ComposerKt.sharedValue;
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            resultCallback = onResult;
         } else {
            Object remembered = composerImpl.rememberedValue();
            if (remembered == empty) {
               remembered = new FlowSourceFactory(4);
               composerImpl.updateRememberedValue(remembered);
            }

            resultCallback = (Function1) remembered;
         }

         composerImpl.endDefaults();
         // Created once from the initial text; later text is merged in with withText instead of
         // replacing this state.
         Object snapshotHolder = composerImpl.rememberedValue();
         if (snapshotHolder == empty) {
            snapshotHolder = StateFactory.mutableStateOf(new SelectionSnapshot(text, 6, 0L));
            composerImpl.updateRememberedValue(snapshotHolder);
         }

         MutableState snapshotState = (MutableStateImpl) snapshotHolder;
         SelectionSnapshot snapshot = SelectionSnapshot.withText((SelectionSnapshot) snapshotState.getValue(), text);
         boolean snapshotChanged = composerImpl.changed(snapshot);
         Object effect = composerImpl.rememberedValue();
         // The effect holding the merged snapshot and its state is rebuilt whenever the merged
         // snapshot changes, then passed to EffectHelper.runEffect.
         if (snapshotChanged || effect == empty) {
            effect = new TaskDispatcher(6, snapshot, snapshotState);
            composerImpl.updateRememberedValue(effect);
         }

         EffectHelper.runEffect((Function0) effect, composerImpl);
         // A separate text state is recreated when the text field of dirty reads changed, so it
         // follows the latest text argument.
         boolean textChanged = (dirty & 0xe) == 4;
         Object textHolder = composerImpl.rememberedValue();
         if (textChanged || textHolder == empty) {
            textHolder = StateFactory.mutableStateOf(text);
            composerImpl.updateRememberedValue(textHolder);
         }

         MutableStateImpl textState = (MutableStateImpl) textHolder;
         ResolvedInput resolvedInput = inputOptions.resolve(singleMode);
         // Example: singleMode true gives multiMode false, lowerCount 1 and upperCount 1 whatever
         // limits were passed; singleMode false forwards lowerLimit and upperLimit unchanged.
         boolean multiMode = !singleMode;
         // single mode pins both limits to one
         int lowerCount = singleMode ? 1 : lowerLimit;
         int upperCount = singleMode ? 1 : upperLimit;
         // The callback captures both states, so it is rebuilt when textState or onTextChange
         // changes.
         boolean callbackInvalid = composerImpl.changed(textState) | (dirty & 0x70) == 32;
         Object callback = composerImpl.rememberedValue();
         if (callbackInvalid || callback == empty) {
            callback = new EffectLambda(onTextChange, snapshotState, textState, 1);
            composerImpl.updateRememberedValue(callback);
         }

         int shifted = dirty1 << 9;
         CollectIn.draw(snapshot, (Function1) callback, combinable, appearance, viewErrors, resultCallback, chromaFlow, color, multiMode, upperCount, lowerCount, resolvedInput, inputActions, enabled, locked, content, composerImpl, dirty & 0x380 | dirty >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | shifted & 0x380000 | shifted & 0x1c00000, dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | 0x30000);
      } else {
         composerImpl.skipToGroupEnd();
         resultCallback = onResult;
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // Captures the original text and limits, not the merged snapshot or derived counts, so a
         // restart recomputes them.
         scope.block = new NamedLayoutRestarter(text, onTextChange, combinable, enabled, locked, appearance, inputOptions, inputActions, singleMode, upperLimit, lowerLimit, viewErrors, resultCallback, chromaFlow, color, content, changed);
      }
   }
}
