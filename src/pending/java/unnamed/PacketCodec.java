/*
 * Converts between per-gesture action lists (GestureInfo: a gesture id with an action id) and
 * hex-encoded sequences of GestureState entries, keeping all state in static fields shared by
 * every caller. On the way out, encodeEntries and encodeSelected keep the items whose gesture id
 * has the parity chosen by reversed and odd, turn each into one or more formatted entries through
 * buildCommandString, and convert the joined hex to bytes. On the way in, parseEntries splits a
 * hex string into eight-byte entries and stores them in entries. It then recognises actions by
 * searching that list with containsEntry, so containsEntry only reflects the last parse.
 * channelIndex maps a group back to a gesture id of the parity that encodeEntries keeps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PacketCodec {
    /**
     * Raw list of GestureState, replaced on each parseEntries call and searched by containsEntry.
     */
    public static ArrayList entries = new ArrayList();
    /**
     * Maps a group byte (boxed Byte) to an action id. It is rebuilt from scratch by each
     * parseEntries call.
     */
    public static HashMap entryMap = new HashMap();
    /**
     * Together with odd, this selects the parity. When the two flags are equal, encodeEntries and
     * channelIndex use the odd ids 1, 3, ..., 11 and encodeSelected uses the even ones; when they
     * differ, the roles swap.
     */
    public static boolean reversed = false;
    public static boolean odd = false;
    /**
     * Set by buildCommandString for actions 162 to 164 and cleared at the start of encodeEntries.
     * encodeEntries reads it after its loop to decide whether to append the wrapper and terminator
     * entries.
     */
    public static boolean wrapPending = false;
    /**
     * Linear scan of entries for an element that matches both group and code, ignoring value. It
     * returns false when entries is null or empty, and each call costs up to one comparison per
     * parsed entry.
     */
    public static boolean containsEntry(byte group, short code) {
        if(entries == null || entries.size() == 0) return false;
        for (int i = 0; i < entries.size(); i++) {
            if(((GestureState) entries.get(i)).group == group && ((GestureState) entries.get(i)).code == code){
                return true;
            }
        }
        return false;
    }
    /**
     * Gives one GestureInfo per group, each with action 209, which buildCommandString turns into
     * an empty string. The ids come from channelIndex, so they depend on reversed and odd at call
     * time; with both false the ids are 1, 3, 5, 7, 9 and 11.
     */
    public static ArrayList buildDefaultList() {
        ArrayList defaultList = new ArrayList();
        byte[] groups = new byte[]{GestureState.CHANNEL_1, GestureState.CHANNEL_2, GestureState.CHANNEL_3, GestureState.CHANNEL_4, GestureState.CHANNEL_5, GestureState.CHANNEL_6};
        for (byte group : groups) {
            GestureInfo gestureInfo = new GestureInfo(channelIndex(group), 209);
            defaultList.add(gestureInfo);
        }

        return defaultList;
    }

    /**
     * Keeps only items whose gestureId is odd when reversed equals odd and even otherwise, the
     * same parity that channelIndex produces. With reversed=false and odd=false, id 3 is encoded
     * and id 4 is skipped. A list from buildDefaultList encodes to the single all-zero default
     * entry, because every action 209 gives an empty part. A negative id such as -1 matches
     * neither parity, since -1 % 2 is -1 in Java.
     */
    public static byte[] encodeEntries(List entryList) {
        // Must be cleared before the loop, because buildCommandString only ever sets it; a value
        // left from an earlier call would otherwise add the wrapper and terminator again.
        wrapPending = false;
        String commandString = "";
        int startIndex;
        GestureInfo gestureInfo;
        String commandPart;
        if (reversed) {
            for (startIndex = 0; startIndex < entryList.size(); ++startIndex) {
                gestureInfo = (GestureInfo) entryList.get(startIndex);
                if ((!odd && gestureInfo.gestureId % 2 == 0) || (odd && gestureInfo.gestureId % 2 == 1)) {
                    commandPart = buildCommandString(gestureInfo.gestureId, gestureInfo.actionId);
                    commandString = ChipStringConcat.newBuilder(commandString).append(commandPart).toString();
                }
            }
        } else {
            for (startIndex = 0; startIndex < entryList.size(); ++startIndex) {
                gestureInfo = (GestureInfo) entryList.get(startIndex);
                if ((odd && gestureInfo.gestureId % 2 == 0) || (!odd && gestureInfo.gestureId % 2 == 1)) {
                    commandPart = buildCommandString(gestureInfo.gestureId, gestureInfo.actionId);
                    commandString = ChipStringConcat.newBuilder(commandString).append(commandPart).toString();
                }
            }
        }

        // Wrapper (code 256) and then a group-0 terminator (code 257) go after all the action
        // parts, in that order, once per call however many 162 to 164 actions were kept.
        if (wrapPending) {
            GestureState wrapper = new GestureState(GestureState.WRAPPER, (short) 256);
            commandString = EntryFormatter.appendEntry(wrapper, ChipStringConcat.newBuilder(commandString));
            GestureState terminator = new GestureState((byte) 0, (short) 257);
            commandString = EntryFormatter.appendEntry(terminator, ChipStringConcat.newBuilder(commandString));
        }

        // This is a content comparison. It holds whenever every appended part was empty.
        if (commandString.isEmpty()) {
            // An empty selection still produces one entry, with group, code and value all set
            // explicitly to zero.
            GestureState defaultEntry = new GestureState();
            defaultEntry.group = 0;
            defaultEntry.code = 0;
            defaultEntry.value = 0;
            commandString = EntryFormatter.appendEntry(defaultEntry, ChipStringConcat.newBuilder(commandString));
        }

        // Parts are joined as hex text and converted to bytes only once, here at the end.
        return ByteUtil.hexToBytes(commandString);
    }

    /**
     * Mirrors encodeEntries with the opposite parity test: it keeps even ids when reversed equals
     * odd and odd ids otherwise. For one setting of the flags, the two methods therefore select
     * disjoint sets of positive ids. It never reads wrapPending, so no wrapper or terminator pair
     * is added, and an empty result becomes one group-0, code-0 entry.
     */
    public static byte[] encodeSelected(List selectedList) {
        String commandString = "";
        int startIndex;
        GestureInfo gestureInfo;
        String commandPart;
        if (reversed) {
            for (startIndex = 0; startIndex < selectedList.size(); ++startIndex) {
                gestureInfo = (GestureInfo) selectedList.get(startIndex);
                if ((odd && gestureInfo.gestureId % 2 == 0) || (!odd && gestureInfo.gestureId % 2 == 1)) {
                    commandPart = buildCommandString(gestureInfo.gestureId, gestureInfo.actionId);
                    commandString = ChipStringConcat.newBuilder(commandString).append(commandPart).toString();
                }
            }
        } else {
            for (startIndex = 0; startIndex < selectedList.size(); ++startIndex) {
                gestureInfo = (GestureInfo) selectedList.get(startIndex);
                if ((!odd && gestureInfo.gestureId % 2 == 0) || (odd && gestureInfo.gestureId % 2 == 1)) {
                    commandPart = buildCommandString(gestureInfo.gestureId, gestureInfo.actionId);
                    commandString = ChipStringConcat.newBuilder(commandString).append(commandPart).toString();
                }
            }
        }

        if (commandString.isEmpty()) {
            GestureState terminator = new GestureState((byte) 0, (short) 0);
            commandString = EntryFormatter.appendEntry(terminator, ChipStringConcat.newBuilder(commandString));
        }

        return ByteUtil.hexToBytes(commandString);
    }

    /**
     * Works in two steps. gestureId picks a group, with each pair 1-2, 3-4, ..., 11-12 sharing one
     * channel constant; actionId then picks one or more codes, each formatted as an entry. Ids
     * outside 1..12 leave group at -1, which single-entry actions still encode. Example: gestureId
     * 4 with actionId 1 gives one CHANNEL_2 entry with code 10, and gestureId 5 with actionId 8
     * gives CHANNEL_3 code 83 followed by CHANNEL_3 code 85.
     */
    public static String buildCommandString(int gestureId, int actionId) {
        byte group = -1;
        switch(gestureId) {
            case 1:
            case 2:
                group = GestureState.CHANNEL_1;
                break;
            case 3:
            case 4:
                group = GestureState.CHANNEL_2;
                break;
            case 5:
            case 6:
                group = GestureState.CHANNEL_3;
                break;
            case 7:
            case 8:
                group = GestureState.CHANNEL_4;
                break;
            case 9:
            case 10:
                group = GestureState.CHANNEL_5;
                break;
            case 11:
            case 12:
                group = GestureState.CHANNEL_6;
        }

        // Stays empty for multi-entry actions 161 and 165 to 170 when group is neither CHANNEL_3
        // nor CHANNEL_5. Actions 4, 9 and any unlisted id return empty from the default branch.
        String baseCommand = "";
        GestureState state;
        String prefix;
        switch(actionId) {
            case 0:
                state = new GestureState(group, (short) 0);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 1:
                state = new GestureState(group, (short) 10);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 2:
                state = new GestureState(group, (short) 11);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 3:
                state = new GestureState(group, (short) 145);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 5:
                state = new GestureState(group, (short) 144);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 6:
                state = new GestureState(group, (short) 90);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 7:
                state = new GestureState(group, (short) 91);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            // Only single-group action written as two entries; parseEntries maps it back only when
            // codes 83 and 85 are both present for that group.
            case 8:
                state = new GestureState(group, (short) 83);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                GestureState secondState = new GestureState(group, (short) 85);
                baseCommand = EntryFormatter.appendEntry(secondState, ChipStringConcat.newBuilder(baseCommand));
                break;
            case 10:
                state = new GestureState(group, (short) 146);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            case 160:
                state = new GestureState(group, (short) 32);
                baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                break;
            // Like 165 to 170, this action has a layout only for CHANNEL_3 and CHANNEL_5, each
            // spanning entries in other groups; any other group leaves the result empty. Each
            // layout has a matching containsEntry check in parseEntries, so a change here needs
            // the same change there.
            case 161:
                if (group != GestureState.CHANNEL_3) {
                    if (group == GestureState.CHANNEL_5) {
                        prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 33), new StringBuilder(""));
                        baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 34), ChipStringConcat.newBuilder(prefix));
                    }
                } else {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_B, (short) 33), new StringBuilder(""));
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_3, (short) 34), ChipStringConcat.newBuilder(prefix));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 24), ChipStringConcat.newBuilder(prefix));
                }
                break;
            // Actions 162 to 164 set wrapPending, which is shared static state and stays set until
            // the next encodeEntries call clears it.
            case 162:
                wrapPending = true;
                baseCommand = EntryFormatter.appendEntry(new GestureState(group, (short) 260), new StringBuilder(""));
                break;
            case 163:
                wrapPending = true;
                baseCommand = EntryFormatter.appendEntry(new GestureState(group, (short) 258), new StringBuilder(""));
                break;
            case 164:
                wrapPending = true;
                // For CHANNEL_3, code 259 goes on a PREFIX_A entry followed by a SUFFIX entry with
                // code 0. Every other group, including -1, gets one entry in its own group.
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_A, (short) 259), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 0), ChipStringConcat.newBuilder(prefix));
                } else {
                    baseCommand = EntryFormatter.appendEntry(new GestureState(group, (short) 259), new StringBuilder(""));
                }
                break;
            case 165:
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_B, (short) 261), new StringBuilder(""));
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_3, (short) 262), ChipStringConcat.newBuilder(prefix));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 24), ChipStringConcat.newBuilder(prefix));
                } else if (group == GestureState.CHANNEL_5) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 261), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 262), ChipStringConcat.newBuilder(prefix));
                }
                break;
            // Unlike 161, 165, 167 and 169, the CHANNEL_3 layout here holds no CHANNEL_3 entry: it
            // is PREFIX_A, a group-0 entry, then SUFFIX code 0. The CHANNEL_5 layout puts the
            // CHANNEL_5 entry before PREFIX_C. Actions 168 and 170 follow the same pattern.
            case 166:
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_A, (short) 282), new StringBuilder(""));
                    prefix = EntryFormatter.appendEntry(new GestureState((byte) 0, (short) 283), ChipStringConcat.newBuilder(prefix));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 0), ChipStringConcat.newBuilder(prefix));
                } else if (group == GestureState.CHANNEL_5) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 282), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 283), ChipStringConcat.newBuilder(prefix));
                }
                break;
            case 167:
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_B, (short) 288), new StringBuilder(""));
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_3, (short) 289), ChipStringConcat.newBuilder(prefix));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 24), ChipStringConcat.newBuilder(prefix));
                } else if (group == GestureState.CHANNEL_5) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 288), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 289), ChipStringConcat.newBuilder(prefix));
                }
                break;
            case 168:
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_A, (short) 291), new StringBuilder(""));
                    prefix = EntryFormatter.appendEntry(new GestureState((byte) 0, (short) 292), ChipStringConcat.newBuilder(prefix));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 0), ChipStringConcat.newBuilder(prefix));
                } else if (group == GestureState.CHANNEL_5) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 291), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 292), ChipStringConcat.newBuilder(prefix));
                }
                break;
            case 169:
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_B, (short) 271), new StringBuilder(""));
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_3, (short) 272), ChipStringConcat.newBuilder(prefix));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.SUFFIX, (short) 24), ChipStringConcat.newBuilder(prefix));
                } else if (group == GestureState.CHANNEL_5) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 271), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 272), ChipStringConcat.newBuilder(prefix));
                }
                break;
            case 170:
                if (group == GestureState.CHANNEL_3) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_A, (short) 277), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState((byte) 0, (short) 278), ChipStringConcat.newBuilder(prefix));
                } else if (group == GestureState.CHANNEL_5) {
                    prefix = EntryFormatter.appendEntry(new GestureState(GestureState.CHANNEL_5, (short) 277), new StringBuilder(""));
                    baseCommand = EntryFormatter.appendEntry(new GestureState(GestureState.PREFIX_C, (short) 278), ChipStringConcat.newBuilder(prefix));
                }
                break;
            // Actions 208 to 240 go through a nested switch. Action 209 and any unlisted action
            // return an empty string at once and never set wrapPending.
            default:
                switch(actionId) {
                    case 208:
                        state = new GestureState(group, (short) 275);
                        baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                        break;
                    case 209:
                    default:
                        return "";
                    case 210:
                        state = new GestureState(group, (short) 304);
                        baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                        break;
                    case 211:
                        state = new GestureState(group, (short) 305);
                        baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                        break;
                    case 212:
                        state = new GestureState(group, (short) 330);
                        baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                        break;
                    case 240:
                        // parseEntries compares against the same signed short, -4095, to map this
                        // entry back to 240.
                        state = new GestureState(group, (short) -4095);
                        baseCommand = EntryFormatter.appendEntry(state, new StringBuilder(""));
                }
        }

        return baseCommand;
    }

    /**
     * swap is reversed XOR odd. When swap is false the odd id of the group's pair is returned,
     * otherwise the even one, which is the parity encodeEntries keeps. Example: reversed=true and
     * odd=false give swap=true, so CHANNEL_4 maps to 8. PREFIX_A is treated like CHANNEL_3, and
     * any other group returns -1.
     */
    public static int channelIndex(byte group) {
        boolean swap = reversed ? !odd : odd;
        if (group == GestureState.CHANNEL_1) {
            return swap ? 2 : 1;
        } else if (group == GestureState.CHANNEL_2) {
            return swap ? 4 : 3;
        } else if (group == GestureState.PREFIX_A || group == GestureState.CHANNEL_3) {
            return swap ? 6 : 5;
        } else if (group == GestureState.CHANNEL_4) {
            return swap ? 8 : 7;
        } else if (group == GestureState.CHANNEL_5) {
            return swap ? 10 : 9;
        } else {
            return group == GestureState.CHANNEL_6 ? (swap ? 12 : 11) : -1;
        }
    }

    /**
     * Replaces entries with the parsed list, rebuilds entryMap from it, then returns one
     * GestureInfo per map key. The order follows HashMap iteration, not channel order. A null
     * input throws at toUpperCase.
     */
    public static ArrayList<GestureInfo> parseEntries(String input){
        // Action ids for the multi-entry layouts, matching cases 161 and 164 to 170 in
        // buildCommandString.
        Integer tripleGestureCode = 164;
        Integer holdCode = 165;
        Integer swipeDownCode = 166;
        Integer doubleSwipeUpCode = 167;
        Integer doubleSwipeDownCode = 168;
        Integer tripleSwipeUpCode = 169;
        Integer tripleSwipeDownCode = 170;
        Integer doubleGestureCode = 161;
        ArrayList<GestureInfo> newList = new ArrayList<>();
        String inputUpper = input.toUpperCase();
        List<GestureState> gestureStateList = GestureState.channelOrder;
        ArrayList<GestureState> parsedList = new ArrayList<>();
        // Each entry is 16 hex characters: group, spare byte, code, value.
        int packetCount = inputUpper.length() / 16;
        // Integer division drops trailing characters: a 40-character input yields 2 entries and
        // ignores the last 8.
        for (int p = 0; p < packetCount; p++) {
            String packet = inputUpper.substring(p * 16, ((p + 1) * 16));
            GestureState gestureState = new GestureState();
            byte[] packetBytes = ByteUtil.hexToBytes(packet);
            gestureState.group = packetBytes[0];
            // spare is static on GestureState, so each entry overwrites it and only the last
            // entry's second byte remains.
            GestureState.spare = packetBytes[1];
            // The code bytes are passed as [3] then [2], and containsEntry later compares the
            // result with the codes that buildCommandString writes.
            short i = ByteUtil.bytesToShort(packetBytes[3], packetBytes[2]);
            gestureState.code = i;
            byte[] v = new byte[]{packetBytes[4], packetBytes[5], packetBytes[6], packetBytes[7]};
            int i1 = ByteUtil.bytesToInt(v);
            gestureState.value = i1;
            parsedList.add(gestureState);
        }

        // Every containsEntry call below searches this new list.
        entries = parsedList;
        if (entryMap == null) {
            entryMap = new HashMap();
        }

        // Cleared so that groups from an earlier parse do not survive into this result.
        entryMap.clear();
        byte[] groups = new byte[]{GestureState.CHANNEL_1, GestureState.CHANNEL_2, GestureState.CHANNEL_3, GestureState.CHANNEL_4, GestureState.CHANNEL_5, GestureState.CHANNEL_6};

        int index;
        // Checks run in a fixed order and each put overwrites the previous one, so when a group
        // has several recognised codes the later check wins. For example, codes 0 and 10 both
        // present give action 1, not 0.
        for (index = 0; index < 6; ++index) {
            if (containsEntry(groups[index], (short) 0)) {
                entryMap.put(groups[index], 0);
            }

            if (containsEntry(groups[index], (short) 10)) {
                entryMap.put(groups[index], 1);
            }

            if (containsEntry(groups[index], (short) 11)) {
                entryMap.put(groups[index], 2);
            }

            if (containsEntry(groups[index], (short) 145)) {
                entryMap.put(groups[index], 3);
            }

            if (containsEntry(groups[index], (short) 144)) {
                entryMap.put(groups[index], 5);
            }

            if (containsEntry(groups[index], (short) 90)) {
                entryMap.put(groups[index], 6);
            }

            if (containsEntry(groups[index], (short) 91)) {
                entryMap.put(groups[index], 7);
            }

            if (containsEntry(groups[index], (short) 83) && containsEntry(groups[index], (short) 85)) {
                entryMap.put(groups[index], 8);
            }

            if (containsEntry(groups[index], (short) 146)) {
                entryMap.put(groups[index], 10);
            }

            if (containsEntry(groups[index], (short) 32)) {
                entryMap.put(groups[index], 160);
            }

            if (containsEntry(groups[index], (short) 275)) {
                entryMap.put(groups[index], 208);
            }

            if (containsEntry(groups[index], (short) 304)) {
                entryMap.put(groups[index], 210);
            }

            if (containsEntry(groups[index], (short) 305)) {
                entryMap.put(groups[index], 211);
            }

            if (containsEntry(groups[index], (short) -4095)) {
                entryMap.put(groups[index], 240);
            }

            if (containsEntry(groups[index], (short) 330)) {
                entryMap.put(groups[index], 212);
            }

            if (containsEntry(groups[index], (short) 260)) {
                entryMap.put(groups[index], 162);
            }

            if (containsEntry(groups[index], (short) 258)) {
                entryMap.put(groups[index], 163);
            }
        }

        // Actions that span several entries
        if (containsEntry(GestureState.PREFIX_B, (short) 33) && containsEntry(GestureState.CHANNEL_3, (short) 34) && containsEntry(GestureState.SUFFIX, (short) 24)) {
            // Stored after the single-entry loop, so this and each later match overrides what the
            // loop put for CHANNEL_3 or CHANNEL_5. The entries are searched anywhere in the list,
            // not as a contiguous run in written order.
            entryMap.put(GestureState.CHANNEL_3, doubleGestureCode);
        }

        if (containsEntry(GestureState.PREFIX_C, (short) 33) && containsEntry(GestureState.CHANNEL_5, (short) 34)) {
            entryMap.put(GestureState.CHANNEL_5, doubleGestureCode);
        }

        // This 164 layout shares SUFFIX code 0 with the 166 and 168 layouts. Those are tested
        // later, so they win when their extra entries are also present.
        if (containsEntry(GestureState.PREFIX_A, (short) 259) && containsEntry(GestureState.SUFFIX, (short) 0)) {
            entryMap.put(GestureState.CHANNEL_3, tripleGestureCode);
        }

        if (containsEntry(GestureState.CHANNEL_5, (short) 259)) {
            entryMap.put(GestureState.CHANNEL_5, tripleGestureCode);
        }

        if (containsEntry(GestureState.PREFIX_B, (short) 261) && containsEntry(GestureState.CHANNEL_3, (short) 262) && containsEntry(GestureState.SUFFIX, (short) 24)) {
            entryMap.put(GestureState.CHANNEL_3, holdCode);
        }

        if (containsEntry(GestureState.PREFIX_C, (short) 261) && containsEntry(GestureState.CHANNEL_5, (short) 262)) {
            entryMap.put(GestureState.CHANNEL_5, holdCode);
        }

        if (containsEntry(GestureState.PREFIX_A, (short) 282) && containsEntry((byte) 0, (short) 283) && containsEntry(GestureState.SUFFIX, (short) 0)) {
            entryMap.put(GestureState.CHANNEL_3, swipeDownCode);
        }

        if (containsEntry(GestureState.CHANNEL_5, (short) 282) && containsEntry(GestureState.PREFIX_C, (short) 283)) {
            entryMap.put(GestureState.CHANNEL_5, swipeDownCode);
        }

        if (containsEntry(GestureState.PREFIX_B, (short) 288) && containsEntry(GestureState.CHANNEL_3, (short) 289) && containsEntry(GestureState.SUFFIX, (short) 24)) {
            entryMap.put(GestureState.CHANNEL_3, doubleSwipeUpCode);
        }

        if (containsEntry(GestureState.PREFIX_C, (short) 288) && containsEntry(GestureState.CHANNEL_5, (short) 289)) {
            entryMap.put(GestureState.CHANNEL_5, doubleSwipeUpCode);
        }

        if (containsEntry(GestureState.PREFIX_A, (short) 291) && containsEntry((byte) 0, (short) 292) && containsEntry(GestureState.SUFFIX, (short) 0)) {
            entryMap.put(GestureState.CHANNEL_3, doubleSwipeDownCode);
        }

        if (containsEntry(GestureState.CHANNEL_5, (short) 291) && containsEntry(GestureState.PREFIX_C, (short) 292)) {
            entryMap.put(GestureState.CHANNEL_5, doubleSwipeDownCode);
        }

        if (containsEntry(GestureState.PREFIX_B, (short) 271) && containsEntry(GestureState.CHANNEL_3, (short) 272) && containsEntry(GestureState.SUFFIX, (short) 24)) {
            entryMap.put(GestureState.CHANNEL_3, tripleSwipeUpCode);
        }

        if (containsEntry(GestureState.PREFIX_C, (short) 271) && containsEntry(GestureState.CHANNEL_5, (short) 272)) {
            entryMap.put(GestureState.CHANNEL_5, tripleSwipeUpCode);
        }

        // Unlike the other CHANNEL_3 layouts with a group-0 entry, 170 needs only these two
        // entries and no SUFFIX entry.
        if (containsEntry(GestureState.PREFIX_A, (short) 277) && containsEntry((byte) 0, (short) 278)) {
            entryMap.put(GestureState.CHANNEL_3, tripleSwipeDownCode);
        }

        if (containsEntry(GestureState.CHANNEL_5, (short) 277) && containsEntry(GestureState.PREFIX_C, (short) 278)) {
            entryMap.put(GestureState.CHANNEL_5, tripleSwipeDownCode);
        }

        // Collects each of the six groups that no check above stored. Casting the key to Byte and
        // comparing it with a byte unboxes it, so the comparison is by value, not by reference.
        ArrayList notInMap = new ArrayList();

        for (index = 0; index < 6; ++index) {
            boolean match = false;
            Iterator mapIterator = entryMap.entrySet().iterator();

            while (mapIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) mapIterator.next();
                if ((Byte) entry.getKey() == groups[index]) {
                    match = true;
                    break;
                }
            }

            if (!match) {
                notInMap.add(groups[index]);
            }
        }

        // Groups without a recognised action get 209
        for (index = 0; index < notInMap.size(); ++index) {
            entryMap.put((Byte) notInMap.get(index), 209);
        }

        // After the fill, the map holds a key for each of the six groups, so the list gets one
        // GestureInfo per distinct group. Each id comes from channelIndex under the current
        // reversed and odd flags.
        if (entryMap != null && entryMap.size() != 0) {
            Iterator mapIterator = entryMap.entrySet().iterator();

            while (mapIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) mapIterator.next();
                GestureInfo gestureInfo = new GestureInfo(channelIndex((Byte) entry.getKey()), (Integer) entry.getValue());
                newList.add(gestureInfo);
            }
        }

        return newList;
    }
}
