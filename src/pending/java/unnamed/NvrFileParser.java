/*
 * Multi-role helper whose final kind tag, set by each constructor, decides what the two untyped
 * slots value1 and value2 hold, and so which methods may be called. Calling a method meant for
 * another kind fails with a ClassCastException on its first cast. Roles include loading
 * annotations and constants from protobuf extensions through an annotation deserializer, caching
 * serializers and flags so the first writer wins, tracking work tokens under a lock, converting
 * HTTP bodies with Gson, and restyling seek bar drawables into tiled, clipped shapes. Methods of
 * one role share state only through the two slots, so the matching constructor must set them up
 * before those methods are used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements many callback interfaces at once. Each override reads value1 and value2 with the
 * casts of one role, so an instance only answers the interfaces that match the kind its
 * constructor set.
 */
public class NvrFileParser implements
        ProtoAnnotationLoader, ProtoConstantLoader, SuccessStep, SerializerCache, RemoteCallBody, FileTreeVisitor,
        ResultCallback, ItemSource, BundleCallback, ValueBinder, ResponseConverter {

    // Attributes read from the seek bar style: indeterminate and progress drawables
    public static final int[] drawableAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * Role tag fixed at construction. Only toString branches on it directly; other methods assume
     * the caller picked an instance of the right kind.
     */
    public final int kind;

    /**
     * First role slot, for example the wrapped seek bar, the extension protocol, the lock object,
     * the flag array or the Gson instance, depending on kind.
     */
    public Object value1;
    /**
     * Second role slot, for example the annotation deserializer, the serializer cache map, the
     * token map, the type adapter or the first tile bitmap. wrapDrawableForLayers and
     * animateOffset replace it after construction.
     */
    public Object value2;

    /**
     * Seek bar role (kind 1): value2 starts null and is later set by wrapDrawableForLayers to the
     * first tiled bitmap.
     */
    public NvrFileParser(AbsSeekBar absSeekBar) {
        kind = 1;
        this.value1 = absSeekBar;
    }

    /**
     * Kind 15: value1 is the map written by putValueChecked and value2 a list. Writes reach the
     * map only while that list is empty. The class argument is not stored.
     */
    public NvrFileParser(Class cls, Map map) {
        kind = 15;
        value1 = map;
        value2 = new ArrayList<>();
    }

    /**
     * Builds default state for kinds that need only fresh containers. Any kind not listed gets two
     * empty lists, which is the shape add and toCollections expect.
     */
    public NvrFileParser(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14: {
                // Kind 14: value2 starts as a float animation state at zero that is not running,
                // with both timestamps at Long.MIN_VALUE. value1 stays null until animateOffset
                // launches a job.
                ValueConverter converter = Converters.FLOAT;
                Float zero = 0.0F;
                value2 = new AnimatedState(converter, zero, (AnimVector) converter.convertToVector.invoke(zero), Long.MIN_VALUE, Long.MIN_VALUE, false);
                break;
            }
            case 21: {
                // Kind 21: value1 is a private lock object, and value2 is the insertion-ordered
                // token map it guards in the work-token methods.
                value1 = new Object();
                value2 = new LinkedHashMap<>();
                break;
            }
            case 24: {
                // Kind 24 pairs an empty sparse int array with the shared empty registry.
                EmptyRegistry registry = EmptyRegistry.INSTANCE;
                value1 = new SparseIntArray();
                value2 = registry;
                break;
            }
            case 28: {
                // Kind 28: two key-sorted maps, callbacks in value1 and listeners in value2, so
                // runCallbacks visits each in ascending key order.
                value1 = new TreeMap<>();
                value2 = new TreeMap<>();
                break;
            }
            default:
                value1 = new ArrayList<>();
                value2 = new ArrayList<>();
        }
    }

    /**
     * Serializer cache role (kind 5): value1 is the factory called on a miss, and value2 is the
     * per-class cache read by getSerializer.
     */
    public NvrFileParser(Function2 function2) {
        kind = 5;
        value1 = function2;
        value2 = new ConcurrentHashMap<>();
    }

    /**
     * Generic constructor. The boolean is not stored, obj goes to value2, and the third argument
     * goes to value1.
     */
    public NvrFileParser(Object obj, boolean value, Object value1, int kind) {
        this.kind = kind;
        this.value2 = obj;
        this.value1 = value1;
    }

    /**
     * Returns the string flag cached at index, creating it on first use from the factory's source.
     * Under contention compareAndSet lets exactly one created flag win, and every caller receives
     * that one.
     */
    public Flag getOrCreateNamedKey(int index, String name, String defaultValue) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) value1;
        Flag existing = (Flag) atomicReferenceArray.get(index);
        if (existing == null) {
            FlagSource source = (FlagSource) ((FlagFactory) value2).source;
            StringFlag created = new StringFlag(name, source, defaultValue);
            // The retry repeats only while the slot is still null. Once another thread has stored
            // a flag, the loop exits and that flag is returned instead of the local one.
            do {
                if (atomicReferenceArray.compareAndSet(index, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(index) == null);
            Flag current = (Flag) atomicReferenceArray.get(index);
            current.getClass();
            return current;
        }
        return existing;
    }

    /**
     * Text field role (kind 8): attaches a watcher kept in value2 and replaces the field's
     * editable factory with a process-wide one.
     */
    public NvrFileParser(EditText editText) {
        kind = 8;
        value1 = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        value2 = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation of the shared factory. The inner null check under the lock stops
        // two threads that both saw null from each building one.
        if (SpannableEditableFactory.instance == null) {
            synchronized (SpannableEditableFactory.LOCK) {
                if (SpannableEditableFactory.instance == null) {
                    SpannableEditableFactory factory = new SpannableEditableFactory();
                    try {
                        // The platform change-watcher class is looked up by name without
                        // initializing it. If the lookup throws, watcherClass stays unset and the
                        // factory is still published.
                        SpannableEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpannableEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    SpannableEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(SpannableEditableFactory.instance);
    }

    /**
     * Annotation loader role (kind 2): value1 holds the extension protocol that names which proto
     * extensions carry annotations, and value2 the deserializer that turns each annotation proto
     * into a model.
     */
    public NvrFileParser(ModuleHandle module, Environment environment, ExtensionProtocol protocol) {
        kind = 2;
        module.getClass();
        protocol.getClass();
        this.value1 = protocol;
        this.value2 = new AnnotationProtoDeserializer(module, environment);
    }

    /**
     * Flag cache role (kind 27): a fixed array of size slots, each filled lazily by the
     * getOrCreate methods. An index at or beyond size throws from the array.
     */
    public NvrFileParser(FlagFactory factory, int size) {
        kind = 27;
        value2 = factory;
        value1 = new AtomicReferenceArray<>(size);
    }

    /**
     * Erasure role (kind 22): value1 lazily produces the error type used as a fallback bound.
     * value2 memoizes erasure results per type parameter and attribute pair, so repeated requests
     * reuse the first result.
     */
    public NvrFileParser(ErasureOptions options) {
        kind = 22;
        StorageManager storageManager = new StorageManager("Type parameter upper bound erasure results");
        ErasureThunk thunk = new ErasureThunk(6, this);
        this.value1 = new LazyValue(thunk);
        this.value2 = storageManager.createMemoizedFunction(new ErasureFunction(1, this));
    }

    /**
     * Kind 0 stores a component together with its delegate, which must not be null.
     */
    public NvrFileParser(BaseComponent component, ComponentDelegate delegate) {
        kind = 0;
        delegate.getClass();
        value1 = component;
        this.value2 = delegate;
    }

    /**
     * Kind 11 splits a pair into its typed parts. The casts fail at construction if the pair holds
     * other types.
     */
    public NvrFileParser(ComponentPair pair) {
        super();
        kind = 11;
        pair.getClass();
        this.value1 = (PrimaryPart) pair.first;
        this.value2 = (SecondaryPart) pair.second;
    }

    /**
     * File scan role (kind 7): visitFile parses files with the storage in value2 and appends
     * matches to the list in value1.
     */
    public NvrFileParser(FileStorage storage) {
        kind = 7;
        this.value2 = storage;
        this.value1 = new ArrayList<>();
    }

    /**
     * Kind 16 opens the named file for readAmpersandEntries. Any other kind stores the string and
     * walks the loaded service providers.
     */
    public NvrFileParser(String str, int kind) {
        this.kind = kind;
        switch (kind) {
            case 16: {
                try {
                    // If the file is missing, the trace is printed and value1 stays null, which
                    // readAmpersandEntries treats as nothing to read.
                    this.value1 = new FileReader(str);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                this.value2 = new ArrayList<>();
                return;
            }
            default: {
                str.getClass();
                this.value1 = str;
                this.value2 = new ArrayList<>(0);
                ServiceProvider.INSTANCE.getClass();
                // Every loaded provider is iterated and null-checked; nothing from them is stored.
                Iterable providers = ServiceProviders.loadAll();
                ArrayList arrayList = new ArrayList();
                for (ServiceProvider provider : (Iterable<ServiceProvider>) providers) {
                    provider.getClass();
                }
                return;
            }
        }
    }

    /**
     * Plain slot constructor for roles whose state comes from outside, such as the Gson converter,
     * the callback dispatchers and the parcel writer.
     */
    public NvrFileParser(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.value1 = obj;
        this.value2 = obj2;
    }

    /**
     * Boolean variant of the indexed flag cache. The flag is built through the factory's own
     * createBooleanFlag instead of from its source, with the same first-writer-wins publication.
     */
    public Flag getOrCreateByIndex(int index, String name, boolean defaultValue) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.value1;
        Flag existing = (Flag) atomicReferenceArray.get(index);
        if (existing == null) {
            BooleanFlag created = ((FlagFactory) this.value2).createBooleanFlag(name, defaultValue);
            do {
                if (atomicReferenceArray.compareAndSet(index, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(index) == null);
            Flag current = (Flag) atomicReferenceArray.get(index);
            current.getClass();
            return current;
        }
        return existing;
    }

    /**
     * Long variant of the indexed flag cache; here the name comes before the index. Two calls with
     * the same index but different names or defaults both get whichever flag was stored first.
     */
    public Flag getOrCreateLongKey(String name, int index, long defaultValue) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.value1;
        Flag existing = (Flag) atomicReferenceArray.get(index);
        if (existing == null) {
            FlagSource source = (FlagSource) ((FlagFactory) this.value2).source;
            LongFlag created = new LongFlag(name, source, defaultValue);
            do {
                if (atomicReferenceArray.compareAndSet(index, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(index) == null);
            Flag current = (Flag) atomicReferenceArray.get(index);
            current.getClass();
            return current;
        }
        return existing;
    }

    /**
     * Reads the type-annotation extension of the type proto, and a missing extension becomes an
     * empty list. Each entry is deserialized in turn, so the result keeps the proto's order and
     * size.
     */
    @Override
    public ArrayList loadTypeAnnotations(TypeProto proto, ProtoNameResolver nameResolver) {
        proto.getClass();
        nameResolver.getClass();
        Iterable annotations = (List) proto.getExtension(((ExtensionProtocol) this.value1).typeAnnotation);
        if (annotations == null) {
            annotations = EmptyListValue.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            arrayList.add(convertTypeProto(annotation, nameResolver));
        }
        return arrayList;
    }

    /**
     * Same pipeline as loadTypeAnnotations, but keyed by the type-parameter annotation extension.
     */
    @Override
    public ArrayList loadTypeParameterAnnotations(TypeParameterProto proto, ProtoNameResolver nameResolver) {
        proto.getClass();
        nameResolver.getClass();
        Iterable annotations = (List) proto.getExtension(((ExtensionProtocol) this.value1).typeParameterAnnotation);
        if (annotations == null) {
            annotations = EmptyListValue.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            arrayList.add(convertTypeProto(annotation, nameResolver));
        }
        return arrayList;
    }

    /**
     * Enum entry annotations are resolved with the container's name resolver, since the entry
     * proto is passed without one.
     */
    @Override
    public List loadEnumEntryAnnotations(ProtoOwner container, EnumEntryProto proto) {
        container.getClass();
        Iterable annotations = (List) proto.getExtension(((ExtensionProtocol) this.value1).enumEntryAnnotation);
        if (annotations == null) {
            annotations = EmptyListValue.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            arrayList.add(convertTypeProto(annotation, container.nameResolver));
        }
        return arrayList;
    }

    /**
     * Asks the wrapped source for its items with a null key. When the layout state has a cursor at
     * or above zero, it adds an item built for that cursor and its bounds. A negative cursor
     * returns the wrapped items unchanged.
     */
    @Override
    public List getItems(Integer key) {
        List items = ((ItemSource) this.value1).getItems(null);
        TextLayoutState state = (TextLayoutState) this.value2;
        int cursor = state.cursor;
        if (cursor < 0) {
            return items;
        }
        return IterableOps.plus(ItemFactories.create(state, key, cursor, state.boundsAt(cursor, state.content)), items);
    }

    /**
     * Backing field annotations are never read from the proto. After null-checking the proto and
     * protocol, the result is always a new empty list.
     */
    @Override
    public List loadBackingFieldAnnotations(ProtoOwner container, PropertyProto proto) {
        proto.getClass();
        ((ExtensionProtocol) this.value1).getClass();
        return new ArrayList<>(CollectionSizes.collectionSizeOrDefault(EmptyListValue.INSTANCE, 10));
    }

    /**
     * Two-level cache, first by Java class, then by the list of wrapped type arguments. Both
     * levels use putIfAbsent, so racing threads share the first stored entry. A factory exception
     * is stored as a failure result, so the same arguments do not call the factory again.
     */
    @Override
    public Object getSerializer(ClassRef type, ArrayList types) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.value2;
        Class javaClass = ClassRefs.toJavaClass(type);
        Object entry = concurrentHashMap.get(javaClass);
        if (entry == null) {
            entry = new CacheEntry();
            Object previous = concurrentHashMap.putIfAbsent(javaClass, entry);
            if (previous != null) {
                entry = previous;
            }
        }
        CacheEntry cacheEntry = (CacheEntry) entry;
        // The per-class map is keyed by this list, with one wrapped reference per type argument,
        // in order.
        ArrayList keys = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(types, 10));
        for (KTypeRef typeRef : (ArrayList<KTypeRef>) types) {
            keys.add(new TypeRefKey(typeRef));
        }
        ConcurrentHashMap serializers = cacheEntry.serializers;
        Object cached = serializers.get(keys);
        if (cached == null) {
            Object result;
            try {
                // Any Throwable from the factory, errors included, is captured and cached instead
                // of being thrown.
                result = (SerializerModel) ((Function2) this.value1).invoke(type, types);
            } catch (Throwable th) {
                result = new FailureResult(th);
            }
            CachedResult cachedResult = new CachedResult(result);
            // If another thread stored a result first, its value is returned and this one is
            // dropped.
            cached = serializers.putIfAbsent(keys, cachedResult);
            if (cached == null) {
                cached = cachedResult;
            }
        }
        return ((CachedResult) cached).value;
    }

    /**
     * Resolves the source with the settings' context and the holder's options. A null source or
     * failed resolution tries the holder's fallback only when USE_FALLBACK is on. An event is
     * emitted even when the result is still null.
     */
    @Override
    public void onResult(SourceResult source) {
        ResolverSettings settings = (ResolverSettings) this.value1;
        ResultHolder holder = (ResultHolder) this.value2;
        ResolvedResult resolved;
        if (source != null) {
            resolved = ResultResolver.resolve(source, settings.context, holder.options);
        } else {
            resolved = null;
        }
        if (resolved == null && (Boolean) SettingsAccess.get(settings, SettingKeys.USE_FALLBACK)) {
            ResolvedResult fallback = holder.fallback();
            if (fallback != null) {
                resolved = fallback;
            }
        }
        ResultHolder.emit(holder, new ResultEvent(resolved));
    }

    /**
     * Picks the extension from the proto's message type. Constructor and function protos have one
     * each, while property protos choose between the property, getter and setter extensions by
     * callable kind. An unknown message or kind goes to a failure helper and returns null.
     */
    @Override
    public List loadCallableAnnotations(ProtoOwner container, ProtoMessage proto, CallableKind callableKind) {
        ExtensionProtocol protocol = (ExtensionProtocol) this.value1;
        proto.getClass();
        callableKind.getClass();
        Iterable annotations;
        if (proto instanceof ConstructorProto) {
            annotations = (List) ((ConstructorProto) proto).getExtension(protocol.constructorAnnotation);
        } else if (proto instanceof FunctionProto) {
            annotations = (List) ((FunctionProto) proto).getExtension(protocol.functionAnnotation);
        } else {
            if (!(proto instanceof PropertyProto)) {
                UnexpectedValues.fail(proto, "Unknown message: ");
                return null;
            }
            switch (callableKind) {
                case PROPERTY:
                    annotations = (List) ((PropertyProto) proto).getExtension(protocol.propertyAnnotation);
                    break;
                case PROPERTY_GETTER:
                    annotations = (List) ((PropertyProto) proto).getExtension(protocol.propertyGetterAnnotation);
                    break;
                case PROPERTY_SETTER:
                    annotations = (List) ((PropertyProto) proto).getExtension(protocol.propertySetterAnnotation);
                    break;
                default:
                    Failures.illegalState("Unsupported callable kind with property proto");
                    return null;
            }
        }
        if (annotations == null) {
            annotations = EmptyListValue.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            arrayList.add(convertTypeProto(annotation, container.nameResolver));
        }
        return arrayList;
    }

    /**
     * Readiness comes only from the wrapped source; the cursor state in value2 plays no part.
     */
    @Override
    public boolean isReady() {
        return ((ItemSource) this.value1).isReady();
    }

    /**
     * Directory events are ignored; only visitFile collects entries.
     */
    @Override
    public void preVisitDirectory(File file) {
    }

    /**
     * Class annotations come from the class proto held by the container and are decoded with the
     * container's name resolver.
     */
    @Override
    public ArrayList loadClassAnnotations(ClassProtoOwner container) {
        container.getClass();
        Iterable annotations = (List) container.classProto.getExtension(((ExtensionProtocol) this.value1).classAnnotation);
        if (annotations == null) {
            annotations = EmptyListValue.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            arrayList.add(convertTypeProto(annotation, container.nameResolver));
        }
        return arrayList;
    }

    /**
     * Continuation on the data-collection decision. False deletes the cached report files,
     * resolves the unsent-reports signal and returns an already completed task. True resolves the
     * data-collection signal and chains sending onto the settings task on the background executor.
     */
    @Override
    public PendingTask then(Object value) {
        Boolean enabled = (Boolean) value;
        CrashController controller = (CrashController) this.value2;
        if (!enabled) {
            // Log level 2 is verbose and 3 below is debug, so each message appears only when the
            // tag is enabled at that level.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            FileStore fileStore = controller.fileStore;
            ReportFileFilter filter = CrashController.REPORT_FILTER;
            // The report filter limits this first pass to matching files in the files directory;
            // the three report directories are then cleared whole.
            for (File file : (List<File>) FileStore.safeList(((File) fileStore.filesDir).listFiles(filter))) {
                file.delete();
            }
            FileStore reportStore = ((ReportPersistence) controller.reportManager.persistence).fileStore;
            ReportPersistence.deleteFiles(FileStore.safeList(((File) reportStore.reportsDir).listFiles()));
            ReportPersistence.deleteFiles(FileStore.safeList(((File) reportStore.priorityReportsDir).listFiles()));
            ReportPersistence.deleteFiles(FileStore.safeList(((File) reportStore.nativeReportsDir).listFiles()));
            // Completing the unsent-reports signal tells waiters there is nothing left to send.
            controller.unsentReportsSignal.trySetResult(null);
            return TaskFactory.forResult(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        boolean booleanValue = enabled;
        CollectionArbiter arbiter = controller.dataCollectionArbiter;
        if (booleanValue) {
            ((CompletionSource) arbiter.dataCollectionSignal).trySetResult(null);
            return ((SettingsPendingTask) this.value1).onSuccessTask((WorkerExecutor) controller.backgroundWorker.executor, new SendReportsContinuation(this));
        }
        arbiter.getClass();
        Failures.illegalState("An invalid data collection token was used.");
        return null;
    }

    /**
     * No default values are loaded: after the null check it always returns null.
     */
    @Override
    public Object loadAnnotationDefaultValue(ProtoOwner container, PropertyProto proto, TypeModel expectedType) {
        proto.getClass();
        return null;
    }

    /**
     * Forwards the bundle and options to the dispatcher in value1, addressed to the delivery
     * target in value2, which must not be null.
     */
    @Override
    public void dispatch(Bundle bundle, DeliveryOptions options) {
        BundleTarget target = (BundleDispatcher) this.value1;
        DeliveryTarget deliveryTarget = (DeliveryTarget) this.value2;
        deliveryTarget.getClass();
        target.deliver(deliveryTarget, bundle, options);
    }

    /**
     * As with backing fields, delegate fields always get a new empty list.
     */
    @Override
    public List loadDelegateFieldAnnotations(ProtoOwner container, PropertyProto proto) {
        proto.getClass();
        ((ExtensionProtocol) this.value1).getClass();
        return new ArrayList<>(CollectionSizes.collectionSizeOrDefault(EmptyListValue.INSTANCE, 10));
    }

    /**
     * Parses each visited file through the storage. Files that parse and whose type is the .cnt
     * marker are recorded with their resource id; other files are skipped.
     */
    @Override
    public void visitFile(File file) {
        FileInfo fileInfo = FileStorage.parseFileInfo((FileStorage) this.value2, file);
        if (fileInfo != null && fileInfo.type == ".cnt") {
            ((ArrayList) this.value1).add(new FileEntry(file, fileInfo.resourceId));
        }
    }

    /**
     * A null parameter proto, or a null list from the loader, yields the shared empty list instead
     * of a fresh one.
     */
    @Override
    public List loadParameterAnnotationsIfPresent(ProtoOwner container, ProtoMessage proto, CallableKind callableKind, int index, ValueParameterProto parameter) {
        proto.getClass();
        callableKind.getClass();
        List annotations = parameter != null ? loadValueParameterAnnotations(container, proto, callableKind, index, parameter) : null;
        if (annotations != null) {
            return annotations;
        }
        return EmptyListValue.INSTANCE;
    }

    /**
     * Turns an HTTP body into an object with the type adapter in value2. It reuses the reader
     * already cached on the body or creates one with the body's charset, reads one value, and
     * requires the document to end right after it. The body is closed in every case, and any
     * exception, checked ones included, is rethrown unchanged.
     */
    @Override
    public Object convert(Object value) {
        try {
            HttpBody body = (HttpBody) value;
            Gson gson = (Gson) this.value1;
            CharsetReader reader = body.reader;
            if (reader == null) {
                BufferedByteSource source = body.source();
                ContentTypeInfo contentType = body.contentType();
                Charset charset;
                // fall back to the default charset when the content type names none
                if (contentType == null || (charset = ContentTypeInfo.charsetOf(contentType)) == null) {
                    charset = CharsetDefaults.UTF_8;
                }
                reader = new CharsetReader(source, charset);
                // Storing the reader on the body lets later reads reuse it instead of wrapping the
                // source again.
                body.reader = reader;
            }
            JsonReader newJsonReader = gson.newJsonReader(reader);
            Object read;
            try {
                read = ((TypeAdapter) this.value2).read(newJsonReader);
                // Trailing content after the first value, such as a second JSON object, fails the
                // conversion instead of being ignored.
                if (newJsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } finally {
                body.close();
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the compile-time value extension. A property without one yields null; otherwise the
     * deserializer resolves it against the expected type.
     */
    @Override
    public Object loadPropertyConstant(ProtoOwner container, PropertyProto proto, TypeModel expectedType) {
        proto.getClass();
        ConstantValueProto constant = (ConstantValueProto) ProtoExtensions.getExtensionOrNull(proto, ((ExtensionProtocol) this.value1).compileTimeValue);
        if (constant == null) {
            return null;
        }
        return ((AnnotationProtoDeserializer) this.value2).resolveConstantValue(expectedType, constant, container.nameResolver);
    }

    /**
     * Parameter annotations come from the value parameter proto, not from the owning callable,
     * whose proto and kind are only null-checked.
     */
    @Override
    public List loadValueParameterAnnotations(ProtoOwner container, ProtoMessage proto, CallableKind callableKind, int index, ValueParameterProto parameter) {
        proto.getClass();
        callableKind.getClass();
        parameter.getClass();
        Iterable annotations = (List) parameter.getExtension(((ExtensionProtocol) this.value1).parameterAnnotation);
        if (annotations == null) {
            annotations = EmptyListValue.INSTANCE;
        }
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(annotations, 10));
        for (AnnotationProto annotation : (Iterable<AnnotationProto>) annotations) {
            arrayList.add(convertTypeProto(annotation, container.nameResolver));
        }
        return arrayList;
    }

    /**
     * Kind 13 treats value1 as its text; any other kind falls back to the default identity string.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 13:
                return (String) value1;
            default:
                return super.toString();
        }
    }

    /**
     * Receiver annotations are never read. Function protos, and property protos with a property,
     * getter or setter kind, get a new empty list. Other protos or kinds go to a failure helper
     * and return null.
     */
    @Override
    public List loadReceiverParameterAnnotations(ProtoOwner container, ProtoMessage proto, CallableKind callableKind) {
        ExtensionProtocol protocol = (ExtensionProtocol) this.value1;
        proto.getClass();
        callableKind.getClass();
        if (!(proto instanceof FunctionProto)) {
            if (!(proto instanceof PropertyProto)) {
                UnexpectedValues.fail(proto, "Unknown message: ");
                return null;
            }
            switch (callableKind) {
                case PROPERTY:
                case PROPERTY_GETTER:
                case PROPERTY_SETTER: {
                    protocol.getClass();
                    break;
                }
                default: {
                    UnexpectedValues.fail(callableKind, "Unsupported callable kind with property proto for receiver annotations: ");
                    return null;
                }
            }
        } else {
            protocol.getClass();
        }
        return new ArrayList<>(CollectionSizes.collectionSizeOrDefault(EmptyListValue.INSTANCE, 10));
    }

    @Override
    public void postVisitDirectory(File file) {
    }

    /**
     * Binds value under the name in value2 inside the environment in value1, then returns that
     * same environment so calls can be chained on it.
     */
    @Override
    public Environment bindValue(ScriptValue value) {
        Environment environment = (Environment) this.value1;
        environment.define((String) this.value2, value);
        return environment;
    }

    /**
     * Appends the encoded name and value to two parallel lists. Index i of one list always pairs
     * with index i of the other, which toCollections relies on.
     */
    public void add(String name, String value) {
        name.getClass();
        value.getClass();
        ((ArrayList) this.value1).add(UrlCodec.canonicalize(name, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
        ((ArrayList) this.value2).add(UrlCodec.canonicalize(value, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
    }

    /**
     * Passes the two lists themselves to FormData; this method makes no copy.
     */
    public FormData toCollections() {
        return new FormData((ArrayList) value1, (ArrayList) value2);
    }

    /**
     * Lets the function fill a signature builder, then stores an enhancement under a key made of
     * the class name, a dot, the method name, the parameter types in parentheses and the return
     * type. The enhancement holds the return qualifiers, the per-parameter qualifiers in order and
     * the builder's flags. A later call with the same key overwrites the earlier entry.
     */
    public void collect(String name, String descriptor, Function1 function) {
        Map methods = (LinkedHashMap) ((SignatureTable) this.value2).entries;
        FunctionSignatureBuilder builder = new FunctionSignatureBuilder(this, name, descriptor);
        function.invoke(builder);
        String className = (String) this.value1;
        ArrayList methodParameters = builder.parameters;
        ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(methodParameters, 10));
        for (ValuePair parameter : (ArrayList<ValuePair>) methodParameters) {
            arrayList.add((String) parameter.first);
        }
        String returnType = (String) builder.returnType.first;
        returnType.getClass();
        // Return types longer than one character pass through TypeNames.wrap with "L" and ';';
        // single-character ones are appended as they are.
        String signature = className + "." + new StringBuilder().append(name).append('(')
                .append(IterableOps.joinToString(arrayList, "", null, null, SignatureFormatters.IDENTITY, 30))
                .append(')').append(returnType.length() > 1 ? TypeNames.wrap(';', "L", returnType) : returnType).toString();
        TypeQualifiers returnQualifiers = (TypeQualifiers) builder.returnType.second;
        ArrayList arrayList2 = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(methodParameters, 10));
        for (ValuePair parameter : (ArrayList<ValuePair>) methodParameters) {
            arrayList2.add((TypeQualifiers) parameter.second);
        }
        methods.put(signature, new FunctionEnhancement(returnQualifiers, arrayList2, builder.flags));
    }

    /**
     * Looks up or computes the erasure for this type parameter and attribute pair through the
     * memoized function in value2.
     */
    public TypeModel expandTypeParameter(TypeParameterModel typeParameter, ErasureAttributes attributes) {
        typeParameter.getClass();
        attributes.getClass();
        return (TypeModel) ((MemoizedFunction) this.value2).invoke(new ErasureKey(typeParameter, attributes));
    }

    /**
     * Prefers the attributes' default type with its arguments turned into star projections. With
     * no default, or no replacement, it returns the lazily built error type.
     */
    public UnwrappedTypeModel getUpperBoundOrDefault(ErasureAttributes attributes) {
        SimpleTypeModel defaultType = attributes.defaultType;
        if (defaultType != null) {
            UnwrappedTypeModel replaced = TypeUtilities.replaceArgumentsWithStarProjections(defaultType);
            if (replaced != null) {
                return replaced;
            }
        }
        return (ErrorTypeModel) ((LazyValue) this.value1).getValue();
    }

    /**
     * Shared step of every annotation loader: deserializes one annotation proto with the given
     * resolver.
     */
    public AnnotationModel convertTypeProto(AnnotationProto annotation, ProtoNameResolver nameResolver) {
        annotation.getClass();
        nameResolver.getClass();
        return ((AnnotationProtoDeserializer) this.value2).deserializeAnnotation(annotation, nameResolver);
    }

    /**
     * Reads the indeterminate and progress drawables from the style, installs tiled copies on the
     * seek bar, then recycles the styled values. Either attribute may be absent, and that drawable
     * is then left as it was.
     */
    public void applyDrawableStyle(AttributeSet attributeSet, int defStyleAttr) {
        AbsSeekBar absSeekBar = (AbsSeekBar) this.value1;
        StyledValues styled = StyledValues.obtain(defStyleAttr, 0, absSeekBar.getContext(), attributeSet, drawableAttrs);
        Drawable indeterminate = styled.getDrawable(0);
        if (indeterminate != null) {
            // Animation frames are rebuilt one by one, wrapped with clipping and set to level
            // 10000, the maximum drawable level, so each clipped frame shows in full. Frame
            // durations and the one-shot flag are copied.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) indeterminate;
                int numberOfFrames = animationDrawable.getNumberOfFrames();
                AnimationDrawable animationDrawable2 = new AnimationDrawable();
                animationDrawable2.setOneShot(animationDrawable.isOneShot());
                for (int i = 0; i < numberOfFrames; i++) {
                    Drawable frame = wrapDrawableForLayers(animationDrawable.getFrame(i), true);
                    frame.setLevel(10000);
                    animationDrawable2.addFrame(frame, animationDrawable.getDuration(i));
                }
                animationDrawable2.setLevel(10000);
                indeterminate = animationDrawable2;
            }
            absSeekBar.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = styled.getDrawable(1);
        if (progress != null) {
            // The outer progress drawable is not clipped itself; inside a layer list, only the
            // progress and secondary progress layers are.
            absSeekBar.setProgressDrawable(wrapDrawableForLayers(progress, false));
        }
        styled.recycle();
    }

    /**
     * Result code 0 means success and posts the typeface to the callback on the executor. Any
     * other code posts a failure that carries that code.
     */
    public void dispatchResult(TypefaceResult typefaceResult) {
        CallbackExecutor executor = (CallbackExecutor) this.value2;
        TypefaceCallback callback = (TypefaceCallback) this.value1;
        int result = typefaceResult.result;
        if (result == 0) {
            Typeface typeface = typefaceResult.typeface;
            executor.execute(new TypefaceRetrievedTask(callback, false, typeface, 7));
            return;
        }
        executor.execute(new TypefaceFailedTask(callback, result, 4));
    }

    /**
     * Writes key and value into the map in value1 when the list in value2 is empty.
     */
    public void putValueChecked(Object key, Object value) {
        ArrayList list = (ArrayList) this.value2;
        if (!list.isEmpty()) {
            ((ValueObserver) Lists.getFromEnd(1, list)).getClass();
            throw null;
        }
        ((Map) this.value1).put(key, value);
    }

    /**
     * Removes and returns the token for the id under the lock, or null if none was stored.
     */
    public WorkToken removeEntry(GenerationalWorkId id) {
        WorkToken token;
        synchronized (this.value1) {
            token = (WorkToken) ((LinkedHashMap) this.value2).remove(id);
        }
        return token;
    }

    /**
     * Removes every token whose id has the given work spec id and returns them in insertion order.
     * Matches are copied first and removed afterwards, because removing while iterating the entry
     * set would throw. No match returns an empty list.
     */
    public List removeByName(String str) {
        str.getClass();
        List removed;
        synchronized (this.value1) {
            LinkedHashMap tokens = (LinkedHashMap) this.value2;
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (Equality.areEqual(((GenerationalWorkId) entry.getKey()).workSpecId, str)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (GenerationalWorkId id : (Set<GenerationalWorkId>) linkedHashMap.keySet()) {
                ((LinkedHashMap) this.value2).remove(id);
            }
            removed = IterableOps.toList((Iterable) linkedHashMap.values());
        }
        return removed;
    }

    /**
     * Reads the opened file line by line and keeps lines starting with "&" as key/value entries in
     * value2, closing the readers on normal completion. For "&x_name = v" the split gives "&x_name
     * " and " v"; the trimmed key drops its first three characters to become "name", and the value
     * is "v". Lines without "=" or with a key under three characters are skipped, and text after a
     * second "=" is dropped.
     */
    public void readAmpersandEntries() {
        Reader fileReader = (FileReader) this.value1;
        if (fileReader == null) {
            return;
        }
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (readLine.startsWith("&")) {
                    String[] split = readLine.split("=");
                    if (split.length < 2 || split[0].trim().length() < 3) {
                        continue;
                    }
                    String key = split[0].trim().substring(3);
                    String trim = split[1].trim();
                    KeyValueEntry entry = new KeyValueEntry();
                    entry.key = key;
                    entry.value = trim;
                    ((ArrayList) this.value2).add(entry);
                }
            }
            bufferedReader.close();
            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Erases a list of upper bounds into a set. Class-typed bounds get their type arguments
     * rebuilt and are then substituted with out variance. Type-parameter bounds are replaced by
     * their own upper bounds recursively, or by the default bound when the parameter was already
     * visited. Bounds whose classifier is neither are dropped.
     */
    public SmallSet collectUpperBounds(TypeSubstitutorModel substitutor, List list, ErasureAttributes attributes) {
        TypeSubstitutionModel substitution = substitutor.substitution;
        SmallSet bounds = new SmallSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TypeModel upperBound = (TypeModel) it.next();
            ClassifierModel classifier = upperBound.getConstructor().getDeclaration();
            if (classifier instanceof ClassModel) {
                Set visited = attributes.visitedTypeParameters;
                UnwrappedTypeModel unwrapped = upperBound.unwrap();
                UnwrappedTypeModel erased;
                // Flexible types rebuild both the lower and the upper bound with the same argument
                // rule, then recombine them into one flexible type.
                if (unwrapped instanceof FlexibleTypeModel) {
                    FlexibleTypeModel flexible = (FlexibleTypeModel) unwrapped;
                    SimpleTypeModel lowerBound = flexible.lowerBound;
                    if (!lowerBound.getConstructor().getParameters().isEmpty() && lowerBound.getConstructor().getDeclaration() != null) {
                        Iterable parameters = lowerBound.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterModel parameter : (Iterable<TypeParameterModel>) parameters) {
                            List currentArguments = upperBound.getArguments();
                            // Arguments are looked up by each parameter's index in the original
                            // bound's argument list, so a bound with fewer arguments than
                            // parameters gets star projections for the rest.
                            TypeArgumentModel argument = (TypeArgumentModel) IterableOps.getOrNull(parameter.getIndex(), currentArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            lower: {
                                // keep the argument only if it is not recursive and survives substitution
                                if (argument != null && !isVisited) {
                                    TypeModel argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.get(argumentType) != null) {
                                        break lower;
                                    }
                                }
                                // For example, a bound List<T> whose T is already being visited
                                // becomes List<*>.
                                argument = new StarProjectionModel(parameter);
                            }
                            arguments.add(argument);
                        }
                        lowerBound = TypeArguments.replace(lowerBound, arguments, null, 2);
                    }
                    SimpleTypeModel upperBoundType = flexible.upperBound;
                    if (!upperBoundType.getConstructor().getParameters().isEmpty() && upperBoundType.getConstructor().getDeclaration() != null) {
                        Iterable parameters = upperBoundType.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterModel parameter : (Iterable<TypeParameterModel>) parameters) {
                            List currentArguments = upperBound.getArguments();
                            TypeArgumentModel argument = (TypeArgumentModel) IterableOps.getOrNull(parameter.getIndex(), currentArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            upper: {
                                if (argument != null && !isVisited) {
                                    TypeModel argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.get(argumentType) != null) {
                                        break upper;
                                    }
                                }
                                argument = new StarProjectionModel(parameter);
                            }
                            arguments.add(argument);
                        }
                        upperBoundType = TypeArguments.replace(upperBoundType, arguments, null, 2);
                    }
                    erased = TypeFactories.flexibleType(lowerBound, upperBoundType);
                } else {
                    if (!(unwrapped instanceof SimpleTypeModel)) {
                        Branches.noWhenBranchMatched();
                        return null;
                    }
                    SimpleTypeModel simpleType = (SimpleTypeModel) unwrapped;
                    // Types with no parameters, or with no declaration, are kept as they are.
                    if (!simpleType.getConstructor().getParameters().isEmpty() && simpleType.getConstructor().getDeclaration() != null) {
                        Iterable parameters = simpleType.getConstructor().getParameters();
                        parameters.getClass();
                        ArrayList arguments = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterModel parameter : (Iterable<TypeParameterModel>) parameters) {
                            List currentArguments = upperBound.getArguments();
                            TypeArgumentModel argument = (TypeArgumentModel) IterableOps.getOrNull(parameter.getIndex(), currentArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            simple: {
                                if (argument != null && !isVisited) {
                                    TypeModel argumentType = argument.getType();
                                    argumentType.getClass();
                                    if (substitution.get(argumentType) != null) {
                                        break simple;
                                    }
                                }
                                argument = new StarProjectionModel(parameter);
                            }
                            arguments.add(argument);
                        }
                        erased = TypeArguments.replace(simpleType, arguments, null, 2);
                    } else {
                        erased = simpleType;
                    }
                }
                // The enhancement of the unwrapped bound is carried onto the erased type before
                // substitution.
                bounds.add(substitutor.safeSubstitute(Enhancements.inheritEnhancement(erased, unwrapped), VarianceKind.OUT_VARIANCE));
            } else if (classifier instanceof TypeParameterModel) {
                Set visited = attributes.visitedTypeParameters;
                // A parameter already on the visited path would recurse forever, so the recursion
                // stops there with the default bound.
                if (visited != null && visited.contains(classifier)) {
                    bounds.add(getUpperBoundOrDefault(attributes));
                } else {
                    List upperBounds = ((TypeParameterModel) classifier).getUpperBounds();
                    upperBounds.getClass();
                    bounds.addAll(collectUpperBounds(substitutor, upperBounds, attributes));
                }
            }
        }
        return SetBuilders.build(bounds);
    }

    /**
     * Rebuilds a drawable for tiled progress display. Layer lists are copied layer by layer with
     * each layer wrapped recursively, bitmaps become rounded shapes painted with a repeating
     * shader, and anything else is returned untouched.
     */
    public Drawable wrapDrawableForLayers(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Only layers with the progress or secondary progress id are clipped, so the
                // background layer stays full width.
                drawableArr[i] = wrapDrawableForLayers(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            // Each layer's id, gravity, size and insets are copied, keeping the style's layout and
            // letting lookups by id still find the layers.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap seen is kept in value2; later bitmaps do not replace it.
            if ((Bitmap) this.value2 == null) {
                this.value2 = bitmap;
            }
            // The eight radii give each of the four corners an x and a y radius of 5.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            // The shader repeats the bitmap horizontally and stretches its edge pixels vertically.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            // The original paint's color filter is copied so any tint carries over.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (!clip) {
                return shapeDrawable;
            }
            // clip horizontally from the left so the drawable level shows progress
            return new ClipDrawable(shapeDrawable, 3, 1);
        }
        return drawable;
    }

    /**
     * Returns the token for the id, creating and storing one on first request. The lock makes
     * concurrent calls for the same id share one token.
     */
    public WorkToken getOrCreateEntry(GenerationalWorkId id) {
        WorkToken token;
        synchronized (this.value1) {
            LinkedHashMap tokens = (LinkedHashMap) this.value2;
            Object existing = tokens.get(id);
            if (existing == null) {
                existing = new WorkToken(id);
                tokens.put(id, existing);
            }
            token = (WorkToken) existing;
        }
        return token;
    }

    /**
     * Starts an offset animation only for deltas above one unit converted by toPx; smaller deltas
     * are ignored. The current animated value is read, the previous job is cancelled, and a new
     * job is launched from the updated state.
     */
    public void animateOffset(float delta, DensityScale density, LaunchScope scope) {
        if (delta <= density.toPx(1.0f)) {
            return;
        }
        StateSnapshot snapshot = Snapshots.current();
        Function1 readObserver;
        if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
        } else {
            readObserver = null;
        }
        // The non-observable snapshot keeps this read from subscribing the caller to the value.
        // The finally block restores the previous snapshot and observer even if launching throws.
        StateSnapshot previous = Snapshots.makeCurrentNonObservable(snapshot);
        try {
            float floatValue = ((Number) ((AnimatedState) this.value2).valueState.getValue()).floatValue();
            CancellableJob job = (LaunchedJob) this.value1;
            if (job != null) {
                job.cancel(null);
            }
            AnimatedState state = (AnimatedState) this.value2;
            // A running animation continues from its current value shifted by minus delta, with
            // velocity reset to 0; an idle one starts fresh at minus delta. For example, a current
            // value of 10 with delta 4 gives 6.
            if (state.isRunning) {
                this.value2 = AnimationStates.copy(state, floatValue - delta, 0.0f, 30);
            } else {
                this.value2 = new AnimatedState(Converters.FLOAT, Float.valueOf(-delta), null, 60);
            }
            this.value1 = Launchers.launch(scope, null, null, new FlingTask(this, null, 7), 3);
            Unit unit = Unit.INSTANCE;
        } finally {
            Snapshots.restoreNonObservable(snapshot, previous, readObserver);
        }
    }

    /**
     * Runs the sorted callbacks with a wrapper over the styled values, then the listeners. The
     * values table is cloned before each callback. A callback that returns code 2, a non-number,
     * or a number converting to -1 has its changes rolled back, while any other code keeps them.
     * Listener results are converted but not used.
     */
    public void runCallbacks(Environment environment, StyledValues styled) {
        StateWrapper wrapper = new StateWrapper(styled);
        TreeMap callbacks = (TreeMap) this.value1;
        for (Integer key : (Set<Integer>) callbacks.keySet()) {
            ValueTable saved = ((ValueTable) styled.values).clone();
            ScriptValue result = ((ScriptFunction) callbacks.get(key)).call(environment, Collections.singletonList(wrapper));
            int code;
            if (result instanceof ScriptNumber) {
                code = ScriptConversions.toCode(((ScriptNumber) result).value);
            } else {
                code = -1;
            }
            if (code != 2 && code != -1) {
                continue;
            }
            // restore the values the callback may have changed
            styled.values = saved;
        }
        TreeMap listeners = (TreeMap) this.value2;
        for (Integer key : (Set<Integer>) listeners.keySet()) {
            ScriptValue result = ((ScriptFunction) listeners.get(key)).call(environment, Collections.singletonList(wrapper));
            if (result instanceof ScriptNumber) {
                ScriptConversions.toCode(((ScriptNumber) result).value);
            }
        }
    }

    /**
     * Reports whether a token is stored for the id, under the same lock as the other token
     * methods.
     */
    public boolean containsEntry(GenerationalWorkId id) {
        boolean containsKey;
        synchronized (this.value1) {
            containsKey = ((LinkedHashMap) this.value2).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Sends a one-way binder call to the client's service with transaction code 1. The parcel
     * carries, in order, a callback stub wrapping the completion source, the string from value1, a
     * zero int, the string array from value2 and a null byte array.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        CompletionSource completionSource = (CompletionSource) obj2;
        BaseServiceClient client = (ServiceClient) obj;
        int version = ClientApi.VERSION;
        CallbackStub callback = new CallbackStub(completionSource);
        BaseServiceProxy proxy = (ServiceProxy) client.getService();
        String[] strArr = (String[]) this.value2;
        String str = (String) this.value1;
        Parcel data = proxy.obtainData();
        ParcelWriters.writeBinder(data, callback);
        data.writeString(str);
        data.writeInt(0);
        data.writeStringArray(strArr);
        data.writeByteArray(null);
        proxy.transactOneway(data, 1);
    }

    /**
     * Rethrows any throwable without declaring it. T is erased, so the cast is unchecked and the
     * original exception, checked or not, propagates unchanged. The return type only lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
