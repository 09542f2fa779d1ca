/*
 * Single-method callback that takes a TypeKey and an ArrayList and returns any object.
 */
package unnamed;

import java.util.ArrayList;

public interface ActionHandler {
    Object execute(TypeKey typeKey, ArrayList arrayList);
}
