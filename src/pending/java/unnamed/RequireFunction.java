/*
 * Script-callable function named require that takes one argument, evaluates it to a name, and
 * returns the API implementation built by the registry's factory for that name. Implementations
 * that are native functions are cached per name, so later calls return the same instance without
 * calling the factory again.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends NativeFunction {
    public final ApiRegistry apiRegistry;
    public final HashMap instances = new HashMap();

    public RequireFunction(ApiRegistry apiRegistry) {
        super("require");
        this.apiRegistry = apiRegistry;
    }

    @Override // unnamed.NativeFunction
    public final JsValue call(CallContext context, List list) {
        PaddingModifier.checkArity("require", 1, list);
        String asString = ((Interpreter) context.interpreter).evaluate(context, (JsValue) list.get(0)).asString();
        HashMap hashMap = this.instances;
        if (hashMap.containsKey(asString)) {
            return (JsValue) hashMap.get(asString);
        }
        ApiRegistry apiRegistry = this.apiRegistry;
        HashMap hashMap2 = (HashMap) apiRegistry.factories;
        // A name with no registered factory yields UNDEFINED, which is returned but not cached, so
        // every such call checks the registry again.
        JsValue jsValue = JsValue.UNDEFINED;
        if (hashMap2.containsKey(asString)) {
            Callable callable = (Callable) hashMap2.get(asString);
            try {
                jsValue = (JsValue) callable.call();
            } catch (Exception e) {
                IllegalStateHelper.logError("Failed to create API implementation: ".concat(String.valueOf(asString)));
                // A throwing factory makes require return null rather than UNDEFINED, and nothing
                // is cached, so the next call runs the factory again.
                return null;
            }
        }
        // Only function implementations are cached
        if (jsValue instanceof NativeFunction) {
            hashMap.put(asString, (NativeFunction) jsValue);
        }
        return jsValue;
    }
}
