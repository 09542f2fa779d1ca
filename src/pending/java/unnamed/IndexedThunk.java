/*
 * Packs many zero-argument actions into one Function0. The index picks a branch, and payload is
 * the one object that branch casts and works on, so each index must be paired with a payload of
 * the type its case expects or invoke fails with ClassCastException. Branches range from
 * delegating to UI helpers, through closing resources and cancelling tasks, to scanning classpath
 * roots. Branches with no value return Unit.INSTANCE, and an index outside 0 to 28 returns payload
 * unchanged. Any throwable, checked or not, leaves invoke exactly as thrown.
 */
package unnamed;

import android.os.Bundle;

import com.daltanor.audio.ui.MainActivity;
import com.daltanor.audio.ui.common.primer.PermissionPrimerKt;
import com.daltanor.audio.ui.components.LottieProgressKt;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;
import com.daltanor.data.network.RegionalUrlProvider;
import com.daltanor.data.room.migration.RealmToRoomMigration;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.io.Closeable;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedThunk implements Function0 {
    public final int index;
    public final Object payload;

    public IndexedThunk(int i, Object obj) {
        this.index = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    return LottieProgressKt.LottieProgress$lambda$1$lambda$0((AnimationProgress) this.payload);
                case 1:
                    return MainActivity.onCreate$lambda$4$lambda$2((MainActivity) this.payload);
                case 2:
                    return MicCustomEqualizerSheetKt.MicCustomEqualizerSheet$lambda$2$lambda$1$lambda$0((MicCustomEqualizerViewModel) this.payload);
                case 3:
                    // Reads the current value of the handler's state flow rather than collecting
                    // it, so each call sees a snapshot.
                    return (ConnectionState) StateMapper.currentValue(((ConnectionHandler) this.payload).stateFlow());
                case 4:
                    BackStackEntryState entryState = ((BackStackEntry) this.payload).state;
                    Object handle = null;
                    // The SavedStateHandle is resolved only when the entry is attached and its
                    // lifecycle is not DESTROYED. Otherwise the matching message goes to
                    // Failures.illegalState and handle stays null.
                    if (entryState.attached) {
                        if (entryState.lifecycle.currentState != LifecycleState.DESTROYED) {
                            // Looks up the SavedStateHandleHolder model scoped to the entry, using
                            // the entry's lazily obtained default factory.
                            handle = ((SavedStateHandleHolder) ModelProviders.create(entryState.entry, (ModelFactory) entryState.defaultFactory.getValue(), 4).get(ClassReflection.instance.classOf(SavedStateHandleHolder.class))).handle;
                        } else {
                            Failures.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                        }
                    } else {
                        Failures.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                    }
                    return handle;
                case 5:
                    return new StringHolder((String) this.payload);
                case 6:
                    return (DestinationState) ((DestinationHolder) this.payload).host.destinationState.getValue();
                case 7:
                    LongPointerWrapper longPointerWrapper2 = ((PointerHolder) this.payload).pointer;
                    // getClass() on a value used only for its side effect works as a null check,
                    // throwing NullPointerException when the reference is null; the same pattern
                    // recurs in later cases.
                    longPointerWrapper2.getClass();
                    long pointer = longPointerWrapper2.getPtr$cinterop_release();
                    // static read so NativeInterop is initialized before the JNI call
                    int interopState = NativeInterop.state;
                    // Runs a native find-all over the query pointer and wraps the returned native
                    // handle in a new LongPointerWrapper.
                    return new LongPointerWrapper(realmcJNI.realm_query_find_all(pointer), false, 2, null);
                case 8:
                    return new ListWrapper((ListSource) this.payload);
                case 9:
                    PairHolder pairHolder = (PairHolder) this.payload;
                    // Looks up the holder's key in its own source, so the result reflects the
                    // source's contents at call time.
                    return pairHolder.source.get(pairHolder.key);
                case 10:
                    return PermissionPrimerKt.requestFineLocation((PermissionLauncher) this.payload);
                case 11:
                    final PolymorphicSerializerImpl polymorphicSerializerImpl = (PolymorphicSerializerImpl) this.payload;
                    // Builds a descriptor named "kotlinx.serialization.Polymorphic" with no fixed
                    // elements, whose builder callback is bound to this serializer. It is then
                    // paired with the serializer's base class.
                    ClassDescriptor classDescriptor = StringResolver.buildDescriptor("kotlinx.serialization.Polymorphic", MmiStageVariant.PRIMARY, new DescriptorElement[0], new LambdaDispatcher(20, polymorphicSerializerImpl));
                    TypeKey typeKey = polymorphicSerializerImpl.baseClass;
                    typeKey.getClass();
                    return new TypeSerializer(classDescriptor, typeKey);
                case 12:
                    IdSource idSource = (IdSource) this.payload;
                    idSource.getClass();
                    // Returns a new random UUID in its 36-character text form on each call; the
                    // IdSource payload is only null-checked.
                    String string = UUID.randomUUID().toString();
                    string.getClass();
                    return string;
                case 13:
                    // Closes the resource, and closeQuietly is expected to absorb close failures,
                    // so this branch returns Unit.
                    IoUtils.closeQuietly((Resource) this.payload);
                    return Unit.INSTANCE;
                case 14:
                    IoUtils.closeQuietly((Closeable) ((FlowScope) this.payload).resource);
                    return Unit.INSTANCE;
                case 15:
                    CancellableTask cancellableTask = ((TaskHolder) this.payload).task;
                    cancellableTask.getClass();
                    // Cancels the held task; a null task fails at the getClass() check before
                    // cancel is reached.
                    cancellableTask.cancel();
                    return Unit.INSTANCE;
                case 16:
                    return (FrozenRealmReference) this.payload;
                case 17:
                    return RealmToRoomMigration.accessPrefs((RealmToRoomMigration) this.payload);
                case 18:
                    return RegionalUrlProvider.detectChinaRegionFor((RegionalUrlProvider) this.payload);
                case 19:
                    final ClasspathScanner classpathScanner = (ClasspathScanner) this.payload;
                    final ClassLoader classLoader = classpathScanner.classLoader;
                    final ScanScope scanScope = classpathScanner.scanScope;
                    // getResources("") lists the class loader's root locations. Only those with
                    // the "file" protocol become (scanScope, path) pairs, and all others are
                    // dropped.
                    Enumeration<URL> resources = classLoader.getResources("");
                    resources.getClass();
                    Iterable<URL> iterableList = Collections.list(resources);
                    iterableList.getClass();
                    ArrayList arrayList = new ArrayList();
                    for (URL url : iterableList) {
                        url.getClass();
                        ValuePair directoryEntry = null;
                        if (LangUtils.areEqual(url.getProtocol(), "file")) {
                            directoryEntry = new ValuePair(scanScope, FileUtils.toPath(new File(url.toURI())));
                        }
                        if (directoryEntry != null) {
                            arrayList.add(directoryEntry);
                        }
                    }
                    // Each manifest URL marks one archive on the classpath. Only "jar:file:" URLs
                    // for which StringSplitter.indexOf finds a "!" separator are kept.
                    Enumeration<URL> resources2 = classLoader.getResources("META-INF/MANIFEST.MF");
                    resources2.getClass();
                    Iterable<URL> iterableList2 = Collections.list(resources2);
                    iterableList2.getClass();
                    ArrayList arrayList2 = new ArrayList();
                    for (URL url2 : iterableList2) {
                        url2.getClass();
                        String urlString = url2.toString();
                        urlString.getClass();
                        ValuePair archiveEntry = null;
                        int separatorIndex;
                        if (IntParser.startsWith(urlString, "jar:file:", false) && (separatorIndex = StringSplitter.indexOf(0, 6, urlString, "!")) != -1) {
                            // For "jar:file:/app/lib.jar!/META-INF/MANIFEST.MF" with
                            // separatorIndex at the "!", substring(4, separatorIndex) gives
                            // "file:/app/lib.jar". That is opened as an archive scoped to
                            // scanScope and paired with ClasspathScanner.rootPath.
                            archiveEntry = new ValuePair(RememberScope.openArchive(FileUtils.toPath(new File(URI.create(urlString.substring(4, separatorIndex)))), scanScope, new ScopeFactory(7)), ClasspathScanner.rootPath);
                        }
                        if (archiveEntry != null) {
                            arrayList2.add(archiveEntry);
                        }
                    }
                    // Directory roots come first in the result, followed by archive roots.
                    return ByteCollectionsKt.plus(arrayList, arrayList2);
                case 20:
                    ((Runnable) this.payload).run();
                    return Unit.INSTANCE;
                case 21:
                    // Checked exceptions from call() reach the catch below and are rethrown
                    // unwrapped.
                    return ((Callable) this.payload).call();
                case 22:
                    LazyValueHolder lazyValueHolder = (LazyValueHolder) this.payload;
                    UninitializedValue uninitializedValue = lazyValueHolder.handler;
                    Object obj = lazyValueHolder.value;
                    // The handler resolves only a value already present. A null value is reported
                    // through Requirements.fail, and null is returned if that call comes back.
                    if (obj != null) {
                        return uninitializedValue.resolve(lazyValueHolder, obj);
                    }
                    Requirements.fail("Value should be initialized");
                    return null;
                case 23:
                    SavedStateController savedStateController = ((SavedStateRegistryHolder) this.payload).savedStateController;
                    // Returns null when there is no controller, and also when saving put nothing
                    // into the bundle, so a non-null result always carries saved state.
                    if (savedStateController == null) {
                        return null;
                    }
                    // Starts from a bundle built with no pairs, so an empty bundle after save
                    // means nothing was written.
                    Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(new ValuePair[0], 0));
                    savedStateController.save(bundle);
                    return !bundle.isEmpty() ? bundle : null;
                case 24:
                    return ModelStores.forOwner((ModelStoreOwner) this.payload);
                case 25:
                    LifecycleProvider lifecycleProvider = (LifecycleHolder) this.payload;
                    // Registers an adapter observing the holder's own lifecycle; a new observer
                    // instance is added on every invocation.
                    lifecycleProvider.getLifecycle().addObserver(new LifecycleAdapter(0, lifecycleProvider));
                    return Unit.INSTANCE;
                case 26:
                    ContinuationState continuationState = (ContinuationState) this.payload;
                    // Stores the value read for ProviderKeys.current, then builds a Session from
                    // its context, density, color and padding, or sets session to null when
                    // nothing was provided.
                    ProviderResult providerResult = (ProviderResult) LocalReader.read(continuationState, ProviderKeys.current);
                    continuationState.result = providerResult;
                    Session session = providerResult != null ? new Session(providerResult.context, providerResult.density, providerResult.color, providerResult.padding) : null;
                    continuationState.session = session;
                    return Unit.INSTANCE;
                case 27:
                    // Builds the descriptor for the EditionType enum with no fixed elements, its
                    // builder bound to the EditionSource payload.
                    return StringResolver.buildDescriptor("com.daltanor.domain.model.cloudmanifest.EditionType", MmiStageVariant.SECONDARY, new DescriptorElement[0], new EditionFactory((EditionSource) this.payload, 0));
                case 28:
                    SettingsHolder settingsHolder = (SettingsHolder) this.payload;
                    SettingsField settingsField = settingsHolder.settings;
                    // Caches the settings field's current value as a long, or 0 when the holder
                    // has no settings field.
                    settingsHolder.cachedValue = settingsField != null ? ((Number) settingsField.valueState.getValue()).longValue() : 0L;
                    return Unit.INSTANCE;
                default:
                    // Unmatched indices act as a constant supplier of the payload.
                    return this.payload;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable itself and never returns; the throw here
            // only marks the branch as ending.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged, since invoke() declares none
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
