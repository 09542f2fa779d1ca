package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Codec for translating between gesture info pairs and raw command masks.
 *
 * <p>Decodes packed 16-character hex command blocks into {@link CommandMask}
 * entries and, using a {@link HashMap} as a temporary decode accumulator, into
 * {@link GestureInfo} objects. Encodes {@link GestureInfo} lists back into
 * device command payloads.
 *
 * <p>All methods are static.
 *
 * @see CommandMask
 * @see GestureInfo
 */
public abstract class CommandCodec {

    /** All {@link CommandMask} entries parsed from the current packet. */
    public static ArrayList entries = new ArrayList();

    /** Decode accumulator — maps command channel byte to gesture action ID. */
    public static HashMap commandMap = new HashMap();

    /** When {@code true}, swap odd/even channel selection in encoding. */
    public static boolean inverted = false;

    /** Selects which parity of gesture IDs goes into each encoded payload. */
    public static boolean alternate = false;

    /** Internal flag: set when an encoded command requires the payload to be wrapped. */
    public static boolean needsWrap = false;

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Returns {@code true} if {@link #entries} contains a {@link CommandMask}
     * whose {@code kind} and {@code commandId} exactly match the given values.
     *
     * <p>Used internally by {@link #parseHexCommands} to populate the decode
     * accumulator.
     *
     * @param commandByte command channel byte to search for.
     * @param commandId   command action ID to match.
     * @return {@code true} if a matching entry exists.
     */
    public static boolean hasEntry(byte commandByte, short commandId) {
        // A null or empty entries list means no packet has been parsed yet, which is reported as
        // no match.
        ArrayList arrayList = entries;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (int i = 0; i < entries.size(); i++) {
            if (((CommandMask) entries.get(i)).kind == commandByte
                    && ((CommandMask) entries.get(i)).commandId == commandId) {
                return true;
            }
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /**
     * Builds a default {@code ArrayList<GestureInfo>} covering all five
     * channel bytes, each assigned action {@code 0xD1}.
     *
     * @return default gesture list.
     */
    public static ArrayList buildDefaultList() {
        ArrayList list = new ArrayList();

        byte[] channels = new byte[]{
            CommandMask.TOKEN_1,
            CommandMask.TOKEN_2,
            CommandMask.TOKEN_5,
            CommandMask.TOKEN_3,
            CommandMask.TOKEN_14
        };

        // Each default entry gets the slot ID for the current flag state, so the list is
        // odd-numbered or even-numbered slots, never both.
        for (int i = 0; i < channels.length; i++) {
            list.add(new GestureInfo(getChannelIndex(channels[i]), 209));
        }

        return list;
    }

    /**
     * Encodes a list of {@link GestureInfo} objects into a device command
     * payload, taking only the gesture IDs whose parity matches the
     * {@link #inverted} and {@link #alternate} flags.
     *
     * <p>If an encoded command requested it, the result is wrapped in two
     * extra masks. If nothing was encoded, a single {@code (0x00, 0x0000)}
     * padding mask is inserted.
     *
     * @param list gesture info entries to encode.
     * @return raw payload bytes ready for transmission.
     */
    public static byte[] buildPayload(List list) {
        // Reset before encoding because encodeCommand only ever sets this flag; without it a wrap
        // from a previous call would leak into this payload.
        needsWrap = false;
        String hexData = "";

        for (int i = 0; i < list.size(); i++) {
            GestureInfo info = (GestureInfo) list.get(i);
            if (!inverted) {
                // With inverted false: alternate keeps odd gestureIds, otherwise even ones are
                // kept; e.g. alternate=true keeps 1,3,5,7,9.
                if ((!alternate || info.gestureId % 2 != 0) && (alternate || info.gestureId % 2 != 1)) continue;
            } else {
                // With inverted true the selection is reversed: alternate keeps even gestureIds,
                // otherwise odd ones are kept.
                if ((alternate || info.gestureId % 2 != 0) && (!alternate || info.gestureId % 2 != 1)) continue;
            }
            hexData = HashMix.builderOf(hexData)
                            .append(encodeCommand(info.gestureId, info.actionId))
                            .toString();
        }

        // Wrap masks go after all encoded commands, so they always close the payload rather than
        // sit between commands.
        if (needsWrap) {
            hexData = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_WRAP, (short) 256),
                HashMix.builderOf(hexData));
            hexData = ChipLogFormatter.appendMask(new CommandMask((byte) 0, (short) 257),
                HashMix.builderOf(hexData));
        }

        // An empty payload still carries one all-zero mask so the device always receives at least
        // one block.
        if (hexData.isEmpty()) {
            CommandMask padding = new CommandMask();
            padding.kind = 0;
            padding.commandId = 0;
            padding.mask = 0;
            hexData = ChipLogFormatter.appendMask(padding, HashMix.builderOf(hexData));
        }

        return ByteUtil.hexToBytes(hexData);
    }

    /**
     * Builds the <em>alternate</em> device command payload — the complement of
     * the parity selected by {@link #buildPayload}. If nothing was encoded, a
     * single {@code (0x00, 0x0000)} mask is inserted.
     *
     * @param list gesture info entries to encode.
     * @return raw payload bytes for the complementary gesture IDs.
     */
    public static byte[] buildAltPayload(List list) {
        String hexData = "";

        for (int i = 0; i < list.size(); i++) {
            GestureInfo info = (GestureInfo) list.get(i);
            if (!inverted) {
                // The conditions are the negation of buildPayload's, so for the same flags and
                // list the two payloads split gestureIds into disjoint odd/even sets.
                if ((alternate || info.gestureId % 2 != 0) && (!alternate || info.gestureId % 2 != 1)) continue;
            } else {
                if ((!alternate || info.gestureId % 2 != 0) && (alternate || info.gestureId % 2 != 1)) continue;
            }
            hexData = HashMix.builderOf(hexData)
                            .append(encodeCommand(info.gestureId, info.actionId))
                            .toString();
        }

        // Unlike buildPayload, this never adds wrap masks and does not touch needsWrap.
        if (hexData.isEmpty()) {
            hexData = ChipLogFormatter.appendMask(new CommandMask((byte) 0, (short) 0),
                HashMix.builderOf(hexData));
        }

        return ByteUtil.hexToBytes(hexData);
    }

    /**
     * Encodes a single {@code (gestureId, actionId)} pair as the hex form of
     * its {@link CommandMask} entries.
     *
     * <p>Gesture IDs are mapped to one of five base command channel bytes.
     * Actions 162–164 also set {@link #needsWrap}.
     *
     * @param gestureId gesture identifier (1–10).
     * @param actionId  action identifier.
     * @return hex string of the command masks, or an empty string for
     *         unsupported combinations.
     */
    public static String encodeCommand(int gestureId, int actionId) {
        // Map gestureId (1-10) to one of five base command bytes
        byte commandByte;
        // Each pair of slots (odd and even) shares one channel byte, so gestureIds 1 and 2 encode
        // to the same TOKEN_1 masks.
        switch (gestureId) {
            case 1: case 2:    commandByte = CommandMask.TOKEN_1; break;
            case 3: case 4:    commandByte = CommandMask.TOKEN_2; break;
            case 5: case 6:    commandByte = CommandMask.TOKEN_5; break;
            case 7: case 8:    commandByte = CommandMask.TOKEN_3; break;
            case 9: case 10:   commandByte = CommandMask.TOKEN_14; break;
            // Unknown gestureIds still encode simple actions, using channel byte 0xFF.
            default:           commandByte = (byte) 0xFF; break;
        }

        switch (actionId) {
            case 0:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 0), new StringBuilder());
            case 1:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 10), new StringBuilder());
            case 2:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 11), new StringBuilder());
            case 3:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 145), new StringBuilder());
            case 5:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 144), new StringBuilder());
            case 6:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 90), new StringBuilder());
            case 7:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 91), new StringBuilder());
            case 8: {
                String part1 = ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 83), new StringBuilder());
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 85), HashMix.builderOf(part1));
            }
            case 160:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 32), new StringBuilder());
            case 10:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 146), new StringBuilder());
            case 161:
                // Sequence depends on the base command byte
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_11, (short) 33), new StringBuilder());
                    String p2 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_5, (short) 34), HashMix.builderOf(p1));
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 24), HashMix.builderOf(p2));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 33), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 34), HashMix.builderOf(p1));
                }
                return "";
            case 164:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_4, (short) 259), new StringBuilder());
                    p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 0), HashMix.builderOf(p1));
                    // The flag is set only on this path through 162-164, and buildPayload reads it
                    // after the loop to append the wrap masks.
                    needsWrap = true;
                    return p1;
                }
                String result = ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 259), new StringBuilder());
                needsWrap = true;
                return result;
            case 163:
                result = ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 258), new StringBuilder());
                needsWrap = true;
                return result;
            case 162:
                result = ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 260), new StringBuilder());
                needsWrap = true;
                return result;
            case 165:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_11, (short) 261), new StringBuilder());
                    String p2 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_5, (short) 262), HashMix.builderOf(p1));
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 24), HashMix.builderOf(p2));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 261), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 262), HashMix.builderOf(p1));
                }
                return "";
            case 167:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_11, (short) 288), new StringBuilder());
                    String p2 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_5, (short) 289), HashMix.builderOf(p1));
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 24), HashMix.builderOf(p2));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 288), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 289), HashMix.builderOf(p1));
                }
                return "";
            case 168:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_4, (short) 291), new StringBuilder());
                    String p2 = ChipLogFormatter.appendMask(new CommandMask((byte) 0, (short) 292), HashMix.builderOf(p1));
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 0), HashMix.builderOf(p2));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 291), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 292), HashMix.builderOf(p1));
                }
                return "";
            case 166:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_4, (short) 282), new StringBuilder());
                    String p2 = ChipLogFormatter.appendMask(new CommandMask((byte) 0, (short) 283), HashMix.builderOf(p1));
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 0), HashMix.builderOf(p2));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 282), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 283), HashMix.builderOf(p1));
                }
                return "";
            case 169:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_11, (short) 271), new StringBuilder());
                    String p2 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_5, (short) 272), HashMix.builderOf(p1));
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_6, (short) 24), HashMix.builderOf(p2));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 271), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 272), HashMix.builderOf(p1));
                }
                return "";
            case 170:
                if (commandByte == CommandMask.TOKEN_5) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_4, (short) 277), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask((byte) 0, (short) 278), HashMix.builderOf(p1));
                }
                if (commandByte == CommandMask.TOKEN_14) {
                    String p1 = ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_14, (short) 277), new StringBuilder());
                    return ChipLogFormatter.appendMask(new CommandMask(CommandMask.TOKEN_15, (short) 278), HashMix.builderOf(p1));
                }
                return "";
            case 211:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 305), new StringBuilder());
            case 210:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 304), new StringBuilder());
            case 208:
                return ChipLogFormatter.appendMask(new CommandMask(commandByte, (short) 275), new StringBuilder());
            default:
                return "";
        }
    }

    /**
     * Resolves a command channel byte to the corresponding gesture slot ID
     * (1–10), accounting for the current {@link #inverted} and
     * {@link #alternate} flags.
     *
     * @param commandByte base command channel byte.
     * @return gesture slot ID, or {@code -1} for unknown bytes.
     */
    public static int getChannelIndex(byte commandByte) {
        // Both flags true or both false select odd slots; exactly one true selects even slots,
        // e.g. inverted=true, alternate=false gives TOKEN_1 → 2.
        boolean flipEven = inverted ? !alternate : alternate;

        if (commandByte == CommandMask.TOKEN_1)
            return flipEven ? 2 : 1;
        if (commandByte == CommandMask.TOKEN_2)
            return flipEven ? 4 : 3;
        // TOKEN_4 and TOKEN_5 both map to slots 5/6, since the TOKEN_5 channel emits TOKEN_4 masks
        // for several actions.
        if (commandByte == CommandMask.TOKEN_4 || commandByte == CommandMask.TOKEN_5)
            return flipEven ? 6 : 5;
        if (commandByte == CommandMask.TOKEN_3)
            return flipEven ? 8 : 7;
        if (commandByte == CommandMask.TOKEN_14)
            return flipEven ? 10 : 9;
        return -1;
    }

    /**
     * Parses a packed hex command string into {@link CommandMask} entries and
     * builds a flat {@code ArrayList<GestureInfo>} from the decoded
     * {@link #commandMap}.
     *
     * <p>The input is split into 16-character blocks, each parsed as a
     * {@link CommandMask}. Specific byte/mask patterns in the resulting list are
     * identified to populate {@link #commandMap}, which maps command channel bytes
     * to action ID integers. Any channel not present in the packet is assigned
     * action {@code 0xD1}.
     *
     * @param hexString packed hex string made of 16-character blocks.
     * @return flat gesture list reconstructed from the packet.
     */
    public static ArrayList parseHexCommands(String hexString) {
        ArrayList gestureList = new ArrayList();

        // Normalize to uppercase
        hexString = hexString.toUpperCase();

        // Parse 16-char blocks → CommandMask
        ArrayList parsed = new ArrayList();
        // Trailing characters after the last full 16-character block are dropped, so "0102..." of
        // length 40 yields two masks and ignores the final 8 characters.
        int blockCount = hexString.length() / 16;
        int block = 0;
        while (block < blockCount) {
            int start = block * 16;
            block++;
            String blockHex = hexString.substring(start, block * 16);
            CommandMask mask = new CommandMask();
            byte[] bytes = ByteUtil.hexToBytes(blockHex);
            // Block layout is kind at byte 0, a flag at byte 1, commandId at bytes 2-3 (passed
            // high byte first as bytes[3], bytes[2]) and value at bytes 4-7.
            mask.kind = bytes[0];
            // This writes a static on CommandMask, so only the flag of the last parsed block
            // survives the loop.
            CommandMask.blockFlag = bytes[1];
            mask.commandId = ByteUtil.toShort(bytes[3], bytes[2]);
            mask.mask = ByteUtil.toInt(new byte[]{bytes[4], bytes[5], bytes[6], bytes[7]});
            parsed.add(mask);
        }
        // Replacing entries here is what makes every later hasEntry call search this packet only;
        // moving this below the lookups would match against the previous packet.
        entries = parsed;

        Integer actionHold2  = 170;
        Integer actionHold   = 169;
        Integer actionDblTap = 168;
        Integer actionDblHld = 167;
        Integer actionSwipe2 = 166;
        Integer actionSwipe  = 165;
        Integer actionGest   = 164;
        Integer gatherMisc   = 161;

        if (commandMap == null) {
            commandMap = new HashMap();
        }
        // Clearing first keeps channels from an earlier packet out of the result.
        commandMap.clear();

        byte[] slotBytes = new byte[]{
            CommandMask.TOKEN_1,
            CommandMask.TOKEN_2,
            CommandMask.TOKEN_5,
            CommandMask.TOKEN_3,
            CommandMask.TOKEN_14
        };

        // Later matches overwrite earlier ones for the same channel, so if a packet holds both id
        // 0 and id 10 on one channel the action ends up as 1.
        for (int i = 0; i < 5; i++) {
            if (hasEntry(slotBytes[i], (short) 0))   commandMap.put(slotBytes[i], 0);
            if (hasEntry(slotBytes[i], (short) 10))  commandMap.put(slotBytes[i], 1);
            if (hasEntry(slotBytes[i], (short) 11))  commandMap.put(slotBytes[i], 2);
            if (hasEntry(slotBytes[i], (short) 145)) commandMap.put(slotBytes[i], 3);
            if (hasEntry(slotBytes[i], (short) 144)) commandMap.put(slotBytes[i], 5);
            if (hasEntry(slotBytes[i], (short) 90))  commandMap.put(slotBytes[i], 6);
            if (hasEntry(slotBytes[i], (short) 91))  commandMap.put(slotBytes[i], 7);
            // Action 8 needs both masks 83 and 85, mirroring encodeCommand which emits that pair
            // together.
            if (hasEntry(slotBytes[i], (short) 83) && hasEntry(slotBytes[i], (short) 85))
                commandMap.put(slotBytes[i], 8);
            if (hasEntry(slotBytes[i], (short) 146)) commandMap.put(slotBytes[i], 10);
            if (hasEntry(slotBytes[i], (short) 32))  commandMap.put(slotBytes[i], 160);
            if (hasEntry(slotBytes[i], (short) 275)) commandMap.put(slotBytes[i], 208);
            if (hasEntry(slotBytes[i], (short) 304)) commandMap.put(slotBytes[i], 210);
            if (hasEntry(slotBytes[i], (short) 305)) commandMap.put(slotBytes[i], 211);
        }

        // Multi-entry patterns
        if (hasEntry(CommandMask.TOKEN_11, (short) 33)) {
            if (hasEntry(CommandMask.TOKEN_5, (short) 34) && hasEntry(CommandMask.TOKEN_6, (short) 24))
                commandMap.put(CommandMask.TOKEN_5, gatherMisc);
        }
        if (hasEntry(CommandMask.TOKEN_15, (short) 33)) {
            if (hasEntry(CommandMask.TOKEN_14, (short) 34))
                commandMap.put(CommandMask.TOKEN_14, gatherMisc);
        }
        if (hasEntry(CommandMask.TOKEN_3, (short) 260))
            commandMap.put(CommandMask.TOKEN_3, 162);
        if (hasEntry(CommandMask.TOKEN_2, (short) 258))
            commandMap.put(CommandMask.TOKEN_2, 163);
        // TOKEN_4 masks are credited to the TOKEN_5 channel, matching encodeCommand which emits
        // TOKEN_4 when gestureId maps to TOKEN_5.
        if (hasEntry(CommandMask.TOKEN_4, (short) 259) && hasEntry(CommandMask.TOKEN_6, (short) 0))
            commandMap.put(CommandMask.TOKEN_5, actionGest);
        if (hasEntry(CommandMask.TOKEN_14, (short) 259))
            commandMap.put(CommandMask.TOKEN_14, actionGest);
        if (hasEntry(CommandMask.TOKEN_11, (short) 261)) {
            if (hasEntry(CommandMask.TOKEN_5, (short) 262) && hasEntry(CommandMask.TOKEN_6, (short) 24))
                commandMap.put(CommandMask.TOKEN_5, actionSwipe);
        }
        if (hasEntry(CommandMask.TOKEN_15, (short) 261)) {
            if (hasEntry(CommandMask.TOKEN_14, (short) 262))
                commandMap.put(CommandMask.TOKEN_14, actionSwipe);
        }
        if (hasEntry(CommandMask.TOKEN_4, (short) 282) && hasEntry((byte) 0, (short) 283) && hasEntry(CommandMask.TOKEN_6, (short) 0))
            commandMap.put(CommandMask.TOKEN_5, actionSwipe2);
        if (hasEntry(CommandMask.TOKEN_14, (short) 282) && hasEntry(CommandMask.TOKEN_15, (short) 283))
            commandMap.put(CommandMask.TOKEN_14, actionSwipe2);
        if (hasEntry(CommandMask.TOKEN_11, (short) 288)) {
            if (hasEntry(CommandMask.TOKEN_5, (short) 289) && hasEntry(CommandMask.TOKEN_6, (short) 24))
                commandMap.put(CommandMask.TOKEN_5, actionDblHld);
        }
        if (hasEntry(CommandMask.TOKEN_15, (short) 288)) {
            if (hasEntry(CommandMask.TOKEN_14, (short) 289))
                commandMap.put(CommandMask.TOKEN_14, actionDblHld);
        }
        if (hasEntry(CommandMask.TOKEN_4, (short) 291) && hasEntry((byte) 0, (short) 292) && hasEntry(CommandMask.TOKEN_6, (short) 0))
            commandMap.put(CommandMask.TOKEN_5, actionDblTap);
        if (hasEntry(CommandMask.TOKEN_14, (short) 291) && hasEntry(CommandMask.TOKEN_15, (short) 292))
            commandMap.put(CommandMask.TOKEN_14, actionDblTap);
        if (hasEntry(CommandMask.TOKEN_11, (short) 271)) {
            if (hasEntry(CommandMask.TOKEN_5, (short) 272) && hasEntry(CommandMask.TOKEN_6, (short) 24))
                commandMap.put(CommandMask.TOKEN_5, actionHold);
        }
        if (hasEntry(CommandMask.TOKEN_15, (short) 271)) {
            if (hasEntry(CommandMask.TOKEN_14, (short) 272))
                commandMap.put(CommandMask.TOKEN_14, actionHold);
        }
        if (hasEntry(CommandMask.TOKEN_4, (short) 277) && hasEntry((byte) 0, (short) 278))
            commandMap.put(CommandMask.TOKEN_5, actionHold2);
        if (hasEntry(CommandMask.TOKEN_14, (short) 277) && hasEntry(CommandMask.TOKEN_15, (short) 278))
            commandMap.put(CommandMask.TOKEN_14, actionHold2);

        // Fill any missing slot bytes with the default action ID (0xD1)
        ArrayList missingSlots = new ArrayList();
        // A channel counts as present only if some pattern above stored it; channels with no
        // recognised mask get action 209 (0xD1), the same value buildDefaultList uses.
        for (int i = 0; i < 5; i++) {
            boolean found = false;
            Iterator it = commandMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                if (((Byte) e.getKey()).byteValue() == slotBytes[i]) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                missingSlots.add(Byte.valueOf(slotBytes[i]));
            }
        }
        for (int i = 0; i < missingSlots.size(); i++) {
            commandMap.put((Byte) missingSlots.get(i), 209);
        }

        // Build GestureInfo list from commandMap
        if (commandMap == null || commandMap.size() == 0) {
            return gestureList;
        }
        // HashMap iteration order is unspecified, so the returned list is not in channel order;
        // callers should rely on gestureId rather than position.
        Iterator it = commandMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            // getChannelIndex reads the current inverted/alternate flags, so the same packet
            // decodes to odd or even slot IDs depending on those flags at call time.
            gestureList.add(new GestureInfo(getChannelIndex(((Byte) e.getKey()).byteValue()),
                                            ((Integer) e.getValue()).intValue()));
        }

        return gestureList;
    }
}
