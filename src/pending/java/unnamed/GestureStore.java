package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GestureStore {

    public byte type;
    public short code;
    public int mask;

    /**
     * These fields are static and shared by every instance.
     */
    public static List pendingFrames;
    public static ArrayList frameLog;
    /**
     * version is static, so every encode writes the same value.
     */
    public static byte version;

    public static final byte SizeTwo = 2;
    public static final byte SizeThree = 3;
    public static final byte SizeFive = 5;
    public static final byte SizeSix = 6;

    public static final byte IdOne = 1;
    public static final byte IdTwo = 2;
    public static final byte IdThree = 3;
    public static final byte IdFour = 4;
    public static final byte IdFive = 5;
    public static final byte IdSix = 6;
    public static final byte IdSeven = 7;
    public static final byte IdEight = 8;
    public static final byte IdNine = 9;
    public static final byte IdTen = 10;
    public static final byte IdSixteen = 16;
    public static final byte IdTwentyFour = 24;

    public GestureStore(byte type, short code) {
        this.type = type;
        this.code = code;
        this.mask = computeMask(code);
    }

    static {
        pendingFrames = new ArrayList<>();
        frameLog = new ArrayList<>();
        version = 0;
    }

    // Sets one bit per id that applies to the code; code 0 gives all bits
    public static int computeMask(short code) {
        // 0xFFFFFFFF is -1 as an int.
        if (code == 0) return 0xFFFFFFFF;
        byte[] ids = null;
        if (code == 10 || code == 11) {
            ids = new byte[]{IdThree, IdFour, IdFive, IdSix, IdEight, IdNine, IdTen, IdSixteen, IdTwentyFour};
        } else if (code == 51 || code == 83 || code == 97) {
            ids = new byte[]{IdThree};
        } else if (code == 139 || code == 148) {
            ids = new byte[]{IdOne, IdTwo, IdThree, IdFour, IdFive, IdSix, IdSeven, IdEight, IdNine, IdTen};
        } else if (code == 90 || code == 91) {
            ids = new byte[]{IdThree};
        } else if (code == 189) {
            ids = new byte[]{IdOne, IdTwo, IdThree, IdFour, IdFive, IdSix, IdSeven, IdEight, IdNine, IdTen};
        } else if (code == 192) {
            ids = new byte[]{IdThree, IdTwentyFour};
        } else if (code == 190) {
            ids = new byte[]{IdThree, IdTwentyFour};
        }

        // For example, code 192 gives (1 << 3) | (1 << 24) = 8 + 16777216 = 0x01000008. All ids
        // are below 32, so each shift fits in an int.
        int result = 0;
        for (int i = 0; i < ids.length; i++) {
            result = result | (1 << ids[i]);
        }
        return result;
    }

    /**
     * Produces eight bytes: type, version, then code low byte first, then mask low byte first.
     * Code 192 with mask 0x01000008 gives code bytes C0 00 and mask bytes 08 00 00 01.
     */
    public final String encode() {
        byte[] bytes = {type, version, (byte) (code & 0xff), (byte) ((code >> 8) & 0xff), (byte) (mask & 0xff), (byte) ((mask >> 8) & 0xff), (byte) ((mask >> 16) & 0xff), (byte) ((mask >> 24) & 0xff)};
        return ByteUtil.toHex(bytes);
    }

    /**
     * Leaves type, code and mask at 0.
     */
    public GestureStore() {}
}
