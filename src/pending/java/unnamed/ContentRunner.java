/*
 * Packs three captured objects and a kind selector into one two-argument callable that a composer
 * invokes with a composer object and a change-flags number. Kinds 0 and 1 pass the three objects
 * to fixed composable functions with a constant flags value. Any other kind, including the fixed
 * kind 2 set by the three-argument constructor, runs a host-bound body. That body keeps two
 * effects remembered against the host and then hands the host's view and the stored content to the
 * provider.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRunner extends vk4 implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * The flags argument is not stored; only kind decides which branch invoke takes.
    */
   public ContentRunner(Object first, Object second, Object third, int flags, int kind) {
      super(2);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public ContentRunner(vh9 host, ze1 provider, Function2 content) {
      super(2);
      this.kind = 2;
      this.first = host;
      this.second = provider;
      this.third = content;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Unit result;
      switch(this.kind) {
      case 0: {
         cf1 composerImpl = (cf1)composer;
         ((Number)changed).intValue();
         // The caller's changed number is cast and read but not passed on; the call gets the
         // constant produced by oo8.H(1) instead.
         dg1.a((b56)this.first, (yp)this.second, (Function2)this.third, composerImpl, oo8.H(1));
         result = Unit.INSTANCE;
         break;
      }
      case 1: {
         cf1 composerImpl = (cf1)composer;
         ((Number)changed).intValue();
         pq1.e((th5)this.first, (dd1)this.second, (i95)this.third, composerImpl, oo8.H(49));
         result = Unit.INSTANCE;
         break;
      }
      default: {
         cf1 composerIface = (cf1)composer;
         int changedFlags = ((Number)changed).intValue();
         vh9 host = (vh9)this.first;
         boolean shouldRun;
         // When the low two bits are exactly 2, for example changed 6 (binary 110), shouldRun is
         // false and P is asked whether the body may be skipped. Any other pattern, such as 0, 1
         // or 3, makes shouldRun true.
         if ((changedFlags & 3) != 2) {
            shouldRun = true;
         } else {
            shouldRun = false;
         }

         int forceFlag = changedFlags & 1;
         pd3 composerImpl = (pd3)composerIface;
         if (composerImpl.P(forceFlag, shouldRun)) {
            AndroidComposeView view = host.a;
            boolean changedHost = composerImpl.h(host);
            // The remembered slot is replaced only when the host changed or the slot still holds
            // the empty marker bf1.a, so an unchanged host reuses the same effect object across
            // runs.
            Object effect = composerImpl.M();
            mt5 empty = bf1.a;
            if (changedHost || effect == empty) {
               effect = new uh9(host, null, 0);
               composerImpl.j0(effect);
            }

            cb3.e(composerImpl, view, (Function2)effect);
            // The same remember-or-rebuild rule is applied to a second effect, built with variant
            // 1 instead of 0.
            changedHost = composerImpl.h(host);
            effect = composerImpl.M();
            if (changedHost || effect == empty) {
               effect = new uh9(host, null, 1);
               composerImpl.j0(effect);
            }

            cb3.e(composerImpl, view, (Function2)effect);
            ((ze1)this.second).a(view, (Function2)this.third, composerImpl, 0);
         } else {
            composerImpl.S();
         }

         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
