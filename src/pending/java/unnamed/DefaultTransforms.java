/*
 * Holds the DefaultTransform.INSTANCE function as a shared static constant.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class DefaultTransforms {
    public static final Function3 transformFn = DefaultTransform.INSTANCE;
}
