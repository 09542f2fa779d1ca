/*
 * Builds two shared thumb modifiers once, at class load. Each applies semantics and v86.A with its
 * own lambda, and the two differ in their lambda and semantics indices and in the arguments passed
 * to uca.D.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsModifierKt;

public abstract class ThumbModifiers {
   public static final th5 startThumb;
   public static final th5 endThumb;

   static {
      startThumb = uca.D(SemanticsModifierKt.semantics(v86.A(qh5.b, new ComposeLambdaDispatcher2(0)), true, new ErrorHandler(2)), 10.0F, 0.0F, 2);
      endThumb = uca.D(SemanticsModifierKt.semantics(v86.A(qh5.b, new ComposeLambdaDispatcher2(1)), true, new ErrorHandler(3)), 0.0F, 10.0F, 1);
   }
}
