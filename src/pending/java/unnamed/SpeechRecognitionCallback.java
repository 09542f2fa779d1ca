/*
 * Forwards a single value to the speech recognition view model, with variant choosing the target.
 * Variant 0 passes text changes as a String, 1 passes availability as a Boolean, and any other
 * value passes listening state as a Boolean.
 */
package unnamed;

import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.components.SpeechRecognitionCardKt;

import kotlin.jvm.functions.Function1;

public final class SpeechRecognitionCallback implements Function1 {
   public final int variant;
   public final SpeechRecognitionViewModel viewModel;

   public SpeechRecognitionCallback(SpeechRecognitionViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   /**
    * The argument's runtime type must match the cast for this variant, or the call throws
    * ClassCastException.
    */
   public final Object invoke(Object value) {
      switch(this.variant) {
      case 0:
         return SpeechRecognitionCardKt.onTextChanged(this.viewModel, (String)value);
      case 1:
         return SpeechRecognitionViewModel.onAvailabilityChanged(this.viewModel, (Boolean)value);
      default:
         return SpeechRecognitionViewModel.onListeningChanged(this.viewModel, (Boolean)value);
      }
   }
}
