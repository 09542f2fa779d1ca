/*
 * Attaches logging listeners to views under one root view that match configured event bindings.
 * The constructor schedules run 200 ms later; run loads the bindings from app settings, registers
 * this object for layout and scroll callbacks, and calls trackViews, which runs again on every
 * later layout or scroll. trackViews walks each binding, finds matching views and hands each one
 * to one of the three bind methods. Those methods share the boundKeys set, which records every
 * view key already bound, so repeated passes do not wrap a view twice.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewClickBinder implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, Runnable {
    /**
     * Stays null until run parses the settings, and trackViews does nothing while it is null.
     */
    public ArrayList bindings;
    /**
     * Supplied by the caller, so keys recorded in the same set from elsewhere are skipped as well.
     */
    public final HashSet boundKeys;
    public final String pageName;
    /**
     * Held weakly so this binder does not keep the root view alive; each use rereads it and stops
     * when it has been cleared.
     */
    public final WeakReference viewRef;

    public ViewClickBinder(View view, Handler mainHandler, HashSet boundKeys, String pageName) {
        this.viewRef = new WeakReference(view);
        this.boundKeys = boundKeys;
        this.pageName = pageName;
        mainHandler.postDelayed(this, 200L);
    }

    /**
     * Wraps the matched view's click listener at most once per key: it binds only when the key is
     * new and the current listener is not an enabled LoggingClickListener, and the wrapper keeps
     * the previous listener, the mapping and weak references to both views.
     */
    public final void bindClickListener(MatchedView matchedView, View view, EventMapping mapping) {
        View target = matchedView.getView();
        if (target != null) {
            String mapKey = matchedView.mapKey;
            boolean shouldBind = true;
            View.OnClickListener existing = ViewTree.getClickListener(target);
            boolean alreadyWrapped = (existing instanceof LoggingClickListener) && ((LoggingClickListener) existing).enabled;
            HashSet keys = this.boundKeys;
            if (keys.contains(mapKey) || alreadyWrapped) {
                shouldBind = false;
            }
            if (shouldBind) {
                LoggingClickListener listener = null;
                if (!ExceptionGuard.disabled.contains(ClickListenerFactory.class)) {
                    try {
                        LoggingClickListener created = new LoggingClickListener();
                        created.mapping = mapping;
                        created.hostView = new WeakReference<>(target);
                        created.rootView = new WeakReference<>(view);
                        created.existingListener = ViewTree.getClickListener(target);
                        created.enabled = true;
                        listener = created;
                    } catch (Throwable error) {
                        ExceptionGuard.handle(error, ClickListenerFactory.class);
                    }
                }
                target.setOnClickListener(listener);
                // Recording the key after installing the listener is what makes later layout and
                // scroll passes skip this view.
                keys.add(mapKey);
            }
        }
    }

    /**
     * Same pattern as bindClickListener, for item clicks on an AdapterView; trackViews routes only
     * ListView matches here, so the cast holds.
     */
    public final void bindItemClickListener(MatchedView matchedView, View view, EventMapping mapping) {
        AdapterView adapterView = (AdapterView) matchedView.getView();
        if (adapterView != null) {
            String mapKey = matchedView.mapKey;
            boolean shouldBind = true;
            AdapterView.OnItemClickListener existing = adapterView.getOnItemClickListener();
            boolean alreadyWrapped = (existing instanceof LoggingItemClickListener) && ((LoggingItemClickListener) existing).enabled;
            HashSet keys = this.boundKeys;
            if (keys.contains(mapKey) || alreadyWrapped) {
                shouldBind = false;
            }
            if (shouldBind) {
                LoggingItemClickListener listener = null;
                if (!ExceptionGuard.disabled.contains(ClickListenerFactory.class)) {
                    try {
                        LoggingItemClickListener created = new LoggingItemClickListener();
                        created.mapping = mapping;
                        created.hostView = new WeakReference<>(adapterView);
                        created.rootView = new WeakReference<>(view);
                        created.existingListener = adapterView.getOnItemClickListener();
                        created.enabled = true;
                        listener = created;
                    } catch (Throwable error) {
                        ExceptionGuard.handle(error, ClickListenerFactory.class);
                    }
                }
                adapterView.setOnItemClickListener(listener);
                keys.add(mapKey);
            }
        }
    }

    /**
     * Same pattern for touch listeners; LoggingTouchListener receives the mapping and both views
     * through its constructor.
     */
    public final void bindTouchListener(MatchedView matchedView, View view, EventMapping mapping) {
        View target = matchedView.getView();
        if (target != null) {
            String mapKey = matchedView.mapKey;
            boolean shouldBind = true;
            View.OnTouchListener existing = ViewTree.getTouchListener(target);
            boolean alreadyWrapped = (existing instanceof LoggingTouchListener) && ((LoggingTouchListener) existing).enabled;
            HashSet keys = this.boundKeys;
            if (keys.contains(mapKey) || alreadyWrapped) {
                shouldBind = false;
            }
            if (shouldBind) {
                LoggingTouchListener listener = null;
                if (!ExceptionGuard.disabled.contains(TouchListenerFactory.class)) {
                    try {
                        listener = new LoggingTouchListener(mapping, view, target);
                    } catch (Throwable error) {
                        ExceptionGuard.handle(error, TouchListenerFactory.class);
                    }
                }
                target.setOnTouchListener(listener);
                keys.add(mapKey);
            }
        }
    }

    /**
     * Runs a full matching pass; it is called from run and on every layout and scroll event, so it
     * relies on boundKeys to leave views that are already bound alone.
     */
    public final void trackViews() {
        List unmodifiableList;
        if (this.bindings != null && ((View) this.viewRef.get()) != null) {
            // size is the last index, so an empty list gives -1 and the loop is skipped; otherwise
            // the loop ends after index reaches size.
            int size = this.bindings.size() - 1;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    EventMapping mapping = (EventMapping) this.bindings.get(index);
                    View view = (View) this.viewRef.get();
                    if (mapping != null) {
                        String screenName = mapping.screenName;
                        if (view != null) {
                            // An empty screenName applies the binding to any page; otherwise it
                            // must equal pageName.
                            if (screenName.length() == 0 ? true : screenName.equals(this.pageName)) {
                                unmodifiableList = Collections.unmodifiableList(mapping.path);
                                unmodifiableList.getClass();
                                // Bindings whose path has more than 25 entries are ignored.
                                if (unmodifiableList.size() <= 25) {
                                    for (MatchedView match : (ArrayList<MatchedView>) PacketParser.findMatchingViews(view, unmodifiableList, 0, -1, this.pageName)) {
                                        // An exception for one match is swallowed, so the
                                        // remaining matches and bindings are still processed.
                                        try {
                                            View target = match.getView();
                                            if (target == null) {
                                            } else {
                                                View parent = ViewTree.getParent(target);
                                                // The touch check comes first; only views that do
                                                // not need a touch listener fall through to click
                                                // binding.
                                                if (parent != null && ViewTree.instance.needsTouchListener(target, parent)) {
                                                    bindTouchListener(match, view, mapping);
                                                } else {
                                                    // Views whose class name starts with this prefix get
                                                    // no listener at all.
                                                    boolean isReactView = IntParser.startsWith(target.getClass().getName(), "com.facebook.react", false);
                                                    if (!isReactView) {
                                                        // Plain views get a click listener, ListView gets an
                                                        // item-click listener, and other AdapterView types
                                                        // are left unbound.
                                                        if (!(target instanceof AdapterView)) {
                                                            bindClickListener(match, view, mapping);
                                                        } else if (target instanceof ListView) {
                                                            bindItemClickListener(match, view, mapping);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            ExceptionGuard.disabled.contains(EventMatcher.class);
                                            ConfigHolder configHolder = ConfigHolder.instance;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (index == size) {
                        return;
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        trackViews();
    }

    @Override
    public void onScrollChanged() {
        trackViews();
    }

    /**
     * Skips entirely once ExceptionGuard has disabled this instance; any Throwable inside the try
     * goes to ExceptionGuard.handle rather than propagating.
     */
    @Override
    public void run() {
        if (ExceptionGuard.disabled.contains(this)) {
            return;
        }
        try {
            AppSettings settings = AppSettingsStore.getSettings(ConfigHolder.getAppId());
            // Nothing is bound unless settings exist for the app id and codelessEnabled is set.
            if (settings != null && settings.codelessEnabled) {
                JSONArray bindingsJson = settings.eventBindings;
                ArrayList<EventMapping> parsed = new ArrayList<>();
                // A JSONException or IllegalArgumentException ends parsing early, yet the bindings
                // parsed before it are kept, because parsed is assigned after the catch.
                try {
                    if (bindingsJson != null) {
                        int length = bindingsJson.length();
                        if (length > 0) {
                            int index = 0;
                            while (true) {
                                JSONObject jsonObject = bindingsJson.getJSONObject(index);
                                jsonObject.getClass();
                                parsed.add(MappingParser.fromJson(jsonObject));
                                if (index + 1 >= length) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                        }
                    }
                } catch (JSONException | IllegalArgumentException ignored) {
                }
                this.bindings = parsed;
                View view = (View) this.viewRef.get();
                if (view == null) {
                    return;
                }
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // Listeners are added only to a live observer, but trackViews still runs once
                // right away either way.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(this);
                    viewTreeObserver.addOnScrollChangedListener(this);
                }
                trackViews();
            }
        } catch (Throwable error) {
            ExceptionGuard.handle(error, this);
        }
    }
}
