/*
 * MutexHolder subclass whose execute does nothing.
 */
package unnamed;

public final class NoOpTask extends MutexHolder {

    @Override
    public final void execute() {
    }


}
