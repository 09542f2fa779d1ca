/*
 * Adapts a StateRegistryDelegate into a saved-state owner and forwards the registry calls to that
 * delegate. The constructor takes any Bundle the delegate restored under the SavedStateRegistry
 * key. If there is one, it builds a controller over a new store and restores from it. It then
 * registers a provider under that same key. The lifecycle tracker is created on first access, and
 * so is the controller when no Bundle was restored.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class RestoredStateHolder implements StateRegistry, SavedStateOwner {
    public LifecycleTracker lifecycleRegistry;
    public final StateRegistryDelegate owner;
    public SavedStateController savedStateController;

    public RestoredStateHolder(StateRegistryDelegate owner) {
        this.owner = owner;
        String key = "androidx.savedstate.SavedStateRegistry";
        Object obj = owner.consumeRestored(key);
        // A result that is not a Bundle, including null, skips the restore below.
        Bundle bundle = obj instanceof Bundle ? (Bundle) obj : null;
        // The controller is still null during construction, so the restore runs exactly when a
        // Bundle was found.
        if (!(bundle == null || this.savedStateController != null)) {
            Function0 shutdownWorker = new IndexedThunk(25, this);
            SavedStateStoreImpl store = new SavedStateStoreImpl(this, shutdownWorker);
            this.savedStateController = new SavedStateController(store);
            SavedStateController controller = this.savedStateController;
            controller.performRestore(bundle);
        }
        // The provider is registered for every instance, whether or not a Bundle was restored.
        owner.registerProvider(key, new IndexedThunk(23, this));
    }

    @Override
    public final RegistryEntry registerProvider(String key, Function0 provider) {
        return owner.registerProvider(key, provider);
    }

    @Override
    public final boolean isSaved(Object key) {
        return owner.isSaved(key);
    }

    @Override
    public final Map getAll() {
        return owner.getAll();
    }

    @Override
    public final Object consumeRestored(String key) {
        return owner.consumeRestored(key);
    }

    @Override
    public final LifecycleSource getLifecycle() {
        LifecycleTracker lifecycle = this.lifecycleRegistry;
        if (lifecycle == null) {
            // Created on the first call and reused on every later call.
            lifecycle = new LifecycleTracker(this, false);
            this.lifecycleRegistry = lifecycle;
        }
        return lifecycle;
    }

    @Override
    public final SavedStateStore getSavedStateRegistry() {
        SavedStateController savedStateController = this.savedStateController;
        // With no restored Bundle, the controller is created here and restored from null, so a
        // store is always returned.
        if (savedStateController == null) {
            Function0 shutdownWorker = new IndexedThunk(25, this);
            SavedStateStoreImpl store = new SavedStateStoreImpl(this, shutdownWorker);
            savedStateController = new SavedStateController(store);
            this.savedStateController = savedStateController;
            savedStateController.performRestore(null);
        }
        return savedStateController.store;
    }
}
