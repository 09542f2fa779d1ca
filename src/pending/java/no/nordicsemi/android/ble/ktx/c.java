/*
 * A Function0 that takes no argument when invoked. Instead it uses the id a to pick one of six
 * static handlers and passes each the stored object b, cast to the type that handler expects.
 */
package no.nordicsemi.android.ble.ktx;

import kotlin.jvm.functions.Function0;

import no.nordicsemi.android.ble.ValueChangedCallback;

import unnamed.FlowScope;

public final class c implements Function0 {
    // Selects which flow lambda invoke() forwards to.
    public final int a;
    /**
     * b is typed Object because ids 0 to 4 need a FlowScope and the default needs a
     * ValueChangedCallback. The constructor does not check that id and object agree, so a mismatch
     * only shows up as a ClassCastException inside invoke().
     */
    public final Object b;

    public c(final int id, final Object flowScope) {
        this.a = id;
        this.b = flowScope;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: {
                return ProgressIndicatonKt$mergeWithProgressFlow$2.b((FlowScope) b);
            }
            case 1: {
                return ProgressIndicatonKt$mergeWithProgressFlow$4.d((FlowScope) b);
            }
            case 2: {
                return ProgressIndicatonKt$mergeWithProgressFlow$6.e((FlowScope) b);
            }
            case 3: {
                return ProgressIndicatonKt$splitWithProgressFlow$2.d((FlowScope) b);
            }
            case 4: {
                return ProgressIndicatonKt$splitWithProgressFlow$4.d((FlowScope) b);
            }
            // Reached by id 5 and by any id outside 0 to 4.
            default: {
                return ValueChangedCallbackExtKt$asFlow$1.e((ValueChangedCallback) b);
            }
        }
    }
}
