/*
 * Passes an event's result to the owner and returns true when the state is UNREGISTERED,
 * REGISTERED or REGISTER_ERROR. Any other state returns false and leaves the owner untouched, and
 * errors are never forwarded.
 */
package unnamed;

/**
 * Completes the owner when a registration event reaches one of the handled states.
 */
public final class RegistrationStateHandler implements RegistrationResultListener {

    public final TaskCompletion owner;

    public RegistrationStateHandler(TaskCompletion owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onStateChanged(RegistrationEvent event) {
        RegistrationState state = event.state;

        if (state == RegistrationState.UNREGISTERED ||
            state == RegistrationState.REGISTERED ||
            state == RegistrationState.REGISTER_ERROR) {
            this.owner.setResult(event.result);
            return true;
        }

        return false;
    }

    @Override
    public final boolean onError(Exception exception) {
        return false;
    }
}
