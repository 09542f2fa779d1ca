/*
 * A multi-role holder: kind picks the role an instance plays, and value holds the object that role
 * works on, cast on each call to the type the called method expects. The int constructor fills
 * value by kind: kind 1 gets the string "identity", 2 a SharedPreferences, 15 a ListenerRegistry3,
 * 23 a LinkedHashMap, 26 a TaskCompletion, and any other kind an empty HashSet. The other
 * constructors fix kind 8 (content builder), 13 (event sender) or 28 (spring animation). Methods
 * that cast value throw ClassCastException when it holds another role's type. parseEasing is a
 * static factory that turns easing strings into curve objects and falls back to DEFAULT.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.Magnifier;

import com.lorvevel.liblogger.LorvevelLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectionCallbacks implements Checkable, ContentBuilder, VectorAnimation, InsetsListener, ValueSupplier, ConnectionHolder, ValueLookup, TypeHolder, KeyLookup, SubscriberWrapper, TransitionHandler, AdEventSender, FotaListener {

    public static volatile ConnectionCallbacks cachedInstance;
    /**
     * Used only to list names in parseEasing's error message; parseEasing also accepts
     * "anticipate" and "overshoot", which are not listed here.
     */
    public static final String[] easingNames = {"standard", "accelerate", "decelerate", "linear"};
    /**
     * Built in the static block as kind 1, so toString returns "identity" and evaluate returns its
     * input unchanged.
     */
    public static final ConnectionCallbacks DEFAULT;

    public final int kind;
    public Object value;

    public ConnectionCallbacks(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                value = "identity";
                return;
            case 2:
                Context context = ConfigHolder.getApplicationContext();
                value = context.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE);
                return;
            case 15:
                value = new ListenerRegistry3(new RegistryEntry[16]);
                return;
            case 23:
                value = new LinkedHashMap();
                return;
            case 26:
                value = new TaskCompletion();
                return;
            // Any kind without its own case, including 0, ends up with an empty HashSet.
            default:
                value = new HashSet();
                break;
        }
    }

    public ConnectionCallbacks(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Leaves value null; the caller must assign it before calling any method that casts value.
     */
    public ConnectionCallbacks(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Same as the (context, key) constructor, but passes a null key to EventBundleSender.
     */
    public ConnectionCallbacks(Context context) {
        kind = 13;
        EventBundleSender eventBundleSender = new EventBundleSender(context, null);
        this.value = eventBundleSender;
    }

    /**
     * The resulting builder is changed by setUri, setExtras and setFlags and finished by build.
     */
    public ConnectionCallbacks(ClipData contents, int source) {
        kind = 8;
        value = ViewTranslationHelper.newContentInfoBuilder(contents, source);
    }

    public ConnectionCallbacks(float dampingRatio, float stiffness, AnimationVector visibilityThreshold) {
        kind = 28;
        int[] ints = SpringTables.ordinals;
        Object b;
        // A non-null threshold selects DelegatingHandler; otherwise ObjectHolder keeps only
        // damping and stiffness. Either one is wrapped in the SpringAnimation that the kind-28
        // methods delegate to.
        if (visibilityThreshold != null) {
            b = new DelegatingHandler(dampingRatio, stiffness, visibilityThreshold);
        } else {
            b = new ObjectHolder(dampingRatio, stiffness);
        }

        this.value = new SpringAnimation(b);
    }

    public ConnectionCallbacks(Context context, String key) {
        kind = 13;
        EventBundleSender eventBundleSender = new EventBundleSender(context, key);
        value = eventBundleSender;
    }

    /**
     * Checks the prefixes "cubic", "spline" and "Schlick" in that order, with case mattering. It
     * then tries six preset names, each mapped to a fixed cubic string. Null input returns null,
     * while any other unknown string returns DEFAULT.
     */
    public static ConnectionCallbacks parseEasing(String easing) {
        int variant = 0;
        if (easing == null) {
            return null;
        }
        if (easing.startsWith("cubic")) {
            return new CubicEasing(easing);
        }

        if (easing.startsWith("spline")) {
            SplineEasing spline = new SplineEasing(1);
            spline.value = easing;
            // "spline(" plus ")" is 8 characters, and n values need at least 2n-1 more, so
            // length/2 is at least n+3 and leaves room for every value.
            double[] splineValues = new double[easing.length() / 2];
            // Values are read between the '(' and each comma; the last one runs up to the closing
            // ')'.
            int startIndex = easing.indexOf('(') + 1;
            int endIndex = easing.indexOf(',', startIndex);
            int count = 0;
            while (endIndex != -1) {
                splineValues[count++] = Double.parseDouble(easing.substring(startIndex, endIndex).trim());
                startIndex = endIndex + 1;
                endIndex = easing.indexOf(',', startIndex);
            }
            splineValues[count] = Double.parseDouble(easing.substring(startIndex, easing.indexOf(')', startIndex)).trim());
            splineValues = Arrays.copyOf(splineValues, count + 1);
            // The table holds n-1 shifted copies before the main range, the n points themselves,
            // and n-1 after. For "spline(0, 0.5, 1)": n=3, toIndex=2, gap=0.5, totalSize=7.
            int totalSize = splineValues.length * 3 - 2;
            int toIndex = splineValues.length - 1;
            double gap = 1.0 / toIndex;

            double[][] values = new double[(totalSize)][1];
            double[] keys = new double[totalSize];

            // Each point is mirrored one period before and after the main range.
            for (int i = 0; i < splineValues.length; i++) {
                // Tracing n=3 with values 0, 0.5, 1: the main slots 2..4 get keys 0, 0.5, 1. i=1
                // fills slot 5 with (1.5, 1.5) and slot 0 with (-1, -1). i=2 fills slot 6 with (2,
                // 2) and slot 1 with (-0.5, -0.5). The keys end up ascending, from -1 to 2.
                double v = splineValues[i];
                int index = i + toIndex;
                values[index][0] = v;
                double s = i * gap;
                keys[index] = s;
                if (i > 0) {
                    values[i + toIndex * 2][0] = (v + 1);
                    keys[i + toIndex * 2] = s + 1;
                    values[i - 1][0] = (v - 1) - gap;
                    keys[i - 1] = s + -1 - gap;
                }
            }
            CurveFit speezer = new CurveFit(keys, values);
            // Every spline parse prints the fitted curve's values at 0 and 1 to standard output.
            System.out.println(" 0 " + speezer.evaluate(0));
            System.out.println(" 1 " + speezer.evaluate(1));

            spline.curve = speezer;
            return spline;
        }

        if (easing.startsWith("Schlick")) {
            SchlickEasing schlick = new SchlickEasing(1);
            schlick.value = easing;
            // The second value's end is found by searching for a further comma, so the string
            // needs a third comma. With only "Schlick(a, b)", that index is -1 and substring
            // throws StringIndexOutOfBoundsException.
            int startIndex = easing.indexOf('(');
            int comma = easing.indexOf(',', startIndex);
            schlick.firstParameter = Double.parseDouble(easing.substring(startIndex + 1, comma).trim());
            schlick.secondParameter = Double.parseDouble(easing.substring(comma + 1, easing.indexOf(',', comma + 1)).trim());
            return schlick;
        }
        // Names map first to a variant number and then to a cubic string. Unknown names get -1,
        // fall through both switches and reach the error path below.
        switch (easing) {
            case "accelerate":
                variant = 0;
                break;
            case "decelerate":
                variant = 1;
                break;
            case "anticipate":
                variant = 2;
                break;
            case "linear":
                variant = 3;
                break;
            case "overshoot":
                variant = 4;
                break;
            case "standard":
                variant = 5;
                break;
            default:
                variant = -1;
        }
        switch (variant) {
            case 0:
                return new CubicEasing("cubic(0.4, 0.05, 0.8, 0.7)");
            case 1:
                return new CubicEasing("cubic(0.0, 0.0, 0.2, 0.95)");
            case 2:
                return new CubicEasing("cubic(0.36, 0, 0.66, -0.56)");
            case 3:
                return new CubicEasing("cubic(1, 1, 0, 0)");
            case 4:
                return new CubicEasing("cubic(0.34, 1.56, 0.64, 1)");
            case 5:
                return new CubicEasing("cubic(0.4, 0.0, 0.2, 1)");
            default:
        }
        // Returns DEFAULT rather than null, so a bad easing string still gives callers an identity
        // curve.
        System.err.println("transitionEasing syntax error"
                + " syntax:transitionEasing=\"cubic(1.0,0.5,0.0,0.6)\" or " + Arrays.toString(easingNames));
        return DEFAULT;
    }

    static {
        DEFAULT = new ConnectionCallbacks(1);
    }

    /**
     * value must be the kind-23 LinkedHashMap. Migrations are stored by start version and then by
     * end version in a TreeMap, so ends are kept in ascending order for each start.
     */
    public void addMigration(SizeRange migration) {
        if (migration == null) {
            throw new NullPointerException();
        }
        int start = migration.min;
        int end = migration.max;
        LinkedHashMap<Integer, TreeMap<Integer, SizeRange>> migrations = ((LinkedHashMap<Integer, TreeMap<Integer, SizeRange>>) this.value);
        TreeMap targetMap = migrations.get(start);
        if (targetMap == null) {
            targetMap = new TreeMap<>();
            migrations.put(start, targetMap);
        }
        // A second migration with the same start and end replaces the first. A warning is logged
        // under "ROOM" naming both, and only the newer one is kept.
        if (targetMap.containsKey(end)) {
            String tag = "ROOM";
            StringBuilder message;
            message = (new StringBuilder("Overriding migration ")).append(targetMap.get(end)).append(" with ").append(migration);
            Log.w(tag, message.toString());
        }

        targetMap.put(end, migration);
    }

    /**
     * value must be a NodeSelector. It collects nodes for the provider's kind and returns the
     * first non-null result from a DelegatingNode's delegate, in collection order. Other node
     * types are skipped, and the method returns null when nothing resolves.
     */
    @Override
    public ResolvedBinding resolve(ComponentProvider2 provider) {
        Objects.requireNonNull(provider);
        NodeSelector selector = (NodeSelector) this.value;
        Kind kind = provider.kind;
        // getClass on a null kind throws NullPointerException here, before any nodes are
        // collected.
        kind.getClass();
        ArrayList nodes = new ArrayList<>();
        selector.collect(kind, nodes);
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            ComponentNode node = (ComponentNode) iterator.next();
            if (node instanceof DelegatingNode) {
                DelegatingNode dataAccessor = (DelegatingNode) node;
                ResolvedBinding result = dataAccessor.delegate.resolve(provider);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }


    /**
     * Ignores its argument and always returns 1.
     */
    public double evaluateStart(double d) {
        return 1;
    }

    /**
     * Returns d unchanged, which is what makes DEFAULT an identity easing.
     */
    public double evaluate(double d) {
        return d;
    }

    // Completes immediately when loading has already finished, otherwise waits for the callback.
    public State requestFuture() {
        LoaderRegistry futureManager = LoaderRegistry.getInstance();
        // Load state 1 counts as finished. Any other state returns a mutable state that starts at
        // false, and the registered LoadStateCallback holds that state and this instance.
        if (futureManager.getLoadState() == 1) {
            ConstantState result = new ConstantState(true);
            return result;
        } else {
            ParcelableMutableState containerState = CollectAsStateHelper.stateOf(false);
            LoadStateCallback listener = new LoadStateCallback(containerState, this);
            futureManager.registerCallback(listener);
            return containerState;
        }
    }

    public long getMagnifierSize() {
        Magnifier magnifier = (Magnifier) this.value;
        // Width goes in the high 32 bits and height in the low 32; the mask keeps a negative
        // height from sign-extending over the width bits. For example, width 200 and height 100
        // give 200<<32 | 100 = 858993459300.
        return (long) magnifier.getWidth() << 32 | magnifier.getHeight() & 0xFFFFFFFFL;
    }

    public void recordEvent(Bundle payload, String eventName) {
        ConfigHolder config = ConfigHolder.INSTANCE;
        // value must be the kind-13 EventBundleSender. Nothing is sent while
        // FeatureFlags.isEnabled() is false, and the config local is never read.
        if (FeatureFlags.isEnabled()) {
            EventBundleSender sender = (EventBundleSender) this.value;
            sender.send(payload, eventName);
        }
    }


    public void cancelAll() {
        synchronized (this) {
            // value must be a ConcurrentHashMap of SppStateListener. No constructor here creates
            // one, so it has to come from the (kind, value) constructor or a direct assignment to
            // value.
            ConcurrentHashMap devices = (ConcurrentHashMap) value;
            Iterator iterator = devices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                SppStateListener holder = (SppStateListener) entry.getValue();
                holder.cancel();
            }
        }
    }


    public void notifyWaitingReady() {
        synchronized (this) {
            ConcurrentHashMap devices = (ConcurrentHashMap) value;
            Iterator iterator = devices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                SppStateListener holder = (SppStateListener) entry.getValue();
                // Each listener's channel is logged under its own name before onWaitingReady runs,
                // and the whole walk holds this instance's lock.
                SessionChannel channel = holder.channel;
                LorvevelLogger logger = SessionChannel.sharedLogger;
                String tag = channel.name;
                logger.d(tag, "function = onSppWaitingReady");
                channel.onWaitingReady();
            }
        }
    }

    public DecodeOptions buildRequest(ImageRequestSpec request, RequestTarget target) {
        Context context = request.context;
        CacheStrategy diskCacheStrategy = request.diskCacheStrategy;
        ParentScope parent = request.parent;
        CacheSize diskCacheSize = request.diskCacheSize;
        CachePolicy fallbackListener = request.fallbackListener;
        CachePolicy bitmapPool = request.bitmapPool;
        CachePolicy strategyFactory = request.strategyFactory;
        NativeValueScope configKey = ImageOptionKeys.configKey;
        // Starts from the requested config and is only replaced below when that config is not
        // allowed.
        Bitmap.Config bitmapConfig = (Bitmap.Config) StateFlowFactory.getExtra(request, configKey);
        NativeValueScope flagKey = ImageOptionKeys.flagKey;
        boolean flagEnabled = (Boolean) StateFlowFactory.getExtra(request, flagKey);
        NativeValueScope listKey = ListOptionKeys.listKey;
        // The config passes when the list extra is empty or the requested config is in
        // BitmapConfigs.supported.
        boolean configAllowed = ((List) StateFlowFactory.getExtra(request, listKey)).isEmpty()
                || ByteArraysKt.contains(BitmapConfigs.supported, (Bitmap.Config) StateFlowFactory.getExtra(request, configKey));
        Bitmap.Config requestedConfig = (Bitmap.Config) StateFlowFactory.getExtra(request, configKey);
        Bitmap.Config hardware = Bitmap.Config.HARDWARE;
        // Fails only when the requested config is HARDWARE and the hardware flag extra is false.
        // Other configs always pass this check.
        boolean hardwareAllowed = !(requestedConfig == hardware
                && (Bitmap.Config) StateFlowFactory.getExtra(request, configKey) == hardware
                && !((Boolean) StateFlowFactory.getExtra(request, ImageOptionKeys.hardwareFlagKey)).booleanValue());
        // Failing either check falls back to ARGB_8888. For example, a HARDWARE request with the
        // hardware flag off becomes ARGB_8888.
        if (!configAllowed || !hardwareAllowed) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // The flag stays on only if it was requested, the list extra is empty and the final config
        // is not ALPHA_8.
        boolean flag = flagEnabled
                && ((List) StateFlowFactory.getExtra(request, listKey)).isEmpty()
                && bitmapConfig != Bitmap.Config.ALPHA_8;

        LinkedHashMap combined = MapCapacity.mergeMaps(request.defaults.extras.entries, request.extras.entries);
        Map options = new LinkedHashMap<>(combined);
        // Only values that differ from the request are written, so unchanged extras keep their
        // merged entries; a null config removes the key.
        if (bitmapConfig != (Bitmap.Config) StateFlowFactory.getExtra(request, configKey)) {
            if (bitmapConfig != null) {
                options.put(configKey, bitmapConfig);
            } else {
                options.remove(configKey);
            }
        }

        if (flag != ((Boolean) StateFlowFactory.getExtra(request, flagKey)).booleanValue()) {
            options.put(flagKey, flag);
        }
        ExtrasMap options2 = new ExtrasMap(FotaHost.toImmutableMap(options));

        return new DecodeOptions(context, target, diskCacheStrategy, parent, null, diskCacheSize, fallbackListener, bitmapPool, strategyFactory, options2);
    }


    /**
     * value must be the kind-26 TaskCompletion. The first call sets the exception, wakes waiters
     * on the lock and flushes listeners while holding the lock. A later call finds complete
     * already set, leaves the lock and reaches throwIllegalState.
     */
    public void setError(Exception error) {
        TaskCompletion task = (TaskCompletion) this.value;
        Object lock = task.lock;
        synchronized (lock) {
            if (!task.complete) {
                // complete is set before notifyAll, so threads woken on the lock see the task as
                // finished.
                task.complete = true;
                task.exception = error;
                task.lock.notifyAll();
                task.flushListeners();
                return;
            }
        }
        IllegalStateHelper.throwIllegalState("Cannot set the error on a completed task.");
    }

    public void showAt(long v, long v1) {
        Magnifier magnifier = (Magnifier) this.value;
        // The two halves of v are read back as raw float bit patterns, not numeric conversions,
        // mirroring how getMagnifierSize packs two ints.
        float x = Float.intBitsToFloat((int) (v >> 32));
        float y = Float.intBitsToFloat((int) (v & 0xFFFFFFFFL));
        magnifier.show(x, y);
    }

    @Override
    public WindowInsetsSnapshot applyInsets(View view, WindowInsetsSnapshot insets) {
        InsetsTarget options = (InsetsTarget) this.value;
        // Only bottom, left and right are copied; the top inset is not read. refresh runs after
        // all three are set.
        options.bottomInset = insets.getBottom();
        options.leftInset = insets.getLeft();
        options.rightInset = insets.getRight();
        options.refresh();
        // The insets are returned unchanged, so the caller keeps passing the same snapshot on.
        return insets;
    }

    @Override
    public Object lookupValue(ValueKey key) {
        ValueSource source = (ValueSource) this.value;
        ValueStore descriptor = source.store;
        StoredValue value = descriptor.find(key);
        // A missing key returns null without calling resolve.
        if (value == null) {
            return value;
        }
        return descriptor.resolve(key, value);
    }

    @Override
    public boolean isEmpty2() {
        // Throws if value is null; otherwise it always reports false.
        SpringAnimation animation = (SpringAnimation) this.value;
        Objects.requireNonNull(animation);
        return false;
    }

    @Override
    public Object apply() {
        // Returns value itself; the cast only checks that it is a SuppliedValue.
        SuppliedValue source = (SuppliedValue) this.value;
        return source;
    }


    @Override
    public void onFinished() {
        ConnectionCallbacksListener listener = (ConnectionCallbacksListener) this.value;
        listener.onFinished();
    }

    @Override
    public ContentPayload build() {
        // value must be the kind-8 builder; each call builds a new ContentInfo from the builder's
        // current state.
        ContentInfo contentInfo = ((ContentInfo.Builder) this.value).build();
        ConstructorVisitor visitor = new ConstructorVisitor(contentInfo);

        return new ContentPayload(visitor);
    }

    @Override
    public void setChecked(MenuNode menu, boolean closing) {
        // Panels are matched against the root menu. When a submenu was passed, the root's panel is
        // reported closed and then closed with true. When the root itself was passed, it is closed
        // with the given flag.
        MenuHostDelegate delegate = (MenuHostDelegate) this.value;
        MenuNode root = menu.getRootMenu();
        boolean isDifferent;
        if (root != menu) {
            isDifferent = true;
            menu = root;
        } else {
            isDifferent = false;
        }

        PanelState found = null;

        PanelState[] items = delegate.panels;

        int length;
        // A null panel array counts as empty, so no panel is found and nothing is closed.
        if (items != null) {
            length = items.length;
        } else {
            length = 0;
        }

        for (int i = 0; i < length; i++) {
            PanelState panel = items[i];
            if (panel != null && panel.menu == menu) {
                found = panel;
                break;
            }
        }

        if (found != null) {
            if (isDifferent) {
                delegate.dispatchPanelClosed(found.featureId, found, root);
                delegate.closePanel(found, true);
            } else {
                delegate.closePanel(found, closing);
            }
        }

    }

    @Override
    public void close() {
        ManagedConnection connection = (ManagedConnection) this.value;
        connection.close();
    }

    @Override
    public void onStepChanged(int step) {
        ConnectionCallbacksListener listener = (ConnectionCallbacksListener) this.value;
        listener.onStepChanged(step);
    }

    @Override
    public void reset() {
    }

    @Override
    public long computeDuration(AnimationVector targetVector, AnimationVector animationVector, AnimationVector animationVector2) {
        SpringAnimation animation = (SpringAnimation) this.value;
        return animation.computeDuration(targetVector, animationVector, animationVector2);
    }

    @Override
    public Type getGenericType() {
        return (Type) this.value;
    }

    @Override
    public void setUri(Uri uri) {
        ContentInfo.Builder builder = (ContentInfo.Builder) this.value;
        ViewTranslationHelper.setContentLinkUri(builder, uri);
    }

    @Override
    public void attach(ComponentKey key, ComponentContext context) {
        return;

    }

    @Override
    public AnimationVector interpolate(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        SpringAnimation animation = (SpringAnimation) this.value;
        return animation.interpolate(animationVector, animationVector2, animationVector3);
    }

    @Override
    public Object wrapSubscriber(ParentSubscriber child) {
        // The wrapper is returned, while a NativeValueScope around it is added to the child.
        ChildSubscriber subscriber = new ChildSubscriber(child);
        NativeValueScope runner = new NativeValueScope(subscriber);
        child.add(runner);
        return subscriber;
    }

    @Override
    public ComponentResult create(ComponentKey key) {
        // Only a key named "b" produces a handle; every other name returns null.
        if ("b".equals(key.getName()))
            return new ComponentHandle(this, 2);
        else return null;

    }

    @Override
    public void bind(ComponentKey key, ComponentProvider2 provider, ComponentKey extras) {

    }

    @Override
    public TransitionHandler wrap(ComponentProvider2 provider, ComponentKey key) {
        return null;
    }

    @Override
    public boolean isChecked(MenuNode menu) {
        MenuHostDelegate delegate = (MenuHostDelegate) this.value;
        // The callback is told the menu opened only for a root menu, with an action bar, a
        // non-null window callback and a delegate not yet destroyed. The method returns true in
        // every case.
        if (menu == menu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null) {
                if (!delegate.destroyed) {
                    callback.onMenuOpened(108, menu);
                }
            }

        }
        return true;

    }

    @Override
    public Object findByKey(Object key) {
        LookupKey typeKey = (LookupKey) key;
        KeyLookup mapBackedMetadata = (KeyLookup) this.value;
        Object value = mapBackedMetadata.findByKey(typeKey);
        // Wraps the result, so a missing key comes back as an empty Optional rather than null.
        Optional retrieved = Optional.ofNullable(value);
        return retrieved;
    }

    @Override
    public void update(ComponentKey key, Object model) {
        return;
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfo.Builder builder = (ContentInfo.Builder) this.value;
        ViewTranslationHelper.setContentExtras(builder, extras);
    }

    @Override
    public AnimationVector interpolateAt(long playtime, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        SpringAnimation animation = (SpringAnimation) this.value;
        AnimationVector result = animation.interpolateAt(playtime, animationVector, animationVector2, animationVector3);
        return result;
    }

    @Override
    public String toString() {
        // Only kind 1 returns its stored string; for example, DEFAULT prints "identity".
        switch (this.kind) {
            case 1:
                return (String) value;
            default:
                return super.toString();
        }
    }

    @Override
    public void setFlags(int flags) {
        ContentInfo.Builder builder = (ContentInfo.Builder) this.value;
        ViewTranslationHelper.setContentFlags(builder, flags);
    }

    @Override
    public AnimationVector computeValue(long l, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        SpringAnimation animation = (SpringAnimation) this.value;

        return animation.computeValue(l, animationVector, animationVector2, animationVector3);
    }

    @Override
    public CoroutineContextSource getConnection() {
        // value must be a ManagedConnection, the same object close() closes.
        return (ManagedConnection) this.value;
    }

    // Logs the ad event unless it is filtered out or already carries a reserved parameter.
    @Override
    public void sendAdEvent(Bundle parameters) {
        AnalyticsConnectorCallback listener = (AnalyticsConnectorCallback) ((AnalyticsCallback) this.value);
        // Nothing is logged when the "clx" origin or the "_ae" event is blocked.
        if (!EventFilters.blockedOrigins.contains("clx") && !EventFilters.blockedEvents.contains("_ae")) {
            ParamList names = EventFilters.reservedParams;
            int size = names.size;
            int i = 0;
            while (true) {
                if (i >= size) {
                    // "_r" is written into the caller's bundle in place just before logging.
                    parameters.putLong("_r", 1L);
                    listener.connector.logEvent("clx", "_ae", parameters);
                    return;
                }

                String name = (String) names.get(i);
                // A parameter matching any reserved name stops the method before "_r" is added, so
                // the bundle is left unchanged.
                if (parameters.containsKey(name)) {
                    return;
                }
                i += 1;
            }
        }

    }

}
