/*
 * Binds leading arguments to a reflected method and later invokes it with the rest. The
 * constructor hands the superclass only the parameter types not covered by bound arguments, and
 * call joins bound and caller arguments in that order before invoking.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class BoundMethodInvoker extends MethodBase implements Invoker {
    public final Object[] boundArgs;

    public BoundMethodInvoker(Method method, Object[] boundArgs) {
        super(method, false, remainingParameterTypes(method, boundArgs));
        this.boundArgs = boundArgs;
    }

    // Parameter types left once the leading bound arguments are dropped
    private static Type[] remainingParameterTypes(Method method, Object[] boundArgs) {
        method.getClass();
        boundArgs.getClass();
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        genericParameterTypes.getClass();
        Collection collection;
        int boundCount = boundArgs.length;
        if (boundCount >= 0) {
            // Example: three parameters with one bound argument give count 2, so the last two
            // parameter types remain; more bound arguments than parameters clamp to 0 and yield an
            // empty list.
            int count = genericParameterTypes.length - boundCount;
            int size = count < 0 ? 0 : count;
            if (size < 0) {
                ArgumentChecks.fail(TextUtil.wrapNumber(size, "Requested element count ", " is less than zero."));
                throw null;
            } else if (size == 0) {
                collection = EmptyCollections.LIST;
            } else {
                int length = genericParameterTypes.length;
                // When size equals length nothing is bound and all types are kept; otherwise only
                // the trailing size types are copied.
                if (size >= length) {
                    collection = ArrayConversions.toList(genericParameterTypes);
                } else if (size == 1) {
                    collection = ListFactory.listOf(genericParameterTypes[length - 1]);
                } else {
                    ArrayList list = new ArrayList(size);
                    for (int index = length - size; index < length; index++) {
                        list.add(genericParameterTypes[index]);
                    }
                    collection = list;
                }
            }
            return (Type[]) collection.toArray(new Type[0]);
        }
        ArgumentChecks.fail(TextUtil.wrapNumber(boundCount, "Requested element count ", " is less than zero."));
        throw null;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        checkArguments(args);
        ArgsBuilder argsBuilder = new ArgsBuilder(2);
        // Bound arguments go first so they fill the method's leading parameters, matching the
        // types dropped in remainingParameterTypes.
        argsBuilder.addAll(boundArgs);
        argsBuilder.addAll(args);
        ArrayList all = argsBuilder.list;
        return invokeMethod(all.toArray(new Object[all.size()]), null);
    }
}
