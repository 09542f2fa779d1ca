/*
 * Stores a modifier, title, subtitle and two int masks for one of four composable functions and
 * replays that call when invoked with a Composer and an Integer. variant picks the target. Values
 * 0 to 2 name three specific functions; every other value goes to the default one, including the 3
 * set by the second constructor. Each target receives the stored values, then the composer, then
 * the passed-in int.
 */
package unnamed;

import com.daltanor.audio.ui.components.appbar.AppBarTitleKt;
import com.daltanor.audio.ui.product.common.CommonLayoutKt;
import com.daltanor.audio.ui.product.common.layla.LaylaIndicatorGuideKt;
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EqTitleSubtitleKt;

import kotlin.jvm.functions.Function2;

public final class TitleSubtitleComposable implements Function2 {
   public final int variant;
   public final Combinable modifier;
   public final String title;
   public final String subtitle;
   public final int changed;
   public final int defaults;

   public TitleSubtitleComposable(Combinable modifier, String title, String subtitle, int changed, int defaults, int variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.title = title;
      this.subtitle = subtitle;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Takes the same values in title-first order and always selects the default branch.
    */
   public TitleSubtitleComposable(String title, String subtitle, Combinable modifier, int changed, int defaults) {
      this.variant = 3;
      this.title = title;
      this.subtitle = subtitle;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // The second argument must be an Integer. It is unboxed and passed after the composer,
            // separately from the stored changed mask.
            int intValue = (Integer)changedArg;
            return AppBarTitleKt.invokeAppBarTitle(this.modifier, this.title, this.subtitle, this.changed, this.defaults, composer, intValue);
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            return CommonLayoutKt.invokeStateHeaderText(this.modifier, this.title, this.subtitle, this.changed, this.defaults, composer, intValue);
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            return LaylaIndicatorGuideKt.updateListItemGroup(this.modifier, this.title, this.subtitle, this.changed, this.defaults, composer, intValue);
         }
         default: {
            Composer composer = (Composer)composerArg;
            int intValue = (Integer)changedArg;
            return V2EqTitleSubtitleKt.invokeV2EqTitleSubtitle(this.modifier, this.title, this.subtitle, this.changed, this.defaults, composer, intValue);
         }
      }
   }
}
