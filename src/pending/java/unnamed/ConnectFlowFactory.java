/*
 * One-argument Kotlin function whose behaviour depends on which constructor ran. Mode 0 builds a
 * DisposableState from the stored values. Mode 1 sets connectingFlag true, launches a coroutine
 * over a new SessionHandle, stores that handle in sessionState, then passes the receiver's offset
 * to the callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConnectFlowFactory extends LambdaBase implements Function1 {
    /**
     * Typed Object so it can hold a Function0 in mode 0 or a Function1 in mode 1; invoke casts it
     * to the type its mode implies.
     */
    public final Object callback;
    public final MutableState connectingFlag;
    public final CoroutineScope scope;
    public final MutableState sessionState;
    public final int mode;

    public ConnectFlowFactory(Function0 callback, MutableState connectingFlag, MutableState sessionState, CoroutineScope scope) {
        super(1);
        this.mode = 0;
        this.callback = callback;
        this.connectingFlag = connectingFlag;
        this.sessionState = sessionState;
        this.scope = scope;
    }

    public ConnectFlowFactory(Function1 callback, MutableState connectingFlag, CoroutineScope scope, MutableState sessionState) {
        super(1);
        this.mode = 1;
        this.callback = callback;
        this.connectingFlag = connectingFlag;
        this.scope = scope;
        this.sessionState = sessionState;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.mode) {
            case 0:
                return new DisposableState((Function0) this.callback, this.connectingFlag,
                        this.sessionState, this.scope);
            default:
                // The receiver must be an OffsetMath; its packed value is rewrapped in a new
                // OffsetMath before it reaches the callback.
                long packedOffset = ((OffsetMath) receiver).packedValue;
                this.connectingFlag.setValue(true);
                SessionHandle session = new SessionHandle();
                CoroutineBuilders.launch(this.scope, null, null, new SuspendLambda3(session, null, 1), 3);
                this.sessionState.setValue(session);
                ((Function1) this.callback).invoke(new OffsetMath(packedOffset));
                return Unit.INSTANCE;
        }
    }
}
