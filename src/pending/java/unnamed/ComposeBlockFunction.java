/*
 * Wraps one of several composable bodies as a two-argument function of a Composer and an Integer
 * flags value, with kind choosing the body each time invoke runs. Kinds 0, 1, 2 and 4 pass flag
 * bits to impl.P and call impl.S instead of composing when it returns false. Kinds 1, 2 and 4 also
 * emit a layout node, set its measure policy, local map, key hash and modifier, and then compose
 * content inside it. Kind 3 and every other kind hand content and the composer straight to a
 * provider or layout function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockFunction implements Function2 {
   // selects which composable body invoke runs
   public final int kind;
   public final dd1 content;

   public ComposeBlockFunction(dd1 content, int changed, int kind) {
      this.kind = kind;
      this.content = content;
   }

   public ComposeBlockFunction(dd1 content, int kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      // qh5.b is the base modifier. Kinds 1 and 2 wrap it with ColorScheme.create, and kind 4 uses
      // it unchanged.
      qh5 modifierCompanion = qh5.b;
      dd1 content = this.content;
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      switch (kind) {
         case 0: {
            int flags = changed;
            // Worked values: changed 2 gives shouldRun false and forceFlag 0, changed 3 gives true
            // and 1, and changed 0 gives true and 0. Cases 1, 2 and 4 compute the same pair.
            boolean shouldRun = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl)composer;
            if (impl.P(forceFlag, shouldRun)) {
               // Content receives k23.a, the composer and the constant 6.
               content.invoke(k23.a, impl, Integer.valueOf(6));
            } else {
               impl.S();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            int flags = changed;
            boolean shouldRun = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl)composer;
            if (impl.P(forceFlag, shouldRun)) {
               int colorId = ChromaPalette.DEFAULT_COLOR_ID;
               // The modifier is built from the default palette colors on top of the base
               // modifier, and n04.r materializes it against the composer before the node is
               // emitted.
               Modifier modifier = ColorScheme.create(ChromaPalette.defaultColors(), modifierCompanion);
               MeasurePolicy measurePolicy = fn0.d(kt2.m, false);
               // Long.hashCode of impl.T becomes the key hash that q95.D writes into the node.
               int keyHash = Long.hashCode(impl.T);
               qb6 localMap = impl.l();
               Modifier materialized = n04.r(impl, modifier);
               bg1 nodeFactory = te1.b;
               impl.c0();
               // create a new node while inserting, otherwise reuse the existing one
               if (impl.S) {
                  impl.k(nodeFactory);
               } else {
                  impl.m0();
               }

               // These setters run after either branch above and write the measure policy, local
               // map, key hash, te1.h and modifier, in that order.
               q95.Q(impl, measurePolicy, te1.f);
               q95.Q(impl, localMap, te1.e);
               q95.D(impl, keyHash, te1.g);
               q95.L(impl, te1.h);
               q95.Q(impl, materialized, te1.d);
               IteratorFailure.composeBlock(0, content, impl, true);
            } else {
               impl.S();
            }

            return Unit.INSTANCE;
         }
         // Performs the same steps as case 1, with identical arguments.
         case 2: {
            int flags = changed;
            boolean shouldRun = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl)composer;
            if (impl.P(forceFlag, shouldRun)) {
               int colorId = ChromaPalette.DEFAULT_COLOR_ID;
               Modifier modifier = ColorScheme.create(ChromaPalette.defaultColors(), modifierCompanion);
               MeasurePolicy measurePolicy = fn0.d(kt2.m, false);
               int keyHash = Long.hashCode(impl.T);
               qb6 localMap = impl.l();
               Modifier materialized = n04.r(impl, modifier);
               bg1 nodeFactory = te1.b;
               impl.c0();
               if (impl.S) {
                  impl.k(nodeFactory);
               } else {
                  impl.m0();
               }

               q95.Q(impl, measurePolicy, te1.f);
               q95.Q(impl, localMap, te1.e);
               q95.D(impl, keyHash, te1.g);
               q95.L(impl, te1.h);
               q95.Q(impl, materialized, te1.d);
               IteratorFailure.composeBlock(0, content, impl, true);
            } else {
               impl.S();
            }

            return Unit.INSTANCE;
         }
         case 3: {
            // No flag check happens here: the raw composer and oo8.H(7) go straight to
            // ProvideCompositionValue.
            InteropUtilsKt.ProvideCompositionValue(content, composer, oo8.H(7));
            return Unit.INSTANCE;
         }
         case 4: {
            int flags = changed;
            boolean shouldRun = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl impl = (ComposerImpl)composer;
            if (impl.P(forceFlag, shouldRun)) {
               // The measure policy comes from v91.a and the key hash from ub3.o, instead of
               // impl.T as in cases 1 and 2.
               w91 measurePolicy = v91.a(ub3.d, kt2.y, impl, 0);
               int keyHash = ub3.o(impl);
               qb6 localMap = impl.l();
               Modifier materialized = n04.r(impl, modifierCompanion);
               bg1 nodeFactory = te1.b;
               impl.c0();
               if (impl.S) {
                  impl.k(nodeFactory);
               } else {
                  impl.m0();
               }

               q95.Q(impl, measurePolicy, te1.f);
               q95.Q(impl, localMap, te1.e);
               nq setKeyHash = te1.g;
               // store the key hash only when inserting or when it changed
               if (impl.S || !o04.c(impl.M(), keyHash)) {
                  impl.j0(keyHash);
                  impl.b(keyHash, setKeyHash);
               }

               q95.Q(impl, materialized, te1.d);
               // Content runs with y91.a, the composer and 6, and impl.p(true) follows only after
               // it returns.
               content.invoke(y91.a, impl, Integer.valueOf(6));
               impl.p(true);
            } else {
               impl.S();
            }

            return Unit.INSTANCE;
         }
         default: {
            // Any kind other than 0 to 4 lands here and calls ContentLayout without the flag
            // check.
            ContentLayoutKt.ContentLayout(content, composer, oo8.H(7));
            return Unit.INSTANCE;
         }
      }
   }
}
