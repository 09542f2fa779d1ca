/*
 * Abstract base for nodes that test a LocationInfo and can advance to another node.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConditionNode {
   public ArrayList children;

   public abstract boolean matches(LocationInfo location);

   public abstract ConditionNode advance();

   public abstract boolean accepts(LocationInfo location);
}
