/*
 * Abstract target whose subclasses supply another ForwardingTarget as their delegate.
 */
package unnamed;

public abstract class ForwardingBase implements ForwardingTarget {
   public abstract ForwardingTarget getDelegate();
}
