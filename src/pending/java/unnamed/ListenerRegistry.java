/*
 * Holds a final handler object plus volatile connector and callbacks fields. Each of three
 * constructors fills these differently: by wrapping a HandlerSource, by building a LooperHandler
 * with a TypeKeyPair of callbacks and name, or by creating a callback list and observing an
 * ObservableSource.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;

public final class ListenerRegistry {
    public volatile Object connector;
    public final Object handler;
    public volatile Object callbacks;

    public ListenerRegistry(HandlerSource source) {
        this.handler = source;
    }

    public ListenerRegistry(Looper looper, DiskCache callbacks, String name) {
        this.handler = new LooperHandler(looper);
        this.callbacks = callbacks;
        sx0.n(name);
        this.connector = new TypeKeyPair(callbacks, name);
    }

    public ListenerRegistry(ObservableSource source) {
        CallbackList callbackList = new CallbackList();
        SwitchableSingleton connector = new SwitchableSingleton(15);
        this.connector = callbackList;
        this.handler = new ArrayList();
        this.callbacks = connector;
        // Registration comes last, after all three fields are assigned, because the observer
        // receives this registry before the constructor returns.
        source.a(new RegistryObserver(this));
    }
}
