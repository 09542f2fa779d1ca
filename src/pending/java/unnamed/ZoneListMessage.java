/*
 * A message type with four repeated lists: two IntItemList fields and two ItemList fields, built
 * on SavedStateHolder's generic message machinery. Each list starts as a shared empty list. Every
 * addAll first swaps in a mutable copy when the current list is not mutable, and every clear
 * points the field back at the shared empty list. dynamicMethod answers the base class's requests
 * for the initialisation flag, schema, new instances, builders, the default instance and the
 * parser. The static initialiser creates the default instance that newBuilder and the parser
 * depend on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ZoneListMessage extends SavedStateHolder {

    private static final ZoneListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private IntItemList primaryIntList;
    private IntItemList secondaryIntList;
    private ItemList primaryLongList;
    private ItemList secondaryLongList;

    public ZoneListMessage() {
        super();
        primaryIntList = IntItemArrayList.EMPTY;
        secondaryIntList = IntItemArrayList.EMPTY;
        primaryLongList = ItemArrayList.EMPTY;
        secondaryLongList = ItemArrayList.EMPTY;
    }

    public static ZoneListBuilder newBuilder() {
        return (ZoneListBuilder) ZoneListMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static ZoneListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getSecondaryLongCount() {
        return this.secondaryLongList.size();
    }

    public final void addAllPrimaryInt(Iterable values) {
        IntItemList current = this.primaryIntList;
        MutableListBase list = (MutableListBase)current;
        // Copy-on-write: a list not marked mutable is never written in place. The copy gets twice
        // the current count as its capacity, so 4 elements give room for 8 and an empty list gives
        // 0.
        if (!list.isMutable) {
            IntItemArrayList arrayList = (IntItemArrayList)current;
            int count = arrayList.count;
            this.primaryIntList = arrayList.withCapacity(count + count);
        }

        Delegate.addAll(values, this.primaryIntList);
    }

    public final void clearPrimaryInt() {
        this.primaryIntList = IntItemArrayList.EMPTY;
    }

    public final void addAllSecondaryInt(List values) {
        IntItemList current = this.secondaryIntList;
        MutableListBase list = (MutableListBase) current;
        if (!list.isMutable) {
            IntItemArrayList arrayList = (IntItemArrayList)current;
            int count = arrayList.count;
            this.secondaryIntList = arrayList.withCapacity(count + count);
        }

        IntItemList target = this.secondaryIntList;
        Delegate.addAll(values, target);
    }

    public final void clearSecondaryInt() {
        this.secondaryIntList = IntItemArrayList.EMPTY;
    }

    public final void addAllPrimaryLong(ArrayList values) {
        ItemList current = this.primaryLongList;
        MutableListBase list = (MutableListBase)current;
        if (!list.isMutable) {
            // The ItemList fields are copied through ExceptionLogger.mutableCopy instead of the
            // doubled-capacity path used for the int lists.
            this.primaryLongList = ExceptionLogger.mutableCopy(current);
        }

        ItemList target = this.primaryLongList;
        Delegate.addAll(values, target);
    }

    public final void clearPrimaryLong() {
        this.primaryLongList = ItemArrayList.EMPTY;
    }

    public final void addAllSecondaryLong(Iterable values) {
        ItemList current = this.secondaryLongList;
        MutableListBase list = (MutableListBase)current;
        if (!list.isMutable) {
            this.secondaryLongList = ExceptionLogger.mutableCopy(current);
        }

        ItemList target = this.secondaryLongList;
        Delegate.addAll(values, target);
    }

    public final void clearSecondaryLong() {
        this.secondaryLongList = ItemArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request code is shifted down by one, so requests 1, 3, 4, 5, 6 and 7 reach the
        // cases, while 2 and any other value fall to the default.
        int index = method - 1;
        switch(index) {
            case 0:
                // Always answers 1, so the message counts as initialised with no further check.
                byte isInitialized = 1;
                return (byte)isInitialized;
            case 2:
                // The schema is built from the default instance and this object array, which
                // references the ZoneItem and ZoneInfo classes.
                Object[] objects = new Object[]{"", "", "", ZoneItem.class, "", ZoneInfo.class};
                ZoneListMessage defaultInstance = ZoneListMessage.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 3:
                return new ZoneListMessage();
            case 4:
                return new ZoneListBuilder(ZoneListMessage.DEFAULT_INSTANCE);
            case 5:
                return ZoneListMessage.DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the volatile field is read without a lock, then checked
                // again under the class lock, so only one DefaultParser is ever stored.
                MessageParser current = parser;
                if (current == null) {
                    synchronized(ZoneListMessage.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultParser(ZoneListMessage.DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }

                return current;
            default:
                // Throwing null raises a NullPointerException for any request not handled above.
                throw null;
        }
    }

    public final List getPrimaryIntList() {
        return this.primaryIntList;
    }

    public final int getPrimaryIntCount() {
        return ((IntItemArrayList) this.primaryIntList).size();
    }

    public final List getSecondaryIntList() {
        return this.secondaryIntList;
    }

    public final int getSecondaryIntCount() {
        return ((IntItemArrayList) this.secondaryIntList).size();
    }

    public final ItemList getPrimaryLongList() {
        return this.primaryLongList;
    }

    public final int getPrimaryLongCount() {
        return this.primaryLongList.size();
    }

    public final ItemList getSecondaryLongList() {
        return this.secondaryLongList;
    }

    static  {
        // This must complete before newBuilder, getDefaultInstance or dynamicMethod read
        // DEFAULT_INSTANCE. The instance is also registered with SavedStateHolder under this
        // class.
        ZoneListMessage instance = new ZoneListMessage();
        DEFAULT_INSTANCE = instance;
        SavedStateHolder.registerDefaultInstance(ZoneListMessage.class, instance);
    }
}
