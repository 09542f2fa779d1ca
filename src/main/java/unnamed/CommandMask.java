/*
 * Turns a command id into an int bitmask. The constructor picks a table of bit positions for the
 * id and ORs 1 << position into mask for each entry, while id 0 gives every bit set. Each TOKEN_
 * and SLOT_ constant holds its own number and serves only as one of those positions. The static
 * lists, defaultKind and blockFlag are shared by all instances, and the constructor neither reads
 * nor writes them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bitmask for a command id from a fixed table of bit positions.
 */
public final class CommandMask {

    /**
     * Starts at 0 as a field default, so the constructor's OR loop builds the mask up from
     * nothing; the no-argument constructor leaves it 0.
     */
    public int mask;
    public byte kind;
    public short commandId;

    public static List<GestureInfo> itemList = new ArrayList<>();
    public static ArrayList<GestureInfo> itemPool = new ArrayList<>();
    public static byte defaultKind = 24;
    /** Byte 1 of the last block parsed from the device; written back into encoded blocks. */
    public static byte blockFlag;

    public static final byte TOKEN_1 = 1;
    public static final byte TOKEN_2 = 2;
    public static final byte TOKEN_3 = 3;
    public static final byte TOKEN_4 = 4;
    public static final byte TOKEN_5 = 5;
    public static final byte TOKEN_6 = 6;
    public static final byte TOKEN_9 = 9;
    public static final byte TOKEN_11 = 11;
    public static final byte TOKEN_14 = 14;
    public static final byte TOKEN_15 = 15;
    public static final byte SLOT_1 = 1;
    public static final byte SLOT_2 = 2;
    public static final byte SLOT_3 = 3;
    public static final byte SLOT_4 = 4;
    public static final byte SLOT_5 = 5;
    public static final byte SLOT_6 = 6;
    public static final byte SLOT_7 = 7;
    public static final byte SLOT_8 = 8;
    public static final byte SLOT_9 = 9;
    public static final byte SLOT_10 = 10;
    public static final byte TOKEN_16 = 16;
    public static final byte TOKEN_24 = 24;
    public static final byte TOKEN_25 = 25;
    public static final byte TOKEN_26 = 26;
    public static final byte TOKEN_27 = 27;
    public static final byte TOKEN_28 = 28;

    public CommandMask() {
    }

    /**
     * Worked example: commandId 277 selects {3, 24}, so mask = (1 << 3) | (1 << 24) = 8 + 16777216
     * = 0x01000008. Ids that share a case label get identical masks.
     */
    public CommandMask(byte kind, short commandId) {
        this.kind = kind;
        this.commandId = commandId;

        byte[] buffer;
        switch (commandId) {
            case 0: // special: mask -1 (all bits set)
                this.mask = -1;
                return;
            case 24:
                buffer = new byte[]{SLOT_1, SLOT_2, SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_7, SLOT_8,
                        SLOT_9, SLOT_10, TOKEN_24, TOKEN_25, TOKEN_26, TOKEN_28, TOKEN_16};
                break;
            case 10:
            case 11:
                buffer = new byte[]{SLOT_3, SLOT_4, SLOT_5, SLOT_6, SLOT_8, SLOT_9, SLOT_10, TOKEN_24, TOKEN_25, TOKEN_28, TOKEN_16};
                break;
            case 32:
            case 33:
            case 34:
            case 271:
            case 272:
            case 288:
                buffer = new byte[]{SLOT_3, TOKEN_24, TOKEN_28, TOKEN_16};
                break;
            case 91:
            case 85:
            case 90:
            case 275:
                buffer = new byte[]{TOKEN_24, TOKEN_28, TOKEN_16};
                break;
            case 83:
                // The literal 0 sets bit 0, so id 83 gives 0b1111 = 15.
                buffer = new byte[]{0, SLOT_1, SLOT_2, SLOT_3};
                break;
            case 144:
            case 145:
            case 146:
                // Order within a table doesn't matter because OR gives the same result; here the
                // bits are 0 through 10, 16, 24, 25 and 28.
                buffer = new byte[]{0, SLOT_1, SLOT_2, SLOT_3, SLOT_6, SLOT_10, TOKEN_24, TOKEN_25, SLOT_4, SLOT_5, SLOT_7, SLOT_8, SLOT_9, TOKEN_28, TOKEN_16};
                break;
            case 256:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 282:
            case 283:
            case 289:
                buffer = new byte[]{SLOT_3, TOKEN_24, SLOT_1, SLOT_2, TOKEN_28, TOKEN_16};
                break;
            case 257:
                buffer = new byte[]{SLOT_3, TOKEN_24, SLOT_1, SLOT_2, SLOT_6, SLOT_7, SLOT_4, SLOT_5, SLOT_8, SLOT_9, SLOT_10, TOKEN_28, TOKEN_16};
                break;
            case 277:
            case 304:
                buffer = new byte[]{SLOT_3, TOKEN_24};
                break;
            case 278:
            case 292:
                // A single-entry table, so ids 278 and 292 get only bit 27, which is 0x08000000.
                buffer = new byte[]{TOKEN_27};
                break;
            case 291:
            case 305:
                buffer = new byte[]{SLOT_2, SLOT_1, SLOT_3, TOKEN_24};
                break;
            default:
                buffer = null;
                break;
        }

        // position is cast to byte. The longest table has 15 entries, so the cast never wraps.
        // Every position is at most 28, so each shift stays inside the int and none reaches the
        // sign bit.
        int i = 0;
        while (true) {
            byte position = (byte) i;
            if (position >= buffer.length) {
                break;
            }
            byte[] bit = new byte[]{buffer[position]};
            this.mask |= 1 << bit[0];
            ++i;
        }
    }
}
