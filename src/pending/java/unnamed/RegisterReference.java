/*
 * Exposes register on r06 as a three-argument function for a kotlinx.coroutines select. Its invoke
 * reads r06.a as a delay in milliseconds and acts on the dl7 select instance. It either stores
 * Unit in e at once or keeps in c what a0 returns for the delay, an fc action and the context.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class RegisterReference extends uc3 implements Function3 {

    public static final RegisterReference INSTANCE;

    static {
        INSTANCE = new RegisterReference(3, r06.class, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);
    }

    public RegisterReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object receiver, Object select, Object param) {
        r06 onTimeout = (r06)receiver;
        dl7 instance = (dl7)select;
        long timeMillis = onTimeout.a;
        // A zero or negative delay never reaches a0.
        if(timeMillis <= 0) {
            instance.e = Unit.INSTANCE;
        }
        else {
            fc action = new fc(28, instance, onTimeout);
            yo1 context = instance.a;
            instance.c = y85.z(context).a0(timeMillis, action, context);
        }
        return Unit.INSTANCE;
    }
}
