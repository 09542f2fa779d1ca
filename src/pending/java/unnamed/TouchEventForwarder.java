/*
 * One-argument function that forwards a MotionEvent to the host's onTouchEvent callback and
 * returns Unit; both kind values behave the same way.
 */
package unnamed;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TouchEventForwarder extends ArityLambda implements Function1 {

    public final TouchHandlerHost handler;
    public final int kind;

    public TouchEventForwarder(TouchHandlerHost handler, int i) {
        super(1);
        this.kind = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p0) {
        int switch_key = this.kind;
        TouchHandlerHost handler = this.handler;
        switch (switch_key) {
            case 0: {
                MotionEvent it = (MotionEvent) p0;
                // The callback is read on each call, so replacing it on the host affects later
                // events.
                Function1 onTouchEvent = handler.onTouchEvent;
                if (onTouchEvent == null) {
                    // A null callback means the late-initialized property was never set, and it is
                    // reported by name; the throw null ends the branch because that call is not
                    // declared to throw.
                    KotlinChecks.throwUninitialized("onTouchEvent");
                    throw null;
                } else {
                    onTouchEvent.invoke(it);
                    return Unit.INSTANCE;
                }
            }

            default: {
                MotionEvent it = (MotionEvent) p0;
                Function1 onTouchEvent = handler.onTouchEvent;
                if (onTouchEvent == null) {
                    KotlinChecks.throwUninitialized("onTouchEvent");
                    throw null;
                } else {
                    onTouchEvent.invoke(it);
                    return Unit.INSTANCE;
                }
            }
        }

    }
}
