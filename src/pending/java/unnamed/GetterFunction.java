/*
 * Combines a property reference with a two-argument function and exposes the property's getter.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface GetterFunction extends PropertyReference, Function2 {
    PropertyGetter getGetter();
}
