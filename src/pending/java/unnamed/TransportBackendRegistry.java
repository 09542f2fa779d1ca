/*
 * Lazily creates event backends and caches them by name, finding each factory through the finder
 * and building every backend from the shared context and clocks.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportBackendRegistry {

    public final ProgressHolder factoryFinder;
    public final HashMap backends;
    public final TemplateRegistry backendConfig;

    public TransportBackendRegistry(Context context, TemplateRegistry backendConfig) {
        ProgressHolder finder = new ProgressHolder(context);
        this.backends = new HashMap();
        this.factoryFinder = finder;
        this.backendConfig = backendConfig;
    }

    public final EventBackend getBackend(String name) {
        // Locking the whole lookup means two threads asking for the same new name create only one
        // backend, and both get that instance.
        synchronized (this) {
            EventBackend backend;
            boolean cached = this.backends.containsKey(name);
            if (!cached) {
                CctBackendFactory factory = this.factoryFinder.findFactory(name);
                // A name with no factory returns null and is not cached, so each later call
                // searches for it again.
                if (factory == null) {
                    return null;
                }

                TemplateRegistry config = this.backendConfig;
                Context context = (Context) config.context;
                ClockSource wallClock = (ClockSource) config.wallClock;
                ClockSource monotonicClock = (ClockSource) config.monotonicClock;
                // The context and both clocks are cast from the config holder's fields, and the
                // requested name goes into the creation context with them.
                BackendCreationContext creationContext = new BackendCreationContext(context, wallClock, monotonicClock, name);
                backend = factory.create(creationContext);
                this.backends.put(name, backend);
            } else {
                backend = (EventBackend) this.backends.get(name);
            }

            return backend;
        }
    }
}
