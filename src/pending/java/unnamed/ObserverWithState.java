/*
 * Tracks the lifecycle state last delivered to one observer and forwards events to that observer.
 */
package unnamed;

public final class ObserverWithState {
   public LifecycleState state;
   public LifecycleObserver observer;

   public final void dispatchEvent(LifecycleOwner owner, LifecycleEvent event) {
      LifecycleState targetState = event.getTargetState();
      LifecycleState current = this.state;
      // During the callback, state is the lower of the current state and the event's target.
      // Afterwards it becomes the target itself, which is null when the event has no target.
      if (targetState != null && targetState.compareTo(current) < 0) {
         current = targetState;
      }

      this.state = current;
      this.observer.c(owner, event);
      this.state = targetState;
   }
}
