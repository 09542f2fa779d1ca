/*
 * Runs one of many two-argument bodies through a single Function2, picked by the number stored in
 * arity when the object is built. Cases 0 to 24 take a composer and an Integer of change flags.
 * They either guard and emit content themselves or forward both arguments to a
 * ComposableSingletons helper and return its result. Cases 25 to 28 fold an element into an
 * accumulated coroutine context or value, and any other number turns a pager scroll state into a
 * list of saved values. Each case casts its arguments to the types it needs, so a caller must pass
 * matching types or the cast throws.
 */
package unnamed;

import com.daltanor.audio.ui.components.ComposableSingletons$SpeechRecognitionCardKt;
import com.daltanor.audio.ui.components.ComposableSingletons$ThemeImageKt;
import com.daltanor.audio.ui.components.dialog.ComposableSingletons$ThemeDialogKt;
import com.daltanor.audio.ui.product.dashboard.components.ComposableSingletons$V2MainScaffoldSheetKt;
import com.daltanor.audio.ui.product.micequalizer.v2.ComposableSingletons$V2MicEqScreenKt;
import com.daltanor.audio.ui.product.tutorial.ComposableSingletons$TutorialScreenKt;
import com.daltanor.audio.ui.splash.ComposableSingletons$SplashDialogKt;
import com.daltanor.audio.ui.tester.ComposableSingletons$TesterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatcher3 implements Function2 {
   /**
    * Fixed for the object's lifetime. Values from 0 to 28 pick a named case, and anything else
    * falls to the pager-saving default.
    */
   public final int arity;

   public ComposeLambdaDispatcher3(int arity) {
      this.arity = arity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.arity) {
      case 0: {
         int changed = (Integer)second;
         ComposerImpl composer = (ComposerImpl)first;
         // Content is emitted only when P returns true; otherwise the group is skipped. For
         // example, changed = 6 gives changed & 1 = 0 and changed & 3 = 2, so the second argument
         // is false, while changed = 7 gives 1 and true.
         if (composer.P(changed & 1, (changed & 3) != 2)) {
            ComposableContent.INSTANCE.Content(composer, 6);
         } else {
            composer.skipToGroupEnd();
         }
         // Unit is returned on both paths, because the caller only needs the side effects.
         return Unit.INSTANCE;
      }
      case 1:
         // Cases 1 through 14 each forward the composer and flags to a SpeechRecognitionCard
         // helper and return whatever it returns.
         return ComposableSingletons$SpeechRecognitionCardKt.renderModeIcon((Composer)first, (Integer)second);
      case 2:
         return ComposableSingletons$SpeechRecognitionCardKt.renderModeName((Composer)first, (Integer)second);
      case 3:
         return ComposableSingletons$SpeechRecognitionCardKt.renderDescription((Composer)first, (Integer)second);
      case 4:
         return ComposableSingletons$SpeechRecognitionCardKt.renderAmbientConfig((Composer)first, (Integer)second);
      case 5:
         return ComposableSingletons$SpeechRecognitionCardKt.renderHeardWord((Composer)first, (Integer)second);
      case 6:
         return ComposableSingletons$SpeechRecognitionCardKt.renderThankYouWord((Composer)first, (Integer)second);
      case 7:
         return ComposableSingletons$SpeechRecognitionCardKt.renderDefaultDescription((Composer)first, (Integer)second);
      case 8:
         return ComposableSingletons$SpeechRecognitionCardKt.renderDefaultModeName((Composer)first, (Integer)second);
      case 9:
         return ComposableSingletons$SpeechRecognitionCardKt.renderDefaultModeIcon((Composer)first, (Integer)second);
      case 10:
         return ComposableSingletons$SpeechRecognitionCardKt.renderDateRow((Composer)first, (Integer)second);
      case 11:
         return ComposableSingletons$SpeechRecognitionCardKt.renderInfoCol((Composer)first, (Integer)second);
      case 12:
         return ComposableSingletons$SpeechRecognitionCardKt.renderHighAccuracyDesc((Composer)first, (Integer)second);
      case 13:
         return ComposableSingletons$SpeechRecognitionCardKt.renderHighAccuracyModeName((Composer)first, (Integer)second);
      case 14:
         return ComposableSingletons$SpeechRecognitionCardKt.renderMediumAccuracyDesc((Composer)first, (Integer)second);
      case 15:
         return ComposableSingletons$SplashDialogKt.renderNoInternetContent((Composer)first, (Integer)second);
      case 16: {
         int changed = (Integer)second;
         ComposerImpl composer = (ComposerImpl)first;
         // Uses the same guard as case 0, but draws a horizontal divider instead of fixed content.
         if (composer.P(changed & 1, (changed & 3) != 2)) {
            DividerComposables.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);
         } else {
            composer.skipToGroupEnd();
         }
         return Unit.INSTANCE;
      }
      case 17:
         // Cases 17 to 24 forward in the same way to the tester, theme dialog, theme image,
         // tutorial, scaffold sheet and mic equalizer helpers.
         return ComposableSingletons$TesterKt.renderDefaultFallbackThemeImage((Composer)first, (Integer)second);
      case 18:
         return ComposableSingletons$TesterKt.renderDebugFloatingActionButton((Composer)first, (Integer)second);
      case 19:
         return ComposableSingletons$TesterKt.renderTesterContent((Composer)first, (Integer)second);
      case 20:
         return ComposableSingletons$ThemeDialogKt.renderContent((Composer)first, (Integer)second);
      case 21:
         return ComposableSingletons$ThemeImageKt.renderThemeImage((Composer)first, (Integer)second);
      case 22:
         return ComposableSingletons$TutorialScreenKt.renderNextButton((Composer)first, (Integer)second);
      case 23:
         return ComposableSingletons$V2MainScaffoldSheetKt.renderTopAppBar((Composer)first, (Integer)second);
      case 24:
         return ComposableSingletons$V2MicEqScreenKt.renderToggleToneButton((Composer)first, (Integer)second);
      case 25: {
         // Adds the element to the accumulated context, keeping any context source outermost.
         Context accumulated = (Context)first;
         Element element = (Element)second;
         Context result = element;
         // Removing the element's own key first means an earlier entry with the same key is
         // replaced, not kept twice; if nothing else remains, the element alone is returned.
         Context removed = accumulated.minusKey(element.getKey());
         EmptyContext empty = EmptyContext.INSTANCE;
         if (removed != empty) {
            CoroutineContextSourceKey key = CoroutineContextSourceKey.INSTANCE;
            CoroutineContextSource source = (CoroutineContextSource)removed.get(key);
            if (source == null) {
               result = new CombinedContext(element, removed);
            } else {
               Context left = removed.minusKey(key);
               // When the source was the only other entry, the result is the source around the
               // element. Otherwise the source wraps the element combined with the rest. For
               // example, with accumulated {A, S} and element B, left is {A} and the result is
               // CombinedContext(S, CombinedContext(B, A)).
               if (left == empty) {
                  result = new CombinedContext(source, result);
               } else {
                  result = new CombinedContext(source, new CombinedContext(element, left));
               }
            }
         }

         return result;
      }
      case 26: {
         // Keeps the accumulated value and ignores the element.
         boolean accumulated = (Boolean)first;
         return accumulated;
      }
      case 27:
         // Cases 27 and 28 share one body: plain Context.plus of the element onto the accumulated
         // context.
         return ((Context)first).plus((Element)second);
      case 28:
         return ((Context)first).plus((Element)second);
      default: {
         // Saved values: current page, offset fraction clamped to [-0.5, 0.5], and page count.
         PagerScrollState state = (PagerScrollState)second;
         // Only the second argument is read here. The offset clamp turns 0.8 into 0.5 and -0.7
         // into -0.5, and leaves 0.2 as it is.
         Object[] values = new Object[]{((PageState)state.scrollPosition.page).getValue(), MathUtils2.coerceIn(state.getOffsetFraction(), -0.5F, 0.5F), state.getPageCount()};
         return FlowBuilder.listOf(values);
      }
      }
   }
}
