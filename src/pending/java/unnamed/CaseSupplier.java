/*
 * Packs many unrelated no-argument suppliers into one Kotlin Function0, choosing what invoke
 * returns by the integer id given at construction. Results include serializers, fresh state and
 * registry objects, lists built from loaded providers, and single-element iterator-backed
 * sequences. Several cases read a static field into a local before returning, which initializes
 * that field's class if it has not run yet.
 */
package unnamed;

import com.daltanor.audio.navigation.RemapRoute;
import com.daltanor.audio.navigation.RemoteRoute;
import com.daltanor.audio.navigation.TesterRoute;
import com.daltanor.audio.ui.common.primer.PermissionPrimerKt;
import com.daltanor.audio.ui.tester.TesterKt;
import com.daltanor.device.manager.layla.remap.model.SupportedAction;
import com.daltanor.device.manager.layla.remap.model.SupportedEvent;
import com.daltanor.domain.model.cloudmanifest.ProductType;

import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.jvm.functions.Function0;

public final class CaseSupplier implements Function0 {
    public final int $id;

    public CaseSupplier(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.$id) {
            case 0: return PermissionPrimerKt.noOpAction();
            case 1: {
                // Reading this field initializes ScopeDefaults if needed before the scope from
                // CoroutineScopeHolder is returned.
                ScopeProvider provider = ScopeDefaults.provider;
                return CoroutineScopeHolder.scope;
            }
            case 2: {
                int flags = ConfigFlags.flags;
                return Boolean.FALSE;
            }
            case 3: return ProductType.createSerializer();
            case 4: {
                // Loaded modules are sorted with comparator mode 20, and each yields one pair of a
                // request body part on IndexedFactory mode 23 and the ServiceTarget class
                // reference; the list keeps sorted order and is empty when no modules are loaded.
                OrderingComparator sorter = new OrderingComparator(20);
                List sorted = ByteCollectionsKt.sortWithComparator((List) LoadedProviders.modules.getValue(), sorter);
                ArrayList result = new ArrayList();
                // Calling getClass on each element throws NullPointerException for a null entry,
                // which aborts building the whole list.
                for(Object provider: sorted) {
                    ((ModuleProvider)provider).getClass();
                    RequestBodyPart requestBodyPart = new RequestBodyPart(new IndexedFactory(23));
                    TypeReference type = ClassReflection.factory.classOf(ServiceTarget.class);
                    ValuePair pair = new ValuePair(requestBodyPart, type);
                    result.add(pair);
                }
                return result;
            }
            case 5: {
                // Same pattern as case 4, with comparator mode 21 over loaded extensions, giving
                // one new Extension per extension provider in sorted order.
                OrderingComparator sorter = new OrderingComparator(21);
                List sorted = ByteCollectionsKt.sortWithComparator((List) LoadedProviders.extensions.getValue(), sorter);
                ArrayList result = new ArrayList();
                for(Object provider: sorted) {
                    ((ExtensionProvider)provider).getClass();
                    result.add(new Extension());
                }
                return result;
            }
            case 6: {
                // Reading the load state initializes NativeLibraryLoader before the invalid class
                // key constant is fetched through realmcJNI.
                int loadState = NativeLibraryLoader.loadState;
                return new ClassKey(realmcJNI.RLM_INVALID_CLASS_KEY_get());
            }
            case 7: {
                int loadState = NativeLibraryLoader.loadState;
                return new PropertyKey(realmcJNI.RLM_INVALID_PROPERTY_KEY_get());
            }
            // The pattern matches five hyphen-separated hex groups of 8, 4, 4, 4 and 12 digits,
            // each captured as its own group.
            case 8: return new MediaTypeRegistry("([0-9a-fA-F]{8})-([0-9a-fA-F]{4})-([0-9a-fA-F]{4})-([0-9a-fA-F]{4})-([0-9a-fA-F]{12})");
            case 9: return RemapRoute.createSerializer();
            case 10: return RemoteRoute.createSerializer();
            case 11: return new InitialState();
            case 12: return new DefaultState();
            case 13: return new MapRegistry(new LinkedHashMap());
            case 14: {
                // Reading the holder initializes ClientHolder; the case itself returns null.
                ClientHandle client = ClientHolder.client;
                return null;
            }
            case 15: return new CounterState(0);
            case 16: {
                TextStyleSpec style = ThemeDefaults.style;
                return null;
            }
            case 17: {
                Iterator iterator;
                try {
                    // The array holds exactly one ModuleProvider, so the sequence yields one
                    // provider; any failure while building the iterator is rethrown as
                    // ServiceConfigurationError with the original as cause.
                    iterator = Arrays.asList(new ModuleProvider[]{new ModuleProvider()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return FotaHost.NopExecutor(IteratorSequences.onceOnly(IteratorSequences.fromIterator(iterator)));
            }
            case 18: {
                Iterator iterator;
                try {
                    // Same as case 17, but for a single ExtensionProvider.
                    iterator = Arrays.asList(new ExtensionProvider[]{new ExtensionProvider()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return FotaHost.NopExecutor(IteratorSequences.onceOnly(IteratorSequences.fromIterator(iterator)));
            }
            case 19: return new EmptyHandler();
            case 20: return new DefaultHandler();
            case 21: return SupportedAction.createSerializer();
            case 22: return SupportedAction.createTypeSerializer();
            case 23: return SupportedEvent.outputStringSerializer();
            case 24: return SupportedEvent.commandSerializer();
            case 25: return new DimensionValue(0.0f);
            case 26: return TesterKt.doNothing();
            case 27: return TesterRoute.createSerializer();
            case 28: {
                TextStyleSpec style = TextStyleDefaults.style;
                return null;
            }
            // Ids 0 through 28 all have cases, so only negative ids or ids above 28 reach this.
            default: return NoValue.INSTANCE;
        }
    }
}
