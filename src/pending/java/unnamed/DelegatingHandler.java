/*
 * Bundles many unrelated callbacks into one class: the int `kind` picks a behaviour and `payload`
 * holds the object that behaviour works on. Each constructor sets both fields. Each method casts
 * `payload` to the type it needs, so calling a method on an instance built for another kind throws
 * ClassCastException. Among the methods, only applyWindowInsets and toString branch on `kind`; the
 * rest assume the caller built a matching instance. The behaviours cover window insets for an
 * action-mode bar and a bottom sheet, a depth-sorted node set, work constraint checks,
 * memory-based cache sizing, cascading menu hover delays, schema lookup, install referrer
 * handling, crash reporting and a scope stack for a data reader.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.github.xilinjia.krdb.dynamic.DynamicMutableRealmObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class DelegatingHandler implements InsetsListener, MenuHoverListener, HttpCallback, EventObserver, NeighborProvider, Evaluator, ResultCallback3, ValueSupplier, TypefaceCallback, CancelListener, ViewCommandArgument, RemoteCall, IndexedAnimations, ViewCommand {
    public static volatile DelegatingHandler instance;
    
    /**
     * Selects which branch of applyWindowInsets and toString runs; the other methods never read
     * it.
     */
    public final int kind;
    /**
     * Set once at construction. Its runtime type must match whatever the called method casts it
     * to.
     */
    public final Object payload;

    /**
     * Valid only for the kind 26 instance built from an AnimVector, whose payload is the
     * FloatSpring array; an index outside the vector's size throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public FloatSpec get(int i) {
        return ((FloatSpring[]) payload)[i];
    }

    public DelegatingHandler(int kind, Object evaluationContext, Object expression) {
        this.kind = kind;
        this.payload = expression;
    }

    public DelegatingHandler(int kind, Object expression) {
        this.kind = kind;
        this.payload = expression;
    }

    /**
     * Kind 14: the referrer client becomes the payload read later by handleInstallReferrer.
     */
    public DelegatingHandler(ReferrerClient client, ReferrerListener checker) {
        this.kind = 14;
        payload = client;
    }

    /**
     * Kind 27: builds the controller list that isConstrained walks in this order. The network
     * state tracker feeds four of the seven controllers.
     */
    public DelegatingHandler(ConstraintTrackers trackers) {
        this.kind = 27;
        trackers.getClass();
        NetworkTracker networkTracker = trackers.networkStateTracker;
        // Each TrackerController's second argument picks its variant; the two network ones differ
        // only in that value.
        List l = ListBuilders.asList(new ConstraintController[]{
                new TrackerController(trackers.batteryChargingTracker, 0),
                new TrackerController(trackers.batteryNotLowTracker),
                new TrackerController(trackers.storageNotLowTracker, 4),
                new TrackerController(networkTracker, 2),
                new TrackerController(networkTracker, 3),
                new NetworkNotRoamingController(networkTracker),
                new NetworkMeteredController(networkTracker)
        });
        this.payload = l;
    }

    /**
     * Kind 26: creates one spring per vector component, all with the same two float parameters.
     * For example, a three-component vector gives three springs, read back through get(0..2).
     */
    public DelegatingHandler(float f, float f2, AnimVector vector) {
        this.kind = 26;
        int size = vector.size();
        FloatSpring[] arr = new FloatSpring[size];
        for (int i = 0; i < size; i++) {
            arr[i] = new FloatSpring(f, f2, vector.get(i));
        }
        this.payload = arr;
    }

    /**
     * Allocates a fresh container for each listed kind. Any other kind falls to the default and
     * gets a CopyOnWriteArrayList, so kinds that need a specific payload must use another
     * constructor.
     */
    public DelegatingHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                payload = new AtomicReference<>(null);
                break;
            case 11:
                payload = new SortedNodeSet(BaseState.COMPARATOR);
                break;
            case 13:
                payload = new ConcurrentHashMap<>();
                break;
            case 17:
                payload = new HashSet<>();
                break;
            case 19:
                new SmallArrayMap(0);
                payload = new HashMap<>();
                break;
            case 20:
                // Mode 0 opens the preferences file as private to the app; the getClass call makes
                // a null result fail at once with NullPointerException.
                SharedPreferences sharedPreferences = ConfigHolder.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                sharedPreferences.getClass();
                payload = sharedPreferences;
                break;
            case 29:
                payload = new ArrayDeque<>(16);
                break;
            default:
                payload = new CopyOnWriteArrayList<>();
                break;
        }
    }

    /**
     * Kind 2 fits the action-mode bar and a status guard view under the top inset and may consume
     * that inset. Any other kind treats the payload as a bottom-sheet dialog and returns the
     * insets unchanged.
     */
    @Override
    public final InsetsCompat applyWindowInsets(View view, InsetsCompat insets) {
        int i;
        Object obj = this.payload;
        int kind = this.kind;
        switch (kind) {
            case 2:
                // Keeps the incoming top inset so the code can tell at the end whether the top
                // value was changed and the insets must be rebuilt.
                int i2 = insets.getInsetTop();
                CompatDelegate delegate = (CompatDelegate) obj;
                Context context = delegate.context;
                int dimensionPixelSize = insets.getInsetTop();
                View view3 = delegate.actionModeView;
                // whether the status guard view is shown
                boolean z2;
                // Without margin layout params there is nothing to adjust, so the guard is treated
                // as not shown.
                if (view3 != null && (view3.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    boolean zIsShown = delegate.actionModeView.isShown();
                    boolean z = false;
                    if (zIsShown) {
                        // The two rects are allocated once and reused on every later inset pass.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = new Rect();
                            delegate.tempRect2 = new Rect();
                        }
                        Rect rect = delegate.tempRect1;
                        Rect rect2 = delegate.tempRect2;
                        rect.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
                        ViewGroup viewGroup = delegate.subDecor;
                        int i3 = Build.VERSION.SDK_INT;
                        // From API 29 a platform call fits the insets. Below that, the hidden View
                        // method is looked up by reflection only once, because the flag is set
                        // before the lookup. If the method is missing, the rect keeps the raw
                        // insets.
                        if (i3 >= 29) {
                            FitSystemWindowsApi29.computeFitSystemWindows(viewGroup, rect, rect2);
                        } else {
                            if (!NoShape.computeFitInitialized) {
                                NoShape.computeFitInitialized = true;
                                try {
                                    Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    NoShape.computeFitMethod = declaredMethod;
                                    if (!declaredMethod.isAccessible()) {
                                        NoShape.computeFitMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException unused) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            Method method = NoShape.computeFitMethod;
                            if (method != null) {
                                try {
                                    method.invoke(viewGroup, rect, rect2);
                                } catch (Exception e) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                                }
                            }
                        }
                        // The rect is the in-out argument of the fit call. Its fitted top, left
                        // and right become the bar's margins.
                        int i4 = rect.top;
                        int i5 = rect.left;
                        int i6 = rect.right;
                        ViewGroup viewGroup2 = delegate.subDecor;
                        WeakHashMap weakHashMap = ViewCacheUtil.viewMap;
                        InsetsCompat rootInsets = InsetsApi23.getRootWindowInsets(viewGroup2);
                        int rootLeft = rootInsets == null ? 0 : rootInsets.getInsetLeft();
                        int rootRight = rootInsets == null ? 0 : rootInsets.getInsetRight();
                        // The change flag is set only when a margin really differs, so
                        // setLayoutParams runs only when something changed.
                        if (marginLayoutParams.topMargin != i4 || marginLayoutParams.leftMargin != i5 || marginLayoutParams.rightMargin != i6) {
                            marginLayoutParams.topMargin = i4;
                            marginLayoutParams.leftMargin = i5;
                            marginLayoutParams.rightMargin = i6;
                            z = true;
                        }
                        // A new guard is created only when the top margin is positive and none
                        // exists yet. An existing guard is resized to the bar's top margin and the
                        // root view's side insets.
                        if (i4 <= 0 || delegate.statusGuard != null) {
                            View view4 = delegate.statusGuard;
                            if (view4 != null) {
                                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view4.getLayoutParams();
                                if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != rootLeft || marginLayoutParams2.rightMargin != rootRight) {
                                    marginLayoutParams2.height = marginLayoutParams.topMargin;
                                    marginLayoutParams2.leftMargin = rootLeft;
                                    marginLayoutParams2.rightMargin = rootRight;
                                    delegate.statusGuard.setLayoutParams(marginLayoutParams2);
                                }
                            }
                        } else {
                            // The guard starts GONE (8). It spans the full width (-1,
                            // MATCH_PARENT), has the top-margin height and gravity 51 (TOP|LEFT).
                            delegate.statusGuard = new View(context);
                            delegate.statusGuard.setVisibility(8);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = rootLeft;
                            layoutParams.rightMargin = rootRight;
                            delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                        }
                        View view5 = delegate.statusGuard;
                        z2 = view5 != null;
                        // The colour is chosen only while the guard is not yet VISIBLE (0). Bit
                        // 8192 is the light status bar flag, which picks between two colour
                        // resources.
                        if (z2 && view5.getVisibility() != 0) {
                            View view6 = delegate.statusGuard;
                            int windowSystemUiVisibility = view6.getWindowSystemUiVisibility() & 8192;
                            view6.setBackgroundColor(windowSystemUiVisibility != 0 ? context.getColor(2131099654) : context.getColor(2131099653));
                        }
                        // The top inset is consumed only when a guard exists and the bar is not
                        // overlaid. For example, a top inset of 63 with a guard and no overlay
                        // becomes 0, which is passed on.
                        if (delegate.overlayActionMode || !z2) {
                            i = dimensionPixelSize;
                        } else {
                            i = 0;
                        }
                        dimensionPixelSize = i;
                    } else {
                        z2 = false;
                        // When the bar is hidden, its top margin goes back to 0 and the guard is
                        // hidden below.
                        if (marginLayoutParams.topMargin != 0) {
                            marginLayoutParams.topMargin = 0;
                            z = true;
                        }
                    }
                    if (z) {
                        delegate.actionModeView.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    z2 = false;
                }
                // The guard is shown exactly when the branch above found one, and is set to GONE
                // otherwise.
                View view7 = delegate.statusGuard;
                if (view7 != null) {
                    view7.setVisibility(z2 ? 0 : 8);
                }
                // The insets are rebuilt only if the top value was consumed; left, right and
                // bottom are kept.
                if (i2 != dimensionPixelSize) {
                    insets = insets.replaceInsets(insets.getInsetLeft(), dimensionPixelSize, insets.getInsetRight(), insets.getInsetBottom());
                }
                return ViewCacheUtil.onApplyWindowInsets(view, insets);
            default:
                SheetDialog sheetDialog = (SheetDialog) obj;
                EdgeToEdgeSheetCallback previousCallback = sheetDialog.edgeToEdgeCallback;
                // Removing the previous callback before adding the new one keeps a single
                // edge-to-edge callback per sheet. The contains check below also prevents
                // duplicates.
                if (previousCallback != null) {
                    sheetDialog.behavior.callbacks.remove(previousCallback);
                }
                EdgeToEdgeSheetCallback newCallback = new EdgeToEdgeSheetCallback(sheetDialog.bottomSheet, insets);
                sheetDialog.edgeToEdgeCallback = newCallback;
                newCallback.setWindow(sheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
                EdgeToEdgeSheetCallback currentCallback = sheetDialog.edgeToEdgeCallback;
                ArrayList arrayList = bottomSheetBehavior.callbacks;
                if (!arrayList.contains(currentCallback)) {
                    arrayList.add(currentCallback);
                }
                break;
        }
        return insets;
    }

    /**
     * Forwards to the wrapped evaluator's delegate unchanged.
     */
    @Override
    public final Object evaluate(EvalNode node) {
        return ((ScopedEvaluator) payload).delegate.evaluate(node);
    }

    /**
     * Only checks that the payload is non-null; nothing else happens for this event.
     */
    @Override
    public void onEventStart(Object obj) {
        ((EmptyMarker) payload).getClass();
    }

    /**
     * Writes the callback binder first and the request params second, then sends call code 3
     * through the service proxy. The result arrives later through the callback, which completes
     * the given task.
     */
    @Override
    public void accept(Object t, Object u) {
        InternalClient client = (InternalClient) t;
        TaskCompletion taskCompletion = (TaskCompletion) u;
        CallbackStub callback = new CallbackStub(2, taskCompletion);
        ServiceProxy service = (ServiceProxy) client.getService();
        RequestParams params = (RequestParams) payload;
        Parcel parcel = service.obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeStrongBinder(callback);
        ParcelHelper.writeParcelable(parcel, params);
        service.transact(parcel, 3);
    }

    /**
     * Returns false without touching the view when the behaviour refuses the swipe. Otherwise it
     * moves the view one full width off screen, makes it transparent and notifies the listener.
     */
    @Override
    public final boolean dismissView(View view) {
        if (!((SwipeDismissBehavior) this.payload).canSwipeDismissView(view)) {
            return false;
        }
        // Layout direction 1 is right-to-left.
        boolean z = view.getLayoutDirection() == 1;
        int i = ((SwipeDismissBehavior) this.payload).swipeDirection;
        int width = view.getWidth();
        // The offset is negated for direction 0 in RTL or direction 1 in LTR. For example, a 300
        // px wide view with direction 0 in RTL moves by -300.
        if ((i == 0 && z) || (i == 1 && !z)) {
            width = -width;
        }
        WeakHashMap weakHashMap = ViewCacheUtil.viewMap;
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        SwipeDismissListener listener = ((SwipeDismissBehavior) this.payload).listener;
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Removes only the callbacks posted with this menu as token, which postDelayed uses when it
     * schedules a hover.
     */
    @Override
    public void cancelPending(MenuModel menu, MenuItem menuItem) {
        ((CascadingMenu) payload).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onTypefaceChanged(Typeface typeface) {
        CollapsingText collapsingText = (CollapsingText) this.payload;
        // A layout pass runs only when applying the typeface reported a change.
        if (collapsingText.applyTypeface(typeface)) {
            collapsingText.recalculate(false);
        }
    }

    /**
     * The node must be attached; an unattached node is reported as an illegal state.
     */
    public void addNode(UiNode node) {
        if (!node.isAttached()) {
            ErrorUtil.reportIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) payload).add(node);
    }

    /**
     * For each supertype, takes its classifier's original descriptor and keeps it only if it is a
     * class. The class is passed through the mapper, and the unmapped class is kept when the
     * mapper returns null. Supertypes with no classifier or a non-class classifier are dropped.
     */
    @Override
    public Iterable mapToParents(Object obj) {
        ClassMapper mapper = (ClassMapper) payload;
        Collection supertypes = ((ClassDescr) obj).getTypeConstructor().getSupertypes();
        supertypes.getClass();
        Iterable iterable = (Iterable) supertypes;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            ClassDescr parent = null;
            ClassifierDescr descriptor = ((KType) obj2).getConstructor().getDescriptor();
            ClassifierDescr original = descriptor != null ? descriptor.getOriginal() : null;
            ClassDescr candidate = original instanceof ClassDescr ? (ClassDescr) original : null;
            if (candidate != null) {
                ClassDescr mapped = mapper.mapClass(candidate);
                if (mapped == null) {
                    mapped = candidate;
                }
                parent = mapped;
            }
            if (parent != null) {
                arrayList.add(parent);
            }
        }
        return arrayList;
    }

    /**
     * Collects every controller that applies to this work item and whose tracker's current state
     * reports a constraint. The matches are logged. The result is true only when none matched.
     */
    public boolean isConstrained(WorkItem workSpec) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : (List) payload) {
            ConstraintController controller = (ConstraintController) obj;
            controller.getClass();
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.readState())) {
                arrayList.add(obj);
            }
        }

        if (!arrayList.isEmpty()) {
            LogTagFactory logger = LogTagFactory.getInstance();
            String tag = ConstraintsLog.TAG;
            logger.debug(tag, "Work " + workSpec.id + " constrained by " + ByteCollectionsKt.joinToString(arrayList, null, null, null, MultiFunctionMapper.DEFAULT_INSTANCE, 31));
        }
        return arrayList.isEmpty();
    }

    /**
     * Turns the memory class in MB into bytes. Below 32 MiB it returns 4 MiB, below 64 MiB it
     * returns 6 MiB, and otherwise a quarter. For example, 48 MB gives 50331648 bytes, so 6291456;
     * 256 MB gives 67108864.
     */
    @Override
    public Object get() {
        int iMin = Math.min((((ActivityManager) this.payload).getMemoryClass() * 1048576) + 0, Integer.MAX_VALUE);
        int i = iMin < 33554432 ? 4194304 : iMin < 67108864 ? 6291456 : iMin / 4;
        return new CacheParams(i, 256, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Clears every pending hover callback (a null token matches all), then finds the hovered menu
     * among the showing menus. If that menu is not showing, nothing is scheduled.
     */
    @Override
    public void postDelayed(MenuModel menu, MenuEntry item) {
        ArrayList arrayList;
        int size;
        CascadingMenu cascadingMenu = (CascadingMenu) payload;
        Handler handler = cascadingMenu.subMenuHoverHandler;
        handler.removeCallbacksAndMessages(null);
        arrayList = cascadingMenu.showingMenus;
        int size2 = arrayList.size();
        int i = 0;
        loop0: while (true) {
            if (i >= size2) {
                i = -1;
                break;
            } else if (menu == ((CascadingMenuInfo) arrayList.get(i)).menu) {
                break loop0;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        size = i + 1;
        // The menu shown right after the hovered one, or null if it is the last one.
        CascadingMenuInfo nextInfo = size < arrayList.size() ? (CascadingMenuInfo) arrayList.get(size) : null;
        // Runs 200 ms later on the uptime clock, with the menu as token so cancelPending can
        // remove it first.
        handler.postAtTime(new ResultRunnable(this, nextInfo, item, menu, 3), menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Resumes the waiting continuation with the response; onFailure resumes it with the error
     * wrapped in FailureResult.
     */
    @Override
    public void onSuccess(HttpCall call, HttpResponse response) {
        ((SuspendContinuation) payload).resumeWith(response);
    }

    /**
     * Throws IllegalStateException when the type is not in the configuration's schema map, so the
     * result is never null.
     */
    public SchemaEntry getSchemaFor(TypeKey type) {
        type.getClass();
        SchemaEntry entry = (SchemaEntry) ((RealmConfigHolder) payload).schemaMap.get(type);
        if (entry == null) {
            throw new IllegalStateException((type + " not part of this configuration schema").toString());
        }
        return entry;
    }

    /**
     * The three dynamic types are built directly, and two of them share one implementation. Any
     * other type is created by its schema entry and throws when that type is not in the schema.
     */
    public ManagedObject createInstance(TypeKey type) {
        type.getClass();
        ReflectionFactory factory = Reflection.factory;
        if (type.equals(factory.getOrCreateKotlinClass(DynamicObject.class))) {
            return new DynamicObjectImpl();
        }
        if (type.equals(factory.getOrCreateKotlinClass(DynamicMutableRealmObject.class))) {
            return new DynamicMutableObjectImpl();
        }
        if (type.equals(factory.getOrCreateKotlinClass(DynamicUnmanagedObject.class))) {
            return new DynamicMutableObjectImpl();
        }
        Object newInstance = getSchemaFor(type).io_realm_kotlin_newInstance();
        newInstance.getClass();
        return (ManagedObject) newInstance;
    }

    /**
     * Does nothing for an instance already registered as crashing. Response code 0 reads the
     * referrer, code 2 only marks it as updated, and other codes store nothing. Any Throwable is
     * passed to the exception guard.
     */
    public void handleInstallReferrer(int i) {
        ReferrerClient client = (ReferrerClient) payload;
        ReferrerDetails referrerDetails;
        if (ExceptionGuard.crashingObjects.contains(this)) {
            return;
        }
        try {
            if (i != 0) {
                if (i == 2) {
                    ConfigHolder.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
                }
            } else {
                try {
                    referrerDetails = client.getInstallReferrer();
                } catch (RemoteException unused) {
                    return;
                }
                String string = referrerDetails.mOriginalBundle.getString("install_referrer");
                // The referrer string is saved only when it starts with one of the two listed
                // prefixes. The updated flag is set either way.
                if (string != null && (StringSplitter.startsWith(string, "fb", false) || StringSplitter.startsWith(string, "facebook", false))) {
                    String str = EventBundleSender.TAG;
                    ConfigHolder.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", string).apply();
                }
                ConfigHolder.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
            }
            // Errors while closing the connection are ignored, so they cannot undo the stored
            // preferences.
            try {
                client.endConnection();
            } catch (Exception unused2) {
            }
        } catch (Throwable th) {
            ExceptionGuard.handleThrowable(th, this);
        }
    }

    /**
     * Lets every registered menu provider prepare the menu, but only while the overflow menu is
     * not showing. The mode-change callback then runs in either case.
     */
    @Override
    public void dismissPopups(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.payload;
        OverflowPresenter presenter = toolbar.mMenuView.mPresenter;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.mMenuHostHelper.mMenuProviders) {
                ((HostMenuProvider) provider).owner.prepareMenu(menu);
            }
        }
        NativeValueScope nativeValueScope = toolbar.mMenuBuilderCallback;
        if (nativeValueScope != null) {
            nativeValueScope.onMenuModeChange(menu);
        }
    }

    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th) {
        CrashController controller = (CrashController) payload;
        // Locking on the controller handles concurrent uncaught exceptions one at a time.
        synchronized (controller) {
            StringBuilder sb = new StringBuilder("Handling uncaught exception \"");
            sb.append(th);
            sb.append("\" from thread ");
            String name = thread.getName();
            sb.append(name);
            String string = sb.toString();
            // Level 3 is DEBUG, so the message is built always but logged only when that level is
            // enabled.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", string, null);
            }
            PacketParser.checkThread();
            long currentTimeMillis = System.currentTimeMillis();
            SerialWorker worker = (SerialWorker) controller.workers.common;
            UncaughtExceptionTask task = new UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settingsProvider);
            PendingTask pendingTask;
            synchronized (worker.lock) {
                // Chaining onto the worker's tail under its lock makes tasks run in the order they
                // were submitted; the new task becomes the tail.
                pendingTask = worker.tail = worker.tail.continueWithTask(worker.executor, new ContinuationAdapter(5, task));
            }
            try {
                // Blocks the crashing thread until the chained task finishes. A timeout and any
                // other failure are logged separately, and neither is rethrown.
                TaskAwaiter.await(pendingTask);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Version 3 uses the V3 transform; any other version logs an error and uses the default
     * transform. A missing "settings_version" key throws JSONException from getInt.
     */
    public SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        int i = jSONObject.getInt("settings_version");
        SettingsTransform transform;
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform(8);
        } else {
            transform = new SettingsV3Transform(14);
        }
        return transform.buildFromJson((TimeSource) payload, jSONObject);
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.a0) payload).a();
    }

    /**
     * Returns whether the set held the node. Like addNode, it reports an unattached node as an
     * illegal state.
     */
    public boolean removeNode(UiNode node) {
        if (!node.isAttached()) {
            ErrorUtil.reportIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) payload).remove(node);
    }

    /**
     * Throws if any scope is still open and reports the stack size and the top scope.
     */
    public void checkStackEmpty() throws IOException {
        ArrayDeque arrayDeque = (ArrayDeque) payload;
        if (!arrayDeque.isEmpty()) {
            throw new IOException("data item not completed, stackSize: " + arrayDeque.size() + " scope: " + peekScope());
        }
    }

    /**
     * Returning false leaves the selection unconsumed.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Throws only when the top scope differs and is -1 or -2. Any other mismatch passes: expecting
     * 5 with -1 on top throws, while 7 on top does not. An empty stack reads as 0.
     */
    public void expectScope(long j) throws IOException {
        long j2 = peekScope();
        if (j2 != j) {
            if (j2 == -1 || j2 == -2) {
                throw new IOException("expected non-string scope or scope " + j + " but found " + j2);
            }
        }
    }

    @Override
    public void onEventEnd(Object obj) {
        ((EmptyMarker) payload).getClass();
    }

    @Override
    public String toString() {
        // Only the node-set kind prints its payload; every other kind uses Object's default.
        switch (kind) {
            case 11:
                return ((SortedNodeSet) payload).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Returns the head of the deque, or 0 when it is empty, so callers can't tell an empty stack
     * from a stored 0.
     */
    public long peekScope() {
        ArrayDeque arrayDeque = (ArrayDeque) payload;
        if (arrayDeque.isEmpty()) {
            return 0L;
        }
        return ((Long) arrayDeque.peek()).longValue();
    }

    @Override
    public void onFailure(HttpCall call, Throwable th) {
        ((SuspendContinuation) payload).resumeWith(new FailureResult(th));
    }

    @Override
    public void onEventStop(Object obj) {
        ((EmptyMarker) payload).getClass();
    }
}
