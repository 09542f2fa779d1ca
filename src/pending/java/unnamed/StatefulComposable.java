/*
 * Builds a modifier chain from the input Combinable. It keeps a coroutine scope, a state starting
 * at null, a boolean state starting at false, an AdaptEffect and a ChangeHandler across calls,
 * registers the effect under the subject, and returns the input followed by a PointerInputNode.
 * The captured subject, callbacks, transform and singleShot flag decide when the effect and the
 * handler are rebuilt.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StatefulComposable extends ArityLambda implements Function3 {
    public final Function1 $block;
    public final Function0 $onAdapt;
    public final Function2 $onChange;
    public final boolean $singleShot;
    public final Object $subject;
    public final kt2 $transform;

    public StatefulComposable(Object obj, Function0 function0, boolean z, kt2 transform, Function1 function1, Function2 function2) {
        super(3);
        this.$subject = obj;
        this.$onAdapt = function0;
        this.$singleShot = z;
        this.$transform = transform;
        this.$block = function1;
        this.$onChange = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Combinable combinable2 = (Combinable) obj;
        cf1 composer = (cf1) obj2;
        ((Number) obj3).intValue();
        pd3 composer2 = (pd3) composer;
        // Each Y call here is matched by a later p(false), and the last p(false) closes this first
        // Y. Keep the pairs in order when adding steps.
        composer2.Y(1321786060);
        Object M = composer2.M();
        EmptyMarker emptyMarker = SharedValueHolder.sharedValue;
        // A value equal to SharedValueHolder.sharedValue means the slot is empty. Only then is a
        // new holder made and passed to j0, so later calls reuse the same scope and states.
        if (M == emptyMarker) {
            M = new ScopeHolder(EffectHelper.createScope(composer2));
            composer2.j0(M);
        }
        kp1 coroutineScope = ((ScopeHolder) M).scope;
        composer2.Y(-98757340);
        Object M2 = composer2.M();
        if (M2 == emptyMarker) {
            M2 = CollectAsStateHelper.newState(null);
            composer2.j0(M2);
        }
        cn5 mutableState = (cn5) M2;
        composer2.p(false);
        composer2.Y(-98754771);
        Object M3 = composer2.M();
        if (M3 == emptyMarker) {
            M3 = CollectAsStateHelper.newState(Boolean.FALSE);
            composer2.j0(M3);
        }
        cn5 mutableState2 = (cn5) M3;
        composer2.p(false);
        composer2.Y(-98752375);
        // The non-short-circuit | runs every check call on each pass, even after an earlier one is
        // already true. AdaptEffect is rebuilt when any check is true or the slot is empty.
        boolean f = composer2.h(coroutineScope) | composer2.f(null);
        Function0 function0 = this.$onAdapt;
        boolean f2 = f | composer2.f(function0);
        Object M4 = composer2.M();
        if (f2 || M4 == emptyMarker) {
            M4 = new AdaptEffect(function0, mutableState2, mutableState, coroutineScope);
            composer2.j0(M4);
        }
        composer2.p(false);
        // The effect is registered with the subject as its key, so a different subject gives it a
        // different key.
        EffectHelper.registerEffect(this.$subject, (Function1) M4, composer2);
        Boolean singleShot = this.$singleShot;
        composer2.Y(-98737076);
        boolean g = composer2.g(this.$singleShot);
        kt2 transform = this.$transform;
        // The change handler's checks cover singleShot, the transform, the scope, the block,
        // onAdapt and onChange. A change in any of them rebuilds the handler.
        boolean h = g | composer2.h(transform) | composer2.h(coroutineScope);
        boolean f3 = h | composer2.f(null) | composer2.f(this.$block) | composer2.f(this.$onAdapt);
        Function2 onChange = this.$onChange;
        boolean f4 = f3 | composer2.f(onChange);
        Object M5 = composer2.M();
        if (f4 || M5 == emptyMarker) {
            // Both states and the scope are shared with AdaptEffect, so the two objects see the
            // same values.
            M5 = new ChangeHandler(this.$singleShot, transform, onChange, this.$block, mutableState2, coroutineScope, mutableState, this.$onAdapt, null);
            composer2.j0(M5);
        }
        composer2.p(false);
        ModifierData modifierData = PointerInputKt.DEFAULT_CONFIG;
        // The node is keyed on the subject and singleShot and wraps the remembered change handler
        // in a PointerHandler.
        Combinable C = combinable2.then(new PointerInputNode(this.$subject, singleShot, new PointerHandler((Function2) M5), 4));
        composer2.p(false);
        return C;
    }
}
