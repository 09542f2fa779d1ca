/*
 * Adapts one four-argument function to three targets chosen by kind. Kinds 0 and 1 pass the
 * arguments to lambda1 and lambda2 of ComposableSingletons$AppNavHostKt, and any other kind builds
 * a PageTextClassifier from them.
 */
package unnamed;

import android.content.Context;

import com.daltanor.audio.navigation.ComposableSingletons$AppNavHostKt;

import kotlin.jvm.functions.Function4;

public final class NavComposableAdapter implements Function4 {
    public final int kind;

    public NavComposableAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Each argument is cast to the target's parameter type in order, so a wrong type or order
     * throws ClassCastException before the target runs.
     */
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$AppNavHostKt.lambda1(
                        (NavBackStackEntry) arg1,
                        (Observer) arg2,
                        (Composer) arg3,
                        (Integer) arg4);
            case 1:
                return ComposableSingletons$AppNavHostKt.lambda2(
                        (NavBackStackEntry) arg1,
                        (Observer) arg2,
                        (Composer) arg3,
                        (Integer) arg4);
            default:
                return new PageTextClassifier(
                        (TextScope) arg1,
                        (Context) arg2,
                        (Storage) arg3,
                        (ClassifierFactory) arg4);
        }
    }
}
