/*
 * Routes a ProgressIndication to one of five static progress-flow handlers, chosen by the int a.
 * invoke() casts its argument to ProgressIndication and passes it, with the stored ProducerScope
 * b, to that handler. It returns whatever that handler returns.
 */
package no.nordicsemi.android.ble.ktx;

import kotlin.jvm.functions.Function1;

import unnamed.ProducerScope;

public final class a implements Function1 {
    // Selects which flow lambda invoke() forwards to.
    public final int a;
    public final ProducerScope b;

    public a(final ProducerScope producerScope, final int id) {
        this.a = id;
        this.b = producerScope;
    }

    @Override
    public final Object invoke(final Object indication) {
        // Ids 0 to 3 each have their own target. Every other id, not just 4, falls through to the
        // splitWithProgressFlow$4 handler.
        switch (a) {
            case 0: {
                // The cast fails with a ClassCastException if invoke() is given anything that is
                // not a ProgressIndication.
                return ProgressIndicatonKt$mergeWithProgressFlow$2.e(b, (ProgressIndication) indication);
            }
            case 1: {
                return ProgressIndicatonKt$mergeWithProgressFlow$4.b(b, (ProgressIndication) indication);
            }
            case 2: {
                return ProgressIndicatonKt$mergeWithProgressFlow$6.b(b, (ProgressIndication) indication);
            }
            case 3: {
                return ProgressIndicatonKt$splitWithProgressFlow$2.b(b, (ProgressIndication) indication);
            }
            default: {
                return ProgressIndicatonKt$splitWithProgressFlow$4.e(b, (ProgressIndication) indication);
            }
        }
    }
}
