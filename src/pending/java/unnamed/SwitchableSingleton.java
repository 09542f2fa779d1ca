/*
 * One class implements many small single-method interfaces and picks its behaviour per instance
 * from the kind value passed to its constructor. Its static helpers cover several jobs: lock-free
 * removal from a shared linked persistent map held in StateHolder.state, reflective construction
 * of a billing-library wrapper, null-returning accessors for maps held on BillingWrapper,
 * image-event factories and a reserved-name test. Its instance methods parse colors from JSON,
 * supply executors or config values, report time, compare references and log. Many static reads
 * are guarded: a class listed in ExceptionGuard.disabled yields null, and a thrown error goes to
 * ExceptionGuard.handle and also yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Unit;

public final class SwitchableSingleton implements ColorParser, StringLookup, UnsupportedCreator, TimeProvider, ValueSupplier, ReferenceComparator, InstanceSource, EventLogger, ConfigSource, Marker {
    public static SwitchableSingleton instance;
    /**
     * Prebuilt instances, one per kind value. The kind picks the branch taken in get, toString and
     * getConfigValue.
     */
    public static final SwitchableSingleton ITEM_1 = new SwitchableSingleton(1);
    public static final SwitchableSingleton ITEM_2 = new SwitchableSingleton(2);
    public static final SwitchableSingleton ITEM_3 = new SwitchableSingleton(3);
    public static final SwitchableSingleton ITEM_4 = new SwitchableSingleton(4);
    public static final SwitchableSingleton ITEM_5 = new SwitchableSingleton(5);
    public static final SwitchableSingleton ITEM_16 = new SwitchableSingleton(16);
    public static final SwitchableSingleton ITEM_17 = new SwitchableSingleton(17);
    public static final SwitchableSingleton ITEM_18 = new SwitchableSingleton(18);
    public static final SwitchableSingleton ITEM_19 = new SwitchableSingleton(19);
    public static final SwitchableSingleton ITEM_20 = new SwitchableSingleton(20);
    public static final SwitchableSingleton ITEM_21 = new SwitchableSingleton(21);
    /**
     * Selects the branch in each switching method. A value without its own case falls to that
     * switch's default branch.
     */
    public final int kind;

    public SwitchableSingleton(int i) {
        this.kind = i;
    }

    // Removes the key from the shared persistent linked map and relinks its neighbours.
    public static final void unlinkEntry(LookupKey key) {
        // Optimistic update loop. It reads the current snapshot and builds a new one without
        // touching the old. It then publishes the new snapshot with compareAndSet and retries from
        // a fresh read if another thread replaced the state in between.
        ObservableList holder = StateHolder.state;
        while (true) {
            MapState current = (MapState) holder.getValue();
            MapState next;
            MapSource mapSource = current.map;
            MapEntry mapEntry = (MapEntry) mapSource.get(key);
            // If the key is absent, next is the same object as current, so the loop ends at the
            // reference check below without writing anything.
            if (mapEntry == null) {
                next = current;
            } else {
                Object leftValue = mapEntry.previous;
                Object rightValue = mapEntry.next;
                MapNode mapNode = mapSource.root;
                // The trie removal is keyed by hashCode, and a null key hashes to 0.
                MapNode mapNode3 = mapNode.remove(key != null ? key.hashCode() : 0, 0, key);
                // An unchanged root means nothing was removed, so the map and its size are kept. A
                // null root collapses to the shared EMPTY map; otherwise the size drops by one.
                if (mapNode != mapNode3) {
                    mapSource = mapNode3 == null ? MapSource.EMPTY : new MapSource(mapNode3, mapSource.size - 1);
                }

                // ABSENT in previous or next marks an end of the list, so only neighbours that
                // really exist are rewritten.
                Sentinel none = Sentinel.ABSENT;
                if (leftValue != none) {
                    // The left neighbour keeps its own predecessor but now points forward to the
                    // removed entry's right neighbour.
                    MapEntry mapEntry3 = (MapEntry) mapSource.get(leftValue);
                    mapSource = mapSource.put(leftValue, new MapEntry(mapEntry3.previous, rightValue));
                }

                if (rightValue != none) {
                    MapEntry mapEntry4 = (MapEntry) mapSource.get(rightValue);
                    // The right neighbour keeps its own successor but now points back to the
                    // removed entry's left neighbour.
                    mapSource = mapSource.put(rightValue, new MapEntry(leftValue, mapEntry4.next));
                }

                // The ends move only when the removed key sat at one of them. Example: in list
                // A<->B, removing A (previous ABSENT, next B) sets first to B, and second stays B.
                // Removing the only key sets both ends to ABSENT.
                Object first = leftValue != none ? current.first : rightValue;
                Object second = rightValue != none ? current.second : leftValue;
                next = new MapState(first, second, mapSource);
            }

            // The reference check short-circuits the no-op case. A failed compareAndSet means the
            // snapshot is stale, so the whole computation repeats.
            if (current == next || holder.compareAndSet(current, next)) {
                return;
            }
        }
    }

    /**
     * Returns a BillingWrapper built by reflection, or null when the holder, any required class or
     * method, or the built client is missing. Every failure after the holder check logs a warning
     * before returning null. On success the wrapper is stored in BillingWrapper.instance and then
     * read back from there.
     */
    public static BillingWrapper createBillingClientWrapper(Context context) {
        BillingClientHolder billingClientHolder;
        // The holder is read under LOCK through the guard. A null or failed read falls back to
        // LookupKey.createDefault, and a null result from that is handled just below.
        synchronized (BillingClientHolder.LOCK) {
            BillingClientHolder holder;
            if (!ExceptionGuard.disabled.contains(BillingClientHolder.class)) {
                try {
                    holder = BillingClientHolder.instance;
                } catch (Throwable e) {
                    ExceptionGuard.handle(e, BillingClientHolder.class);
                    holder = null;
                }
            } else {
                holder = null;
            }

            billingClientHolder = holder == null ? LookupKey.createDefault() : holder;
        }
        if (billingClientHolder == null) {
            return null;
        } else {
            // Any of these lookups may give null, and a single null class leads to the logged
            // failure at the bottom.
            Class<?> billingClientClass = SlotCursor.find("com.android.billingclient.api.BillingClient");
            Class<?> purchaseClass = SlotCursor.find("com.android.billingclient.api.Purchase");
            Class<?> purchasesResultClass = SlotCursor.find("com.android.billingclient.api.Purchase$PurchasesResult");
            Class<?> skuDetailsClass = SlotCursor.find("com.android.billingclient.api.SkuDetails");
            Class<?> purchaseHistoryRecordClass = SlotCursor.find("com.android.billingclient.api.PurchaseHistoryRecord");
            Class<?> skuDetailsListenerClass = SlotCursor.find("com.android.billingclient.api.SkuDetailsResponseListener");
            Class<?> purchaseHistoryListenerClass = SlotCursor.find("com.android.billingclient.api.PurchaseHistoryResponseListener");
            if (billingClientClass != null && purchasesResultClass != null && purchaseClass != null && skuDetailsClass != null && skuDetailsListenerClass != null && purchaseHistoryRecordClass != null && purchaseHistoryListenerClass != null) {
                Method queryPurchasesMethod = SlotCursor.method(billingClientClass, "queryPurchases", String.class);
                Method getPurchasesListMethod = SlotCursor.method(purchasesResultClass, "getPurchasesList");
                Method purchaseJsonMethod = SlotCursor.method(purchaseClass, "getOriginalJson");
                Method skuDetailsJsonMethod = SlotCursor.method(skuDetailsClass, "getOriginalJson");
                Method purchaseHistoryJsonMethod = SlotCursor.method(purchaseHistoryRecordClass, "getOriginalJson");
                Class paramsClass;
                // The params class comes from the holder through the same guarded read. A null
                // value is passed straight on to the method lookup below.
                if (!ExceptionGuard.disabled.contains(billingClientHolder)) {
                    try {
                        paramsClass = (Class)billingClientHolder.paramsClass;
                    } catch (Throwable e) {
                        ExceptionGuard.handle(e, billingClientHolder);
                        paramsClass = null;
                    }
                } else {
                    paramsClass = null;
                }

                // Both async query methods are resolved by their parameter types, so they depend
                // on the listener classes found above.
                Method querySkuDetailsMethod = SlotCursor.method(billingClientClass, "querySkuDetailsAsync", paramsClass, skuDetailsListenerClass);
                Method queryPurchaseHistoryMethod = SlotCursor.method(billingClientClass, "queryPurchaseHistoryAsync", String.class, purchaseHistoryListenerClass);
                // All seven methods must be found before a client is built; otherwise a warning is
                // logged and null is returned.
                if (queryPurchasesMethod != null && getPurchasesListMethod != null && purchaseJsonMethod != null && skuDetailsJsonMethod != null && purchaseHistoryJsonMethod != null && querySkuDetailsMethod != null && queryPurchaseHistoryMethod != null) {
                    Class builderClass = SlotCursor.find("com.android.billingclient.api.BillingClient$Builder");
                    Class listenerClass = SlotCursor.find("com.android.billingclient.api.PurchasesUpdatedListener");
                    Object billingClient;
                    // The client is built by chaining newBuilder(context), setListener(proxy),
                    // enablePendingPurchases() and build(). Each result feeds the next call, and
                    // any null stops the chain with a null client.
                    if (builderClass != null && listenerClass != null) {
                        Method newBuilderMethod = SlotCursor.method(billingClientClass, "newBuilder", Context.class);
                        Method enablePendingPurchasesMethod = SlotCursor.method(builderClass, "enablePendingPurchases");
                        Method setListenerMethod = SlotCursor.method(builderClass, "setListener", listenerClass);
                        Method buildMethod = SlotCursor.method(builderClass, "build");
                        if (newBuilderMethod != null && enablePendingPurchasesMethod != null && setListenerMethod != null && buildMethod != null) {
                            Object builder = SlotCursor.invoke(billingClientClass, null, newBuilderMethod, context);
                            if (builder != null) {
                                // The listener is a dynamic proxy made with the listener
                                // interface's own class loader, so it implements the interface as
                                // the library loaded it. Calls on the proxy go to ProxyHandler(0).
                                Object builderWithListener = SlotCursor.invoke(builderClass, builder, setListenerMethod, Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new ProxyHandler(0)));
                                if (builderWithListener != null) {
                                    Object pendingBuilder = SlotCursor.invoke(builderClass, builderWithListener, enablePendingPurchasesMethod);
                                    if (pendingBuilder != null) {
                                        billingClient = SlotCursor.invoke(builderClass, pendingBuilder, buildMethod);
                                    } else {
                                        billingClient = null;
                                    }
                                } else {
                                    billingClient = null;
                                }
                            } else {
                                billingClient = null;
                            }
                        } else {
                            billingClient = null;
                        }
                    } else {
                        billingClient = null;
                    }

                    // A null client at any builder step ends here with one warning and a null
                    // return.
                    if (billingClient == null) {
                        Log.w(BillingWrapper.getTag(), "Failed to build a Google Play billing library wrapper for in-app purchase auto-logging");
                        return null;
                    } else {
                        BillingWrapper wrapper = new BillingWrapper(billingClient, billingClientClass, skuDetailsClass, purchaseHistoryRecordClass, skuDetailsListenerClass, purchaseHistoryListenerClass, skuDetailsJsonMethod, purchaseHistoryJsonMethod, querySkuDetailsMethod, queryPurchaseHistoryMethod, billingClientHolder);
                        // If BillingWrapper is disabled, the store is skipped and the read below
                        // also yields null, so the caller gets null even though a client was
                        // built.
                        if (!ExceptionGuard.disabled.contains(BillingWrapper.class)) {
                            try {
                                BillingWrapper.instance = wrapper;
                            } catch (Throwable e) {
                                ExceptionGuard.handle(e, BillingWrapper.class);
                            }
                        }

                        BillingWrapper result;
                        if (!ExceptionGuard.disabled.contains(BillingWrapper.class)) {
                            try {
                                result = BillingWrapper.instance;
                            } catch (Throwable e) {
                                ExceptionGuard.handle(e, BillingWrapper.class);
                                result = null;
                            }
                        } else {
                            result = null;
                        }

                        return result;
                    }
                } else {
                    Log.w(BillingWrapper.getTag(), "Failed to create Google Play billing library wrapper for in-app purchase auto-logging");
                    return null;
                }
            } else {
                Log.w(BillingWrapper.getTag(), "Failed to create Google Play billing library wrapper for in-app purchase auto-logging");
                return null;
            }
        }
    }

    /**
     * Builds the event from the image's name, width, height and density, with no source URI and no
     * caller. The payload is attached after construction.
     */
    public static ImageEvent createEvent(ImageId imageId, Object event) {
        ImageEvent imageEvent = new ImageEvent(imageId.name.toString(), imageId.width, imageId.height, imageId.density, null, null);
        imageEvent.payload = event;
        return imageEvent;
    }

    /**
     * Wraps the string form of the URI. A null uri throws NullPointerException.
     */
    public static UriWrapper wrapUri(Uri uri) {
        return new UriWrapper(uri.toString());
    }

    /**
     * Guarded read of BillingWrapper.storedMap. It returns null when the class is disabled or when
     * the read throws, and in the second case the error is first passed to ExceptionGuard.handle.
     */
    public static ConcurrentHashMap getStoredMap() {
        if (ExceptionGuard.disabled.contains(BillingWrapper.class)) {
            return null;
        } else {
            try {
                return BillingWrapper.storedMap;
            } catch (Throwable e) {
                ExceptionGuard.handle(e, BillingWrapper.class);
                return null;
            }
        }
    }

    /**
     * Works like createEvent, but when the image has a source it also records the source URI and
     * the ImageSource class name. Without a source, both stay null.
     */
    public static ImageEvent createEventWithContext(ImageId imageId, Object event) {
        ImageSource imageSource = imageId.source;
        UriWrapper imageSourceUri = null;
        String observerCaller = null;
        if (imageSource != null) {
            imageSourceUri = imageSource.getUri();
            observerCaller = ImageSource.class.getName();
        }
        ImageEvent imageEvent = new ImageEvent(imageId.name.toString(), imageId.width, imageId.height, imageId.density, imageSourceUri, observerCaller);
        imageEvent.payload = event;
        return imageEvent;
    }

    /**
     * Guarded read of BillingWrapper.queueMap, returning null under the same conditions as
     * getStoredMap.
     */
    public static ConcurrentHashMap getQueueMap() {
        if (ExceptionGuard.disabled.contains(BillingWrapper.class)) {
            return null;
        } else {
            try {
                return BillingWrapper.queueMap;
            } catch (Throwable e) {
                ExceptionGuard.handle(e, BillingWrapper.class);
                return null;
            }
        }
    }

    /**
     * Guarded read of BillingWrapper.pendingMap, returning null under the same conditions as
     * getStoredMap.
     */
    public static ConcurrentHashMap getPendingMap() {
        if (ExceptionGuard.disabled.contains(BillingWrapper.class)) {
            return null;
        } else {
            try {
                return BillingWrapper.pendingMap;
            } catch (Throwable e) {
                ExceptionGuard.handle(e, BillingWrapper.class);
                return null;
            }
        }
    }

    /**
     * True for names starting with publish or manage, or listed in ReservedNames.RESERVED; null
     * gives false. Example: "publishActions" returns true.
     */
    public static boolean isReservedName(String string) {
        return string != null && (IntParser.startsWith(string, "publish", false) || IntParser.startsWith(string, "manage", false) || ReservedNames.RESERVED.contains(string));
    }

    @Override
    public Object readColor(JsonReader reader, float size) throws JsonException {
        // The color may be a bare run of numbers or wrapped in an array. Brackets are consumed
        // only when they are present.
        boolean inArray = false;
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            inArray = true;
        }

        if (inArray) {
            reader.beginArray();
        }

        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // Alpha is optional: a fourth number is read only if the next token is a number, and
        // otherwise it defaults to 1.0.
        if (reader.peek() == JsonToken.NUMBER) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0;
        }

        if (inArray) {
            reader.endArray();
        }

        // Components all within [0, 1] are treated as fractions of 255.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0;
            green *= 255.0;
            blue *= 255.0;
            // Alpha is scaled on its own test, so a value already above 1 is kept as is. Example:
            // [0.5, 0.25, 1.0] gives red 127.5, green 63.75, blue 255 and alpha 255, which become
            // argb(255, 127, 63, 255).
            if (alpha <= 1.0) {
                alpha *= 255.0;
            }
        }

        // The casts truncate toward zero rather than round, and the values are not clamped here.
        return Color.argb((int)alpha, (int)red, (int)green, (int)blue);
    }

    @Override
    public String lookupString(String key, String defaultValue) {
        // Returns null for every key and default.
        return null;
    }

    @Override
    public TypeToken unsupportedCreate(ClassLoaderRef factory, String internalName, JavaClass superName, JavaClass interfaces) {
        // Every call throws IllegalArgumentException.
        throw new IllegalArgumentException("This method should not be used.");
    }

    @Override
    public Timestamp now() {
        // Builds a new Timestamp from Clock.millis on each call.
        return new Timestamp(Clock.millis());
    }

    @Override
    public Object get() {
        // Kind 8 returns a helper built from Options.DEFAULT. Every other kind creates a new
        // single-thread scheduled executor on each call.
        switch (this.kind) {
            case 8:
                return ComposableLambdaHelper.of(Options.DEFAULT);
            default:
                Object instance = ThreadPools.instance;
                ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
                // The executor is wrapped in DelegatingScheduler unless it already is one.
                DelegatingScheduler scheduledExecutorService = ses instanceof DelegatingScheduler ? (DelegatingScheduler) ses : new DelegatingScheduler(ses);
                return scheduledExecutorService;
        }
    }

    public ReservedNames getInstance() {
        // When the static is unset, it is created inside a block synchronized on this object and
        // then read back below.
        if (ReservedNames.instance == null) {
            synchronized(this) {
                ReservedNames.instance = new ReservedNames();
                Unit unit = Unit.INSTANCE;
            }
        }

        ReservedNames current = ReservedNames.instance;
        // A null instance here raises the uninitialized-property error through ObjectUtils. The
        // throw after it is reached only if that call returns.
        if (current == null) {
            ObjectUtils.throwUninitialized("instance");
            throw null;
        } else {
            return current;
        }
    }

    @Override
    public boolean isSameReference(Object a, Object b) {
        // Identity comparison, so equal but distinct objects count as different.
        return a == b;
    }

    @Override
    public String toString() {
        // Kinds 4 and 5 return fixed names. Other kinds use Object's default class-name-and-hash
        // form.
        switch (this.kind) {
            case 4:
                return "ReferentialEqualityPolicy";
            case 5:
                int timestamp = Clock.origin;
                return "TimeSource(System.nanoTime())";
            default:
                return super.toString();
        }
    }

    @Override
    public void logCrashlyticsEvent(Bundle bundle) {
        // The debug message is written only when the tag is loggable at level 3 (Log.DEBUG). The
        // bundle is not read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }

    }

    @Override
    public Object getConfigValue() {
        // Kinds 17 to 19 each touch FlagKeys.KEYS and FlagSourceHolder.supplier before reading a
        // named flag with a long or string default, then cast the result to match.
        switch (this.kind) {
            case 17: {
                List keys = FlagKeys.KEYS;
                FlagSourceHolder.supplier.get();
                return (Long) FlagProvider.instance.getLong("measurement.sgtm.upload.retry_max_wait", 52, 21600000L).get();
            }
            case 18: {
                List keys = FlagKeys.KEYS;
                FlagSourceHolder.supplier.get();
                return (Long) FlagProvider.instance.getLong("measurement.upload.google_signal_max_queue_time", 15, 605000L).get();
            }
            case 19: {
                List keys = FlagKeys.KEYS;
                FlagSourceHolder.supplier.get();
                return (String) FlagProvider.instance.getString(32, "measurement.rb.attribution.app_allowlist", "").get();
            }
            // Every other kind returns a Boolean from BooleanFlag.supplier. The flag fetched from
            // FlagRegistry is cast to BooleanFlag first, so a flag of another type there throws
            // ClassCastException.
            default: {
                List keys = FlagKeys.KEYS;
                BooleanFlag flag = (BooleanFlag) FlagRegistry.instance.holder.flag;
                return (Boolean) BooleanFlag.supplier.get();
            }
        }
    }

}
