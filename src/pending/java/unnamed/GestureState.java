/*
 * Small record of a type byte, a short id and an index, along with the known type id values as
 * byte constants. The static sequence counter and the two static packet lists are shared by all
 * instances and all callers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GestureState {
    public static final byte TYPE_ID_1;
    public static final byte TYPE_ID_10;
    public static final byte TYPE_ID_11;
    public static final byte TYPE_ID_14;
    public static final byte TYPE_ID_15;
    public static final byte TYPE_ID_2;
    public static final byte TYPE_ID_3;
    public static final byte TYPE_ID_4;
    public static final byte TYPE_ID_5;
    public static final byte TYPE_ID_6;
    public static final byte TYPE_ID_9;
    /**
     * Static, so there is one counter for the whole class; it starts at 24.
     */
    public static byte sequence = 24;
    /**
     * Both lists are static and start empty, so anything added stays visible to every user of the
     * class.
     */
    public static List pendingPackets = new ArrayList();
    public static ArrayList queuedPackets = new ArrayList();
    public short id;
    public int index;
    public byte type;

    static {
        TYPE_ID_1 = 1;
        TYPE_ID_2 = 2;
        TYPE_ID_3 = 3;
        TYPE_ID_4 = 4;
        TYPE_ID_5 = 5;
        TYPE_ID_6 = 6;
        TYPE_ID_9 = 9;
        TYPE_ID_10 = 10;
        TYPE_ID_11 = 11;
        TYPE_ID_14 = 14;
        TYPE_ID_15 = 15;
    }

    public GestureState(byte type, short id) {
        this.type = type;
        this.id = id;
        // A new state always starts at index 0.
        this.index = 0;
    }

    /**
     * Leaves type, id and index at their zero defaults.
     */
    public GestureState() {
    }
}
