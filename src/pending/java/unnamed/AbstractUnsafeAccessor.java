/*
 * Holds one payload object whose type depends on an int kind, and offers helpers that each cast
 * that payload to the one type they need: a ConcurrentHashMap, an ItemCache, a MeasurementHost, a
 * ReceiverType, an AnnotationSet, a List or an Introspector. Constructors choose the payload
 * either from kind alone or from a typed argument with a fixed kind, so callers may use only the
 * helpers that match how the object was built. The three annotation collectors all rely on
 * addMetaAnnotations, which walks meta-annotations recursively, and subclasses supply the many
 * abstract accessors.
 */
package unnamed;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public abstract class AbstractUnsafeAccessor implements TypeProvider, AnnotationsOwner, TypeHolder, Descriptor {

    /**
     * Fixed at construction. The kind-only constructor uses it to choose the payload, and toString
     * formats the payload as a value list only when it is 5.
     */
    public final int kind;
    /**
     * Public and reassignable, so its runtime type is whatever was last stored; each helper casts
     * it to one type, and a mismatch ends in ClassCastException.
     */
    public Object payload;

    /**
     * Creates a payload from kind alone: 7 gets a fresh Object, 8 a state made from Boolean.FALSE,
     * 6 an empty ItemCache, 10 an empty ConcurrentHashMap, and any other value the logger returned
     * by getInstance().
     */
    public AbstractUnsafeAccessor(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 7: {
                this.payload = new Object();
                break;
            }
            case 8: {
                this.payload = CollectAsStateHelper.createState(Boolean.FALSE);
                break;
            }
            case 6: {
                final ItemCache emptyCache = ItemCaches.EMPTY;
                this.payload = new ItemCache();
                break;
            }
            case 10: {
                this.payload = new ConcurrentHashMap();
                break;
            }
            default: {
                this.payload = LorvevelLogger.getInstance();
                break;
            }
        }
    }

    /**
     * Stores both as given, with no null or type check, so kind and payload must agree with the
     * helpers the caller will use.
     */
    public AbstractUnsafeAccessor(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind is always 9 here; host goes through Checks.checkNotNull before it becomes the payload
     * that releaseChain casts back.
     */
    public AbstractUnsafeAccessor(final MeasurementHost host) {
        this.kind = 9;
        Checks.checkNotNull(host);
        this.payload = host;
    }

    /**
     * Kind 3. A null type makes throwReceiverTypeNotNull(0) throw IllegalArgumentException,
     * because that helper throws on every path.
     */
    public AbstractUnsafeAccessor(final ReceiverType type) {
        this.kind = 3;
        if (type == null) {
            throwReceiverTypeNotNull(0);
            throw null;
        }
        this.payload = type;
    }

    /**
     * Kind 4, with the same null rule through throwAnnotationsNotNull(0); getAnnotations checks
     * again with code 1 on the way out.
     */
    public AbstractUnsafeAccessor(final AnnotationSet annotations) {
        this.kind = 4;
        if (annotations == null) {
            throwAnnotationsNotNull(0);
            throw null;
        }
        this.payload = annotations;
    }

    public static void throwReceiverTypeNotNull(final int n) {
        String s;
        if (n == 1 || n == 2) {
            s = "@NotNull method %s.%s must not return null";
        } else {
            s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        final Object[] array = new Object[(n == 1 || n == 2) ? 2 : 3];
        if (n != 1 && n != 2) {
            array[0] = "receiverType";
        } else {
            array[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        switch (n) {
            default: {
                array[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
                break;
            }
            case 1: {
                array[1] = "getType";
                break;
            }
            case 2: {
                array[1] = "getOriginal";
                break;
            }
        }
        if (n != 1 && n != 2) {
            array[2] = "<init>";
        }
        final String format = String.format(s, array);
        if (n != 1 && n != 2) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    /**
     * Same scheme with a single return code: 1 gives IllegalStateException naming getAnnotations,
     * anything else gives IllegalArgumentException naming the 'annotations' constructor parameter.
     */
    public static void throwAnnotationsNotNull(final int n) {
        String s;
        if (n == 1) {
            s = "@NotNull method %s.%s must not return null";
        } else {
            s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        final Object[] array = new Object[(n == 1) ? 2 : 3];
        if (n != 1) {
            array[0] = "annotations";
        } else {
            array[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (n != 1) {
            array[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            array[1] = "getAnnotations";
        }
        if (n != 1) {
            array[2] = "<init>";
        }
        final String format = String.format(s, array);
        if (n != 1) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    public abstract void putReference(final Object p0);

    public abstract void beginBlock();

    public abstract void endBlock();

    public abstract void setAccessFlags(final AccessFlags p0);

    public abstract void flushPending();

    public abstract int readIntFromBytes(final byte[] p0);

    public abstract Object allocateInstance();

    @Override
    public TaskQueue getTaskQueue() {
        throw null;
    }

    public abstract void putByte(final Object p0, final long p1, final byte p2);

    @Override
    public Context getContext() {
        throw null;
    }

    /**
     * Valid only with a ConcurrentHashMap payload (kind 10). A plain get answers hits without
     * allocating; on a miss the new instance is offered through putIfAbsent, so racing callers all
     * end up with the single stored value.
     */
    public Object getOrCreateCached(final LogSiteKey key, final FieldList list) {
        final ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap)this.payload;
        final Object value = concurrentHashMap.get((Object)key);
        if (value != null) {
            return value;
        }
        final Object instance = allocateInstance();
        final Object putIfAbsent = concurrentHashMap.putIfAbsent((Object)key, instance);
        if (putIfAbsent == null) {
            // The new instance won the race: drop the excluded entries from the list.
            int n = 0;
            // size and n are adjusted on each removal, so the item moved into a removed slot is
            // checked next.
            for (int size = list.size(); n < size; ++n) {
                // Example: [A, EXCLUDED, EXCLUDED, B] removes at n = 1 twice in a row and ends as
                // [A, B]; a call whose instance lost the race leaves its list untouched.
                if (LogFieldKeys.EXCLUDED.equals(list.get(n))) {
                    list.remove(n);
                    --n;
                    --size;
                }
            }
        }
        if (putIfAbsent == null) {
            return instance;
        }
        return putIfAbsent;
    }

    public abstract boolean getBoolean(final long p0, final Object p1);

    public abstract void putBoolean(final Object p0, final long p1, final boolean p2);

    public abstract float getFloat(final long p0, final Object p1);

    public abstract void putFloat(final Object p0, final long p1, final float p2);

    public abstract double getDouble(final long p0, final Object p1);

    /**
     * Requires a MeasurementHost payload (kind 9); its receiver goes through
     * MeasurementHost.checkReady before release is called on it.
     */
    public void releaseChain() {
        final TaskQueue receiver = ((MeasurementHost) this.payload).receiver;
        MeasurementHost.checkReady(receiver);
        receiver.release();
    }

    public abstract void putDouble(final Object p0, final long p1, final double p2);

    @Override
    public ClockSource getClockSource() {
        throw null;
    }

    /**
     * Requires an AnnotationSet payload; a null one, possible after reassignment or through the
     * two-argument constructor, throws IllegalStateException via throwAnnotationsNotNull(1).
     */
    @Override
    public AnnotationSet getAnnotations() {
        final Object payload = this.payload;
        if (payload == null) {
            throwAnnotationsNotNull(1);
            throw null;
        }
        return (AnnotationSet) payload;
    }

    @Override
    public ReceiverType getType() {
        final ReceiverType b = (ReceiverType) this.payload;
        if (b == null) {
            throwReceiverTypeNotNull(1);
            throw null;
        }
        return b;
    }

    @Override
    public List getValueList() {
        return (List) this.payload;
    }

    @Override
    public boolean isTrivialList() {
        final List<ValueEntry> b = (List<ValueEntry>) this.payload;
        return b.isEmpty() || (b.size() == 1 && b.get(0).isDefault());
    }

    public abstract void setVisibility(final Transform p0);

    @Override
    public WorkScheduler getScheduler() {
        throw null;
    }

    public abstract int getModifierFlags();

    /**
     * Appends each annotation, and for those the Introspector payload marks relevant also their
     * meta-annotations; unlike addInheritedAnnotations, it adds without checking for entries
     * already present.
     */
    public AnnotationSpecs2 addAnnotations(AnnotationSpecs2 annotationSpecs2, final Annotation[] array) {
        for (final Annotation annotation : array) {
            annotationSpecs2 = annotationSpecs2.add(annotation);
            if (((Introspector)this.payload).isRelevant(annotation)) {
                annotationSpecs2 = this.addMetaAnnotations(annotationSpecs2, annotation);
            }
        }
        return annotationSpecs2;
    }

    /**
     * Same walk as addAnnotations but starting from AnnotationSpecs.EMPTY; an empty array returns
     * that empty set.
     */
    public AnnotationSpecs2 buildAnnotations(final Annotation[] array) {
        AnnotationSpecs2 annotationSpecs2 = AnnotationSpecs.EMPTY;
        for (final Annotation annotation : array) {
            annotationSpecs2 = annotationSpecs2.add(annotation);
            if (((Introspector)this.payload).isRelevant(annotation)) {
                annotationSpecs2 = this.addMetaAnnotations(annotationSpecs2, annotation);
            }
        }
        return annotationSpecs2;
    }

    @Override
    public EventLog getEventLog() {
        throw null;
    }

    /**
     * Adds only annotations the set does not yet contain, leaving existing entries as they are.
     * For a relevant one it unrolls the first level of meta-annotations itself, skipping Target,
     * Retention and ones already present, and hands deeper levels to addMetaAnnotations.
     */
    public AnnotationSpecs2 addInheritedAnnotations(AnnotationSpecs2 annotationSpecs2, final Annotation[] array) {
        final Introspector introspector = (Introspector)this.payload;
        for (final Annotation annotation : array) {
            if (!annotationSpecs2.contains(annotation)) {
                annotationSpecs2 = annotationSpecs2.add(annotation);
                if (!introspector.isRelevant(annotation)) {
                    continue;
                }
                for (final Annotation annotation2 : com.fasterxml.jackson.databind.util.ClassUtil.findClassAnnotations(annotation.annotationType())) {
                    if (!(annotation2 instanceof Target)) {
                        if (annotation2 instanceof Retention) {
                            continue;
                        }
                        if (annotationSpecs2.contains(annotation2)) {
                            continue;
                        }
                        annotationSpecs2 = annotationSpecs2.add(annotation2);
                        if (!introspector.isRelevant(annotation2)) {
                            continue;
                        }
                        annotationSpecs2 = this.addMetaAnnotations(annotationSpecs2, annotation2);
                    }
                }
            }
        }
        return annotationSpecs2;
    }

    /**
     * Collects the annotations on annotation's own type. Target and Retention are never added; a
     * relevant one is added and then walked in turn, while one that is not relevant is added
     * without a contains check and not walked.
     */
    public AnnotationSpecs2 addMetaAnnotations(AnnotationSpecs2 annotationSpecs2, final Annotation annotation) {
        for (final Annotation annotation2 : com.fasterxml.jackson.databind.util.ClassUtil.findClassAnnotations(annotation.annotationType())) {
            if (!(annotation2 instanceof Target)) {
                if (annotation2 instanceof Retention) {
                    continue;
                }
                if (((Introspector)this.payload).isRelevant(annotation2)) {
                    // Stops recursion on cycles: if relevant A is annotated with relevant B and B
                    // with A, the second visit to A finds it present and goes no deeper.
                    if (annotationSpecs2.contains(annotation2)) {
                        continue;
                    }
                    annotationSpecs2 = this.addMetaAnnotations(annotationSpecs2.add(annotation2), annotation2);
                }
                else {
                    annotationSpecs2 = annotationSpecs2.add(annotation2);
                }
            }
        }
        return annotationSpecs2;
    }

    public abstract void resetState();

    public abstract void clearState();

    public abstract Slot createSlot(final int p0, final int p1, final int p2, final long p3);

    /**
     * Only kind 5 has its own format: a non-empty list gives values=[x, y] and an empty one gives
     * an empty string; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 5: {
                final StringBuilder sb = new StringBuilder();
                final List<ValueEntry> b = (List<ValueEntry>) this.payload;
                if (!b.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(b.toArray()));
                }
                return sb.toString();
            }
        }
    }

    public abstract Object takeSnapshot();

    /**
     * Requires an ItemCache payload (kind 6). On a miss it fetches the items for index, measures
     * each with the same constraints and stores the list under index; later calls for that index
     * get the stored list whatever constraints they pass.
     */
    public List getCachedList(final ItemSource itemSource, final int index, final long constraints) {
        final ItemCache itemCache = (ItemCache)this.payload;
        final List list = (List)itemCache.get(index);
        if (list != null) {
            return list;
        }
        final List items = itemSource.getItems(index);
        final int size = items.size();
        final ArrayList measured = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            measured.add(((MeasurableNode) items.get(i)).measure(constraints));
        }
        itemCache.put(index, measured);
        return measured;
    }

    public abstract Object getNativeHandle();

    public abstract int getLength();

    public abstract int indexOfEntry(final BtTarget p0);

    public abstract Function1 createTransform(final Transform p0);
    /**
     * Shared zero-length arrays, so callers can pass empty arrays without allocating new ones.
     */
    public static final ProviderSpec[] EMPTY_PROVIDERS;
    public static final Annotation[] EMPTY_ANNOTATIONS;
    static {
        EMPTY_PROVIDERS = new ProviderSpec[0];
        EMPTY_ANNOTATIONS = new Annotation[0];
    }
}
