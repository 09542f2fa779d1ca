/*
 * Produces a bound l03 from an execution context, a capacity and an overflow strategy.
 */
package unnamed;

public interface BindableFactory extends l03 {
    public abstract l03 bind(ExecutionContext context, int capacity, OverflowStrategy strategy);
}
