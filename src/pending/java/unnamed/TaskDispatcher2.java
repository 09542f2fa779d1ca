/*
 * Single-method contract for running a Runnable under a given execution context.
 */
package unnamed;

public interface TaskDispatcher2 {
    void dispatch(ExecutionContext executionContext, Runnable runnable);
}
