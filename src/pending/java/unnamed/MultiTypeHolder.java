/*
 * Holds two untyped slots, self and other, whose meaning depends on which constructor built the
 * object, and serves many unrelated callback interfaces on top of them. Each method casts the
 * slots to the types its matching constructor stored, so it only works on an instance built for
 * it. For example, getOrCreate needs a function and a ConcurrentHashMap, idFor a map and an
 * AtomicInteger, and lockFile a path string. Some methods replace a slot while running:
 * applyCommands stores the newest snapshot in self, and ensureCapacity swaps in a larger array.
 * Among the methods, only toString branches on kind.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;

public class MultiTypeHolder implements InsetsHandler, ResultCallback3, ReleaseHandler, ProgressListener, CancelHandle, EntryPruner, EquivalenceCheck, ResultUnwrapper, ResponseDecoder, RequestFactory, RequestSpec
{
    /**
     * Filled lazily by getInstance and reused by every later call.
     */
    public static MultiTypeHolder instance;

    /**
     * Fixed at construction; toString reads it to pick 17, 27 or the default text.
     */
    public final int kind;
    /**
     * The two slots carry no fixed type; each method documents by its casts what it expects here
     * and in other.
     */
    public Object self;
    public Object other;

    /**
     * The flag is not stored, and both slots stay null. ensureCapacity and insertGap then treat
     * the missing array as empty.
     */
    public MultiTypeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public MultiTypeHolder(Object self, boolean flag, Object other, int kind) {
        this.kind = kind;
        this.self = self;
        this.other = other;
    }

    /**
     * Keeps the storage in self for clearStorage and the loaded account in other.
     */
    public MultiTypeHolder(final Context context) {
        kind = 0;
        final SignInStorage storage = SignInStorage.getInstance(context);
        this.self = storage;
        this.other = storage.loadAccount();
        final String accountId = storage.readValue("defaultGoogleSignInAccount");
        // When a default account id is stored, its options are read under a key prefixed with that
        // id and parsed. The parsed value is not kept.
        if (!TextUtils.isEmpty(accountId)) {
            final String optionsJson = storage.readValue(SignInStorage.prefixedKey("googleSignInOptions", accountId));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.a(optionsJson);
                }
                catch (JSONException ex) {
                    // stored options that cannot be parsed are ignored
                }
            }
        }
    }

    /**
     * Setup for getOrCreate: the function builds a value for a class on a miss, and the concurrent
     * map keeps the results.
     */
    public MultiTypeHolder(final Function1 self) {
        this.kind = 3;
        this.self = self;
        this.other = new ConcurrentHashMap<>();
    }

    /**
     * Setup for lockFile: the path gets the .lck suffix, e.g. "data" becomes "data.lck". other
     * stays null until a channel is opened.
     */
    public MultiTypeHolder(final String str) {
        this.kind = 8;
        this.self = str.concat(".lck");
    }

    /**
     * Setup for cancel: the counter starts at 0 so that exactly one cancel call can move it to 1.
     */
    public MultiTypeHolder(final MicClickListener listener) {
        this.kind = 16;
        this.self = listener;
        this.other = new AtomicCounter(0);
    }

    /**
     * self stays null here, so toString for kind 17 skips the strength loop unless self is set
     * later.
     */
    public MultiTypeHolder(final PriorityRow row) {
        this.kind = 17;
        this.other = row;
    }

    /**
     * other is a memoized function built over this holder, labelled with the given string.
     */
    public MultiTypeHolder(final Map self) {
        this.kind = 15;
        this.self = self;
        this.other = new MemoStorage("Java nullability annotation states").memoize(new IndexedFunction(21, this));
    }

    /**
     * Setup for pruneEntries and equivalent. The new count map in other is cleared at the start of
     * each prune.
     */
    public MultiTypeHolder(final KeyMapper mapper) {
        this.kind = 12;
        this.self = mapper;
        final IntCountMap emptyCounts = CountMaps.EMPTY;
        this.other = new IntCountMap();
    }

    public MultiTypeHolder(int kind, Object other, Object self) {
        this.kind = kind;
        this.other = other;
        this.self = self;
    }

    public MultiTypeHolder(final AppCompatTextView view) {
        this.kind = 2;
        this.other = view;
        this.self = view;
    }

    /**
     * Chooses the slot contents by kind. The cases for 11, 18, 21 and 23 create empty collections
     * or a zero counter.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.self = new ArrayList<>(0);
                this.other = new ArrayList<>(0);
                return;
            case 18:
                this.self = new LinkedHashMap<>();
                this.other = new LinkedHashMap<>();
                return;
            // Setup for idFor: the counter starts at 0, so the first new name gets id 0.
            case 21:
                this.self = new ConcurrentHashMap<>();
                this.other = new AtomicInteger(0);
                return;
            // Setup for notifyAllResults: two weak-keyed maps, each wrapped so it can be locked as
            // a whole.
            case 23:
                this.self = Collections.synchronizedMap(new WeakHashMap<>());
                this.other = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            // Takes the calling thread's Choreographer and Looper. Choreographer.getInstance
            // throws on a thread that has no Looper.
            default:
                this.self = Choreographer.getInstance();
                this.other = Looper.myLooper();
                return;
        }
    }

    /**
     * An empty list maps to the shared EMPTY instance instead of a new wrapper. A null list throws
     * at isEmpty.
     */
    public static ItemList wrapList(final List list) {
        if (list.isEmpty()) {
            return ItemList.EMPTY;
        }
        return new ItemList(list);
    }

    public static synchronized MultiTypeHolder getInstance(final Context context) {
        // The holder is built from the application context, not the passed one. Later calls return
        // the same instance whatever context they pass.
        final Context applicationContext = context.getApplicationContext();
        MultiTypeHolder holder;
        synchronized (MultiTypeHolder.class) {
            holder = MultiTypeHolder.instance;
            if (holder == null) {
                holder = new MultiTypeHolder(applicationContext);
                MultiTypeHolder.instance = holder;
            }
        }
        return holder;
    }

    /**
     * Recomputes a bottom sheet view's padding and margins from the initial padding saved in other
     * plus the current insets. Flags on the behavior choose which sides are adjusted.
     */
    @Override
    public InsetsSnapshot onApplyInsets(final View view, final InsetsSnapshot insets) {
        final SheetInsetsConfig config = (SheetInsetsConfig) this.self;
        final InitialPadding padding = (InitialPadding) this.other;
        final int start = padding.start;
        final int end = padding.end;
        final int bottom = padding.bottom;
        final InsetsImpl impl = insets.impl;
        // Two inset groups are read by type mask. The first supplies the top, left and right
        // values; the second supplies the gesture bottom used further down.
        final InsetValues systemBars = impl.getInsets(519);
        final InsetValues gestures = impl.getInsets(32);
        final BottomSheetBehavior behavior = (BottomSheetBehavior) config.behavior;
        final int insetTop = systemBars.top;
        final int insetRight = systemBars.right;
        final int insetLeft = systemBars.left;
        behavior.w = insetTop;
        // Layout direction 1 is right-to-left in View. In that case the saved end padding goes on
        // the left and the saved start padding on the right.
        final int layoutDirection = view.getLayoutDirection();
        int changed = 1;
        int rtl;
        if (layoutDirection == 1) {
            rtl = 1;
        } else {
            rtl = 0;
        }
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final boolean padBottom = behavior.o;
        // Bottom padding becomes the bottom inset plus the saved bottom, e.g. an inset of 48 and a
        // saved bottom of 16 give 64. The inset is also stored on the behavior.
        if (padBottom) {
            paddingBottom = (behavior.v = insets.getBottomInset()) + bottom;
        }
        if (behavior.p) {
            // Left-to-right example: saved start 8 and left inset 24 give a left padding of 32.
            paddingLeft = (rtl != 0 ? end : start) + insetLeft;
        }
        final int newPaddingRight = behavior.q ? (rtl == 0 ? end : start) + insetRight : paddingRight;
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int marginsChanged;
        // A margin is rewritten only when its flag is set and the value differs. marginsChanged
        // records whether any rewrite happened.
        if (behavior.s && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft;
            marginsChanged = 1;
        } else {
            marginsChanged = 0;
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight;
            marginsChanged = 1;
        }
        // changed starts at 1 and stays 1 only when the top margin is rewritten; otherwise it
        // takes marginsChanged.
        if (behavior.u) {
            final int topMargin = layoutParams.topMargin;
            final int top = systemBars.top;
            if (topMargin != top) {
                layoutParams.topMargin = top;
            } else {
                changed = marginsChanged;
            }
        } else {
            changed = marginsChanged;
        }
        // setLayoutParams requests a new layout, so it runs only when at least one margin really
        // changed.
        if (changed != 0) {
            view.setLayoutParams(layoutParams);
        }
        // Padding is set on every call, and the top padding is kept as it is.
        view.setPadding(paddingLeft, view.getPaddingTop(), newPaddingRight, paddingBottom);
        final boolean handleGestures = config.handleGestureInsets;
        if (handleGestures) {
            behavior.m = gestures.bottom;
        }
        // behavior.A runs only when bottom padding or gesture insets were handled. The same insets
        // object is returned on both paths.
        if (!padBottom && !handleGestures) {
            return insets;
        }
        behavior.A();
        return insets;
    }

    /**
     * Drops one client from the cache entry held in self, closes whatever reference the cache
     * picks, then refreshes the cache parameters and evicts entries.
     */
    @Override
    public void release(final Object o) {
        final CountingCache cache = (CountingCache) this.other;
        final CacheEntry entry = (CacheEntry) this.self;
        SharedReference toClose;
        synchronized (cache) {
            synchronized (cache) {
                // The entry must still have a client when released; a count of 0 fails the check.
                Checks.checkState(entry.clientCount > 0);
                entry.clientCount--;
            }
            synchronized (cache) {
                // A non-orphan entry that reaches zero clients is put into the exclusive-entries
                // map under its key.
                if (!entry.orphan && entry.clientCount == 0) {
                    cache.exclusiveEntries.put(entry.key, entry);
                }
            }
            toClose = cache.referenceToClose(entry);
        }
        // The chosen reference is closed only after the cache lock is left.
        SharedReference.closeSafely(toClose);
        cache.updateCacheParams();
        cache.evictEntries();
    }

    @Override
    public void onFloatChanged(final int n, final float n2) {
    }

    /**
     * Applies the edit steps in list order to the buffer in other. It then builds a snapshot from
     * the buffer's text, selection and composition and stores it in self, where the next call
     * compares against it.
     */
    public ValueSnapshot applyCommands(final List list) {
        PackedRange keptSelection = null;
        EditStep current = null;
        try {
            final int size = list.size();
            current = null;
            for (int i = 0; i < size; i++) {
                current = (EditStep) list.get(i);
                current.applyTo((EditBuffer) this.other);
            }
        } catch (Exception e) {
            final StringBuilder sb = new StringBuilder();
            final int length = ((EditBuffer) this.other).text.length();
            final String compositionText = String.valueOf(((EditBuffer) this.other).composition());
            final EditBuffer failedBuffer = (EditBuffer) this.other;
            sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + compositionText
                    + ", selection=" + PackedRange.describe(Ranges.pack(failedBuffer.selectionStart, failedBuffer.selectionEnd)) + "):");
            sb.append('\n');
            ByteCollectionsKt.joinTo(list, sb, "\n", null, null, new CommandDescriber(current, this), 60);
            final String message = sb.toString();
            throw new RuntimeException(message, e);
        }
        final EditBuffer buffer = (EditBuffer) this.other;
        final String text = buffer.text.toString();
        final SnapshotData snapshotData = new SnapshotData(text);
        final EditBuffer updated = (EditBuffer) this.other;
        final long selection = Ranges.pack(updated.selectionStart, updated.selectionEnd);
        final PackedRange newSelection = new PackedRange(selection);
        // If the previous selection was not reversed, the new one is kept as is.
        if (!PackedRange.isReversed(((ValueSnapshot) this.self).selection)) {
            keptSelection = newSelection;
        }
        // Otherwise the ends are packed as maxOf then minOf, so a reversed selection stays
        // reversed. For example, a buffer selection 2..5 becomes 5..2.
        final long finalSelection = keptSelection != null ? keptSelection.packed : Ranges.pack(PackedRange.maxOf(selection), PackedRange.minOf(selection));
        final PackedRange composition = ((EditBuffer) this.other).composition();
        final ValueSnapshot valueSnapshot = new ValueSnapshot(snapshotData, finalSelection, composition);
        this.self = valueSnapshot;
        return valueSnapshot;
    }

    /**
     * Runs the delegate in other with the loader in self installed as the current request source,
     * then restores the previous loader.
     */
    @Override
    public ListenableFuture call() throws ExecutionException {
        final ElementLoader loader = (ElementLoader) this.self;
        final SourceState state = RequestSource.current();
        final ElementLoader previous = RequestSource.swap(state, loader);
        final RequestSpec delegate = (RequestSpec) this.other;
        ListenableFuture future;
        try {
            future = delegate.call();
        } catch (Throwable t) {
            // On a throw, the helper inspects the throwable before it is rethrown. The finally
            // block restores the previous loader, so this loader does not stay installed after a
            // failure.
            try {
                ThrowableHelper.inspect(t);
                throw t;
            } finally {
                RequestSource.swap(state, previous);
            }
        }
        RequestSource.swap(state, previous);
        return future;
    }

    @Override
    public void cancel() {
        // Moves the counter from 0 to 1; the listener runs only on the first cancel, when that
        // change succeeds.
        if (((AtomicCounter) this.other).compareAndSet(0, 1)) {
            ((MicClickListener) this.self).invoke();
        }
    }

    /**
     * Counts entries per key and removes every entry after a key has been seen seven times.
     */
    @Override
    public void pruneEntries(final LinkedEntries entries) {
        // Counts are cleared first so that tallies from an earlier call do not carry over.
        final IntCountMap counts = (IntCountMap) this.other;
        counts.clear();
        final LinkedStore store = (LinkedStore) entries.storage;
        final Object[] elements = store.elements;
        final long[] links = store.links;
        int next;
        // Walks the chain from head. Each link holds the next index in bits 31 and up, masked to
        // 31 bits, and Integer.MAX_VALUE ends the chain. next is read before any removal, so the
        // walk continues past a removed element.
        for (int index = store.head; index != Integer.MAX_VALUE; index = next) {
            next = (int) (links[index] >> 31 & 0x7fffffffL);
            final Object element = elements[index];
            final Object key = ((KeyMapper) this.self).keyOf(element);
            final int slot = counts.indexOf(key);
            int count;
            if (slot >= 0) {
                count = counts.values[slot];
            } else {
                count = 0;
            }
            // With the limit of 7, the first seven entries for a key stay and the eighth and later
            // ones are removed. Removed entries do not raise the count.
            if (count == 7) {
                entries.remove(element);
            } else {
                count++;
                counts.put(count, key);
            }
        }
    }

    /**
     * Resets every slot to -1, the same fill ensureCapacity uses for new slots, without shrinking
     * the array. It also drops the item list in other.
     */
    public void reset() {
        final int[] array = (int[]) this.self;
        if (array != null) {
            Arrays.fill(array, -1);
        }
        this.other = null;
    }

    /**
     * Two objects match when the mapper gives them equal keys, even if the objects themselves
     * differ.
     */
    @Override
    public boolean equivalent(final Object o, final Object o2) {
        final KeyMapper mapper = (KeyMapper) this.self;
        return ObjectChecks.areEqual(mapper.keyOf(o), mapper.keyOf(o2));
    }

    /**
     * Replaces the result with one built from the source's current value when the exception is a
     * TransientFailure or an ApiFailure with status code 29514. Any other result, including one
     * without an exception, is returned unchanged.
     */
    @Override
    public Object unwrapResult(final TaskResult result) {
        final boolean transientFailure = result.getException() instanceof TransientFailure;
        final ResultSource source = (ResultSource) this.other;
        final ResultFactory factory = (ResultFactory) this.self;
        if (transientFailure) {
            return factory.forResult(source.current());
        }
        if (result.getException() instanceof ApiFailure) {
            final ApiFailure failure = (ApiFailure) result.getException();
            if (failure.status.a == 29514) {
                return factory.forResult(source.current());
            }
        }
        return result;
    }

    /**
     * Hands the response to the callback in self on the executor of the call held in other, so the
     * callback runs on that executor. onFailure takes the same route with tag 4 and the throwable.
     */
    @Override
    public void onSuccess(final PendingCall call, final CallResponse response) {
        final Executor executor = ((ExecutorCall) this.other).executor;
        final ResultCallback3 callback = (ResultCallback3) this.self;
        executor.execute(new DispatchTask(this, callback, response, 3));
    }

    /**
     * Makes the int array in self able to hold the given index.
     */
    public void ensureCapacity(final int position) {
        final int[] array = (int[]) this.self;
        if (array == null) {
            // A missing array is created with length max(position, 10) + 1, e.g. position 3 gives
            // 11.
            final int[] created = new int[Math.max(position, 10) + 1];
            this.self = created;
            Arrays.fill(created, -1);
            return;
        }
        // An existing array doubles until it is longer than position, e.g. length 11 and position
        // 30 grow 11, 22, 44. Old values are copied, and the new tail is filled with -1.
        if (position >= array.length) {
            int length;
            for (length = array.length; length <= position; length *= 2) {}
            System.arraycopy(array, 0, this.self = new int[length], 0, array.length);
            final int[] grown = (int[]) this.self;
            Arrays.fill(grown, array.length, grown.length, -1);
        }
    }

    /**
     * Returns the cached value for a class, or builds one with the function in self on a miss.
     */
    public Object getOrCreate(final Class type) {
        final ConcurrentHashMap cache = (ConcurrentHashMap) this.other;
        final Object existing = cache.get(type);
        if (existing == null) {
            final Object created = ((Function1) this.self).invoke(type);
            // Racing threads may each run the function for the same class. putIfAbsent keeps the
            // first stored value, and every caller returns that one.
            final Object raced = cache.putIfAbsent(type, created);
            if (raced == null) {
                return created;
            }
            return raced;
        }
        return existing;
    }

    /**
     * Gives each name a stable int id, handed out from the counter in first-seen order.
     */
    public int idFor(final String name) {
        final ConcurrentHashMap ids = (ConcurrentHashMap) this.self;
        final Integer existing = (Integer) ids.get(name);
        if (existing != null) {
            return existing;
        }
        int id;
        // The fast path reads without locking. On a miss the map is locked and checked again, so
        // two threads asking for the same new name get one id and the counter moves once.
        synchronized (ids) {
            final Integer again = (Integer) ids.get(name);
            if (again != null) {
                id = again;
            } else {
                id = ((AtomicInteger) this.other).getAndIncrement();
                ids.putIfAbsent(name, id);
            }
        }
        return id;
    }

    /**
     * Takes an exclusive lock on the file named in self and keeps the channel in other.
     */
    public void lockFile() throws IOException {
        final String path = (String) this.self;
        // A channel already held means the lock is held, so repeated calls do nothing.
        if ((FileChannel) this.other == null) {
            try {
                final File file = new File(path);
                final File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // Parent directories are created first. FileOutputStream truncates the file, and
                // channel.lock blocks until the exclusive lock is granted.
                final FileChannel channel = new FileOutputStream(file).getChannel();
                this.other = channel;
                if (channel != null) {
                    channel.lock();
                }
            }
            catch (final Throwable t) {
                // On any failure the channel is closed and cleared, so a later call starts fresh.
                // The error is rethrown as an IllegalStateException naming the path.
                final AbstractInterruptibleChannel openChannel = (FileChannel) this.other;
                if (openChannel != null) {
                    openChannel.close();
                }
                this.other = null;
                throw new IllegalStateException(TextJoin.join("Unable to lock file: '", path, "'."), t);
            }
        }
    }

    /**
     * Opens b slots at n by shifting later values right and filling the gap with -1. Items at or
     * after n move up by b. Nothing happens when the array is missing or n is past its end.
     * Example: n=2, b=3 turns [a,b,c,...] into [a,b,-1,-1,-1,c,...].
     */
    public void insertGap(final int n, final int b) {
        final int[] array = (int[]) this.self;
        if (array != null && n < array.length) {
            final int n2 = n + b;
            ensureCapacity(n2);
            final int[] grown = (int[]) this.self;
            System.arraycopy(grown, n, grown, n2, grown.length - n - b);
            Arrays.fill((int[]) this.self, n, n2, -1);
            final List items = (ArrayList) this.other;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; --i) {
                    final PositionedItem item = (PositionedItem) ((ArrayList) this.other).get(i);
                    final int position = item.position;
                    if (position >= n) {
                        item.position = position + b;
                    }
                }
            }
        }
    }

    /**
     * Deletes b slots at n by shifting the tail left and filling the last b slots with -1. Items
     * inside n..n+b-1 are removed, and later ones move down by b. Example: n=2, b=3 drops an item
     * at 3 and moves one at 7 to 4.
     */
    public void removeRange(final int n, final int b) {
        final int[] array = (int[]) this.self;
        if (array != null && n < array.length) {
            final int n2 = n + b;
            ensureCapacity(n2);
            final int[] grown = (int[]) this.self;
            System.arraycopy(grown, n2, grown, n, grown.length - n - b);
            final int[] current = (int[]) this.self;
            Arrays.fill(current, current.length - b, current.length, -1);
            final List items = (ArrayList) this.other;
            if (items != null) {
                // Walking backward keeps the indices of unvisited items valid when an item is
                // removed.
                for (int i = items.size() - 1; i >= 0; --i) {
                    final PositionedItem item = (PositionedItem) ((ArrayList) this.other).get(i);
                    final int position = item.position;
                    if (position >= n) {
                        if (position < n2) {
                            ((ArrayList) this.other).remove(i);
                        }
                        else {
                            item.position = position - b;
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs every event at verbose level when that level is enabled for the tag. Only events that
     * carry a name are forwarded, with their params bundle or an empty one.
     */
    public void onAnalyticsEvent(final int n, final Bundle bundle) {
        final Locale locale = Locale.US;
        final String message = "Analytics listener received message. ID: " + n + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        final String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            EventSink sink;
            // Params whose origin is "clx" go to the sink in self and all others to the sink in
            // other. A missing sink drops the event.
            if ("clx".equals(bundle2.getString("_o"))) {
                sink = (OriginEventSink) this.self;
            }
            else {
                sink = (BreadcrumbEventSink) this.other;
            }
            if (sink != null) {
                sink.logEvent(bundle2, string);
            }
        }
    }

    /**
     * Copies both maps, each under its own lock, and completes the copies outside the locks, so
     * later changes to the maps do not affect the iteration. Pending results get the status, and
     * tasks get an ApiFailure wrapping it.
     */
    public void notifyAllResults(final boolean b, final Status status) {
        HashMap map;
        synchronized ((Map) this.self) {
            map = new HashMap<>((Map) this.self);
        }
        HashMap map2;
        synchronized ((Map) this.other) {
            map2 = new HashMap<>((Map) this.other);
        }
        // When b is false, only entries whose value is true are completed; when b is true, every
        // entry is.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!b && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).c(status);
        }
        for (final Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            if (!b && !(Boolean) entry2.getValue()) {
                continue;
            }
            ((TaskCompletion) entry2.getKey()).setException(new ApiFailure(status));
        }
    }

    /**
     * Reads the response body as text and decodes it with the converter's format, using the
     * strategy in self.
     */
    @Override
    public Object decode(final Object o) {
        final RawResponse response = (RawResponse) o;
        final JsonConverter converter = (JsonConverter) this.other;
        final DecodeStrategy strategy = (DecodeStrategy) this.self;
        final String body = response.bodyText();
        return ((TextFormat) converter.format).decodeFromString(strategy, body);
    }

    /**
     * Clears all stored preferences under the storage lock and forgets the account cached in
     * other.
     */
    public synchronized void clearStorage() {
        final SignInStorage storage = (SignInStorage) this.self;
        final ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            // apply writes to disk asynchronously, so the write may finish after this method
            // returns.
            storage.prefs.edit().clear().apply();
        }
        finally {
            lock.unlock();
        }
        this.other = null;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Prints the nine strengths of the variable in self followed by the variable itself. A
            // null self prints only the brackets and null.
            case 17: {
                final GoalVariable variable = (GoalVariable) this.self;
                String obj = "[ ";
                if (variable != null) {
                    for (int i = 0; i < 9; ++i) {
                        obj = HashMix.builderOf(obj).append(((GoalVariable) this.self).strengths[i]).append(" ").toString();
                    }
                }
                return HashMix.concatBuilder(obj, "] ").append((GoalVariable) this.self).toString();
            }
            // The capacity is the delegate's text length plus 14, the length of "propagating=["
            // and "]" together.
            case 27: {
                final RequestSpec spec = (RequestSpec) this.other;
                final int length = spec.toString().length();
                return new StringBuilder(length + 14).append("propagating=[").append(spec).append("]").toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public void onFailure(final PendingCall call, final Throwable t) {
        final Executor executor = ((ExecutorCall) this.other).executor;
        final ResultCallback3 callback = (ResultCallback3) this.self;
        executor.execute(new DispatchTask(this, callback, t, 4));
    }

    /**
     * Copies the draft in self so that each call starts from the same template, then sets the key
     * held in other to the value.
     */
    @Override
    public RequestDraft createRequest(final RequestValue value) {
        final RequestDraft draft = ((RequestDraft) this.self).copy();
        draft.set((String) this.other, value);
        return draft;
    }
}
