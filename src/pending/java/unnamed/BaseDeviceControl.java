/*
 * Combines several unrelated behaviours in one class, selected by the kind that each constructor
 * sets, and reuses the untyped fields holder and payload differently for each kind. With kind 7,
 * payload is a logger and holder is a listener list; registration, removal and both notify methods
 * lock that list and walk it. With kind 1, holder owns a context and payload is the broadcast
 * receiver that refreshReceiver and unregisterReceiver replace or clear. Kind 2 holds two
 * callbacks read by isReady, kind 3 keeps a context for wrapping menu items, kind 4 keeps a config
 * holder used by toString, and other int kinds keep a two-slot range array. Each method casts the
 * fields to the types its own kind stores, so a method works only on an instance of that kind.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class BaseDeviceControl implements StateProvider, StatusProvider, LorvevelBaseControl {
    // Selects the behaviour of this instance; what holder and payload contain depends on it.
    public final int kind;
    /**
     * Its role depends on kind: listener list, context owner, host-state callback, menu item
     * cache, two-slot range array, or the config holder's logger.
     */
    public Object holder;
    /**
     * Its role depends on kind: logger, context, back-pressed callback, config holder, current
     * broadcast receiver, or the text read by requireText.
     */
    public Object payload;

    public BaseDeviceControl(Context context) {
        super();
        this.kind = 3;
        this.payload = context;
    }

    public BaseDeviceControl(RealmConfigHolder configHolder) {
        super();
        this.kind = 4;
        this.payload = configHolder;
        // Kind and payload are assigned before this log call because the message calls toString,
        // which for kind 4 reads the config name from payload.
        this.holder = configHolder.logger;
        ((RealmLogger)this.holder).d("Realm opened: " + this);
    }

    public BaseDeviceControl(CallbackHost host) {
        super();
        this.kind = 2;
        // Both callbacks receive this instance, and isReady later requires the ready flags of
        // both.
        this.payload = new BackPressedCallback(0, this);
        this.holder = new HostStateCallback(this, host);
    }

    public BaseDeviceControl(int kind, Object payload, Object holder) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }

    public BaseDeviceControl(ContextOwner owner) {
        super();
        this.kind = 1;
        this.holder = owner;
    }

    public BaseDeviceControl(int kind) {
        super();
        this.kind = kind;
        // Kind 7 becomes the listener registry; every other kind gets a zeroed two-slot array that
        // reserveRange reuses.
        switch(kind) {
            case 7: {
                this.payload = LorvevelLogger.getInstance();
                this.holder = new LinkedList();
                return;
            }
            default: {
                this.holder = new int[2];
                return;
            }
        }
    }

    public void notifyGlobalChanged(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        ((LorvevelLogger)this.payload).d("SDKBaseControl", "function = onGlobalChanged");
        // Logging and notifying run under the list lock, so register and unregister cannot change
        // the list during iteration; each listener is called while the lock is held.
        synchronized((LinkedList)this.holder) {
            ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = code: " + code.getDescription());
            // A null message is allowed: only the code is logged, and listeners still receive the
            // null.
            if(msg != null) {
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = msg: " + msg.getMsgID().getCmdName());
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = isPush: " + msg.isPush());
            }

            Iterator iterator = ((LinkedList)this.holder).iterator();
            while(iterator.hasNext()) {
                ((LorvevelDeviceListener)iterator.next()).onChanged(code, msg);
            }
        }
    }

    public void notifyGlobalRead(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        ((LorvevelLogger)this.payload).d("SDKBaseControl", "function = onGlobalRead");
        synchronized((LinkedList)this.holder) {
            ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = code: " + code.getDescription());
            if(msg != null) {
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = msg: " + msg.getMsgID().getCmdName());
            }

            Iterator iterator = ((LinkedList)this.holder).iterator();
            while(iterator.hasNext()) {
                ((LorvevelDeviceListener)iterator.next()).onRead(code, msg);
            }
        }
    }

    public abstract int[] allocateBuffer(int index);

    /**
     * Drops any current receiver first, then registers a new one only if the subclass filter has
     * at least one action; with zero actions the control is left with no receiver.
     */
    public void refreshReceiver() {
        this.unregisterReceiver();
        IntentFilter intentFilter = this.createIntentFilter();
        if(intentFilter.countActions() == 0) {
            return;
        }

        // Payload is always null here after unregisterReceiver, so each refresh builds a new
        // receiver.
        if(((DispatchReceiver)this.payload) == null) {
            this.payload = new DispatchReceiver(1, this);
        }

        ((ContextOwner)this.holder).context.registerReceiver(((DispatchReceiver)this.payload), intentFilter);
    }

    @Override
    public RealmClassInfo getStatus() {
        return this.buildStatus();
    }

    public abstract RealmClassInfo buildStatus();

    public abstract void applyConfig(Object value);

    public void unregisterReceiver() {
        DispatchReceiver receiver = (DispatchReceiver)this.payload;
        if(receiver != null) {
            try {
                ((ContextOwner)this.holder).context.unregisterReceiver(receiver);
            }
            catch(IllegalArgumentException ignored) {
                // the receiver was not registered
            }

            // Cleared whether or not the unregister call succeeded, so the next refresh starts
            // without a receiver.
            this.payload = null;
        }
    }

    public abstract IntentFilter createIntentFilter();

    /**
     * True only after both callbacks created by the CallbackHost constructor have set their ready
     * flags.
     */
    public boolean isReady() {
        return ((BackPressedCallback)this.payload).ready && ((HostStateCallback)this.holder).ready;
    }

    public abstract boolean acceptEvent(CommandRequest request);

    public abstract int[] readBuffer(int index);

    public abstract int getChannelCount();

    public abstract void release();

    public abstract void reset();

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if(menuItem instanceof CompatMenuItem) {
            // The cache is created on first use, and from then on the same compat item always maps
            // to the same wrapper.
            if(((MenuItemMap)this.holder) == null) {
                this.holder = new MenuItemMap(0);
            }

            MenuItem wrapped = (MenuItem)((MenuItemMap)this.holder).get(((CompatMenuItem)menuItem));
            if(wrapped == null) {
                wrapped = new MenuItemWrapper(((Context)this.payload), ((CompatMenuItem)menuItem));
                ((MenuItemMap)this.holder).put(((CompatMenuItem)menuItem), wrapped);
            }

            return wrapped;
        }

        // Items of any other type are returned unwrapped and are not cached.
        return menuItem;
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 4: {
                Class klass = this.getClass();
                // Gives the simple class name followed by the config name inside the brackets as
                // written, so a config named demo ends in [demo}].
                return ClassReflection.INSTANCE.classOf(klass).getSimpleName() + "[" + ((RealmConfigHolder)this.payload).name + "}]";
            }
            default: {
                return super.toString();
            }
        }
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onEvent(ControlEvent event) {
    }

    @Override  // com.lorvevel.sdk.api.control.LorvevelBaseControl
    public void registerGlobalListener(LorvevelDeviceListener listener) {
        ((LorvevelLogger)this.payload).d("SDKBaseControl", "function = registerGlobalListener");
        synchronized((LinkedList)this.holder) {
            // Duplicates are ignored, so a listener is notified at most once per event.
            if(!((LinkedList)this.holder).contains(listener)) {
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "state = gDeviceListenerList.add()");
                ((LinkedList)this.holder).add(listener);
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = gDeviceListenerList size: " + ((LinkedList)this.holder).size());
            }
        }
    }

    public int[] reserveRange(int start, int end) {
        // Rejects negative bounds and empty ranges where start equals end, but allows start to
        // exceed end. For example, (2, 5) stores and returns [2, 5], and (3, 3) returns null. The
        // returned array is the shared field, so a later call overwrites a range returned earlier.
        if(start >= 0 && end >= 0 && start != end) {
            ((int[])this.holder)[0] = start;
            ((int[])this.holder)[1] = end;
            return ((int[])this.holder);
        }

        return null;
    }

    public String requireText() {
        String str = (String)this.payload;
        // The throw null ends the method even if the helper returns.
        if(str == null) {
            RuntimeChecks.throwUninitialized("text");
            throw null;
        }

        return str;
    }

    @Override  // com.lorvevel.sdk.api.control.LorvevelBaseControl
    public void unregisterGlobalListener(LorvevelDeviceListener listener) {
        ((LorvevelLogger)this.payload).d("SDKBaseControl", "function = unregisterGlobalListener");
        synchronized((LinkedList)this.holder) {
            // Removing an absent listener does nothing beyond the entry log line.
            if(((LinkedList)this.holder).contains(listener)) {
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "state = gDeviceListenerList.remove()");
                ((LinkedList)this.holder).remove(listener);
                ((LorvevelLogger)this.payload).d("SDKBaseControl", "variable = gDeviceListenerList size: " + ((LinkedList)this.holder).size());
            }
        }
    }
}
