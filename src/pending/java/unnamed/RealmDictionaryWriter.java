/*
 * A Function1 that writes a nested collection under one key of a native dictionary: mode 0 inserts
 * a list, and any other mode inserts a dictionary. In both modes the new native collection is
 * wrapped and cleared, then filled from the ObjectConverter argument through the list or
 * dictionary operators, using the stored update policy and extras map. The returned Pair holds the
 * key's converter and TRUE.
 */
package unnamed;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.realm_value_t;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RealmDictionaryWriter implements Function1 {
    /**
     * 0 selects the list branch, and every other value selects the dictionary branch.
     */
    public final int mode;
    public final DictionaryHost realm;
    public final Object key;
    public final realm_value_t value;
    public final UpdatePolicy updateCallback;
    public final Map extras;

    public RealmDictionaryWriter(final DictionaryHost realm, final Object key, final realm_value_t value, final UpdatePolicy updateCallback, final Map extras, final int mode) {
        this.mode = mode;
        this.realm = realm;
        this.key = key;
        this.value = value;
        this.updateCallback = updateCallback;
        this.extras = extras;
    }

    @Override
    public final Object invoke(final Object obj) {
        final ObjectScope withContext = (ObjectScope) obj;
        switch (mode) {
            case 0: {
                // Insert an empty list under the key, then fill it
                final ObjectConverter converter = realm.toConverter(this.key);
                final LongPointerWrapper dictionaryPtr = (LongPointerWrapper) realm.dictionaryPtr;
                // The parent dictionary's raw pointer is passed to the insert call together with
                // the value's a field and the value itself.
                final long ptr = dictionaryPtr.getPtr$cinterop_release();
                int state = RealmInterop.state;
                final long listPtr = realmcJNI.realm_dictionary_insert_list(ptr, this.value.a, this.value);
                final LongPointerWrapper wrapper = new LongPointerWrapper<>(listPtr, false, 2, null);
                // Clearing first means the list ends up holding only the argument's values,
                // inserted from index 0.
                realmcJNI.realm_list_clear(wrapper.getPtr$cinterop_release());
                ListOperators.create((RealmHandler) realm.handler, (ClassInfo) realm.classInfo, wrapper, realm.valueType, realm.flag)
                        .insertAll(0, ((ObjectConverter) withContext).getValues(), this.updateCallback, this.extras);
                return new Pair(converter, Boolean.TRUE);
            }
            default: {
                // Insert an empty dictionary under the key, then fill it
                final ObjectConverter converter = realm.toConverter(this.key);
                final LongPointerWrapper dictionaryPtr = (LongPointerWrapper) realm.dictionaryPtr;
                final long ptr = dictionaryPtr.getPtr$cinterop_release();
                int state = RealmInterop.state;
                final long mapPtr = realmcJNI.realm_dictionary_insert_dictionary(ptr, this.value.a, this.value);
                final LongPointerWrapper wrapper = new LongPointerWrapper<>(mapPtr, false, 2, null);
                // In the same way, after putAll the nested dictionary holds only the argument's
                // entries.
                realmcJNI.realm_dictionary_clear(wrapper.getPtr$cinterop_release());
                DictionaryOperators.create((RealmHandler) realm.handler, (ClassInfo) realm.classInfo, wrapper, realm.valueType, realm.flag)
                        .putAll(((ObjectConverter) withContext).getEntries(), this.updateCallback, this.extras);
                return new Pair(converter, Boolean.TRUE);
            }
        }
    }
}
