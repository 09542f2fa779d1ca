/*
 * Disposer that acts only while its active flag is true. It launches a coroutine to tear down the
 * current session, if there is one, then runs the dispose callback and clears the flag. The flag
 * is checked again before the callback in case it changed during the launch. Any later dispose
 * call does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DisposableState implements EffectDisposer {
  public final Function0 onDispose;
  public final StateHolder isActive;
  public final StateHolder sessionState;
  public final TaskScope scope;

  public DisposableState(
      Function0 onDispose,
      StateHolder isActive,
      StateHolder sessionState,
      TaskScope scope) {
    this.onDispose = onDispose;
    this.isActive = isActive;
    this.sessionState = sessionState;
    this.scope = scope;
  }

  @Override
  public final void dispose() {
    StateHolder isActiveState = this.isActive;
    if ((Boolean)isActiveState.getValue()) {
      ActiveSession session = (ActiveSession)this.sessionState.getValue();
      if (session != null) {
        SessionDisposeTask action = new SessionDisposeTask(session, null, 0);
        CoroutineBuilders.launch(this.scope, null, null, action, 3);
      }

      if ((Boolean)isActiveState.getValue()) {
        this.onDispose.invoke();
      }

      isActiveState.setValue(false);
    }
  }
}
