/*
 * Maps a lifecycle state to the event that leaves it one step downward or upward.
 */
package unnamed;

public final class LifecycleEventMapper {
    public static LifecycleEvent downFrom(LifecycleState state) {
        state.getClass();
        switch (state) {
            case CREATED: return LifecycleEvent.ON_DESTROY;
            case STARTED: return LifecycleEvent.ON_STOP;
            case RESUMED: return LifecycleEvent.ON_PAUSE;
            // States with no lower step, including INITIALIZED, yield null.
            default: return null;
        }
    }

    public static LifecycleEvent upFrom(LifecycleState state) {
        state.getClass();
        switch (state) {
            case INITIALIZED: return LifecycleEvent.ON_CREATE;
            case CREATED: return LifecycleEvent.ON_START;
            case STARTED: return LifecycleEvent.ON_RESUME;
            // RESUMED has no higher step, so it falls through to null.
            default: return null;
        }
    }
}
