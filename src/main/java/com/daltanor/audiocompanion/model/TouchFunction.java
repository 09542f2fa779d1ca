/*
 * Models a device's table of touch gestures to actions, split into call-mode and streaming-mode
 * slots, and converts it between enum fields, command bytes and int arrays. Three payload layouts
 * of 25, 36 and 42 bytes follow a 3-byte header whose third byte gives the payload length. Fields
 * that only a longer layout carries stay null otherwise, and the encoders choose a layout by
 * testing those nulls. getTouchFunction reads and decodes a table and setTouchFunctions writes
 * one. Each instance set* method edits this object, writes it, reads it back and clones the reply
 * into this. Static factories build defaults, and getCall* and getStream* selectors reduce the
 * slots to one function per tap event.
 */
package com.daltanor.audiocompanion.model;

import android.util.Log;


import android.util.SparseIntArray;

import com.daltanor.audiocompanion.R;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

/**
 * Instances are plain mutable holders with no locking. The set* methods change fields on this
 * before talking to the device, so a failed exchange leaves the local edit in place without the
 * read-back. Commands supplies the static sendCommand and toString helpers used below.
 */
public class TouchFunction extends Commands {

    /**
     * Call-mode actions. value is the byte sent to and read from the device, and the two ints are
     * Android drawable and string resource ids. ANSWER and END_CALL share icon and label, as do
     * ANSWER_AND_SWITCH_TO_NEW_CALL and SWITCH_CALL, and DISABLE and NOT_AVAILABLE, so anything
     * keyed on resources alone cannot tell those pairs apart.
     */
    public enum CallFunction{
        ANSWER(((byte)0x00), R.drawable.ic_strem_call_answer_drop_light, R.string.pickup_hangup),
        REJECT(((byte)0x01), R.drawable.ic_stream_call_reject, R.string.reject_call),
        END_CALL(((byte)0x02), R.drawable.ic_strem_call_answer_drop_light, R.string.pickup_hangup),
        ANSWER_AND_SWITCH_TO_NEW_CALL(((byte)0x03), R.drawable.ic_stream_call_answer_switch_light, R.string.answer_switch),
        SWITCH_CALL(((byte)0x04), R.drawable.ic_stream_call_answer_switch_light, R.string.answer_switch),
        VOLUME_UP(((byte)0x05), R.drawable.ic_volume_up, R.string.volume_up),
        VOLUME_DOWN(((byte)0x06), R.drawable.ic_volume_down, R.string.volume_down),
        /**
         * Every getCall* selector treats DISABLE as unassigned. NOT_AVAILABLE is what getByValue
         * returns for a byte no constant carries, and what the hold-4 and double-hold selectors
         * return when their fields are null. The selectors do not skip NOT_AVAILABLE, so a slot
         * holding it is returned like a real action.
         */
        DISABLE(((byte) 0xFE), R.drawable.ic_unassign_blank, R.string.unassign),
        NOT_AVAILABLE(((byte) 0xFF), R.drawable.ic_unassign_blank, R.string.unassign);

        /**
         * Enum constants are singletons, so this flag is one JVM-wide value per constant. It is
         * shared by every mapping and every caller that holds the constant; it is not a
         * per-mapping selection.
         */
        public boolean selected = false;
        public final byte value;
        public final int resourceIcon;
        public final int resourceLabel;

        private CallFunction(byte val, int resourceIcon, int resourceLabel) {
            value = val;
            this.resourceIcon = resourceIcon;
            this.resourceLabel = resourceLabel;
        }

        public byte getValue(){
            return value;
        }

        /**
         * Linear scan over values(), so it never returns null. For example, (byte) 0x06 gives
         * VOLUME_DOWN, while (byte) 0x07 matches nothing and falls through to NOT_AVAILABLE; the
         * byte 0xFF also yields NOT_AVAILABLE, here by a direct match.
         */
        public static CallFunction getByValue(byte i){
            for(CallFunction f : CallFunction.values()){
                if(f.getValue() == i){
                    return f;
                }
            }
            return NOT_AVAILABLE;
        }
    }

    /**
     * Streaming-mode actions with the same value, icon and label scheme as CallFunction. The codes
     * skip 0x06, and PAIRING (0x08) is declared after LOW_POWER (0x0C). Lookup goes by value, so
     * declaration order only changes the order values() returns.
     */
    public enum StreamFunction{
        MUSIC_PLAY_PAUSE(((byte)0x00), R.drawable.ic_stream_play_pause_light, R.string.play_pause),
        MUSIC_STOP(((byte)0x01), R.drawable.ic_stream_stop_light, R.string.stop),
        ENABLE_DISABLE_VOICE_ASSISTANT(((byte)0x02), R.drawable.ic_stream_voice_assistant_light, R.string.voice_assistant),
        MUSIC_NEXT_TRACK(((byte)0x03), R.drawable.ic_stream_next_track_light, R.string.next_track),
        MUSIC_PREVIOUS_TRACK(((byte)0x04), R.drawable.ic_stream_previous_track_light, R.string.previous_track),
        ANC_ON_OFF_TRANSPARENCY(((byte)0x05), R.drawable.ic_anc_final, R.string.anc),
        ENABLE_DISABLE_GAMING_MODE(((byte)0x07), R.drawable.ic_gaming_mode, R.string.game_mode_assign),
        VOLUME_UP(((byte)0x09), R.drawable.ic_volume_up, R.string.volume_up),
        VOLUME_DOWN(((byte)0x0A), R.drawable.ic_volume_down, R.string.volume_down),
        SMART_SWITCH(((byte)0x0B), R.drawable.ic_smartswitch, R.string.smart_switch),
        LOW_POWER(((byte)0x0C), R.drawable.ic_lowpower, R.string.low_power_mode),
        PAIRING(((byte)0x08), R.drawable.ic_bluetooth_small, R.string.bluetooth_pair),
        DISABLE(((byte) 0xFE), R.drawable.ic_unassign_blank, R.string.unassign),
        NOT_AVAILABLE(((byte) 0xFF), R.drawable.ic_unassign_blank, R.string.unassign);

        public boolean selected = false;
        public final byte value;
        public final int resourceIcon;
        public final int resourceLabel;

        private StreamFunction(byte val, int resourceIcon, int resourceLabel) {
            value = val;
            this.resourceIcon = resourceIcon;
            this.resourceLabel = resourceLabel;
        }

        public byte getValue(){
            return value;
        }

        /**
         * Same scan as CallFunction.getByValue. (byte) 0x06 has no constant here and so becomes
         * NOT_AVAILABLE, whereas CallFunction maps it to VOLUME_DOWN, so the same byte decodes
         * differently depending on which slot it sits in.
         */
        public static StreamFunction getByValue(byte i){
            for(StreamFunction f : StreamFunction.values()){
                if(f.getValue() == i){
                    return f;
                }
            }
            return NOT_AVAILABLE;
        }
    }

    /**
     * Formatter adds 256 to a negative Byte for %X, so (byte) 0xFE, which is -2 as a Java byte,
     * prints as FE rather than as a signed value. The output is always two uppercase hex digits.
     */
    public static String toString(byte b){

        return String.format("%02X", b);
    }

    /**
     * Prints one line per field, the constant name then its byte in hex. It covers only the twenty
     * call fields and five primary stream fields of the 25-byte layout. getValue is called on
     * each, so a mapping with any of these null throws NullPointerException here; createByInt
     * returns such a mapping for an unrecognised length.
     */
    @Override
    public String toString() {

        StringBuilder bob = new StringBuilder();

        bob.append("TouchFunction ");

        bob.append(callSingleTapA).append(" value:").append(TouchFunction.toString(callSingleTapA.getValue())).append("\n");
        bob.append(callDoubleTapA).append(" value:").append(TouchFunction.toString(callDoubleTapA.getValue())).append("\n");
        bob.append(callTrippleTapA).append(" value:").append(TouchFunction.toString(callTrippleTapA.getValue())).append("\n");
        bob.append(callTrippleHold2SecA).append(" value:").append(TouchFunction.toString(callTrippleHold2SecA.getValue())).append("\n");
        bob.append(callHold2SecA).append(" value:").append(TouchFunction.toString(callHold2SecA.getValue())).append("\n");
        bob.append(callSingleTapB).append(" value:").append(TouchFunction.toString(callSingleTapB.getValue())).append("\n");
        bob.append(callDoubleTapB).append(" value:").append(TouchFunction.toString(callDoubleTapB.getValue())).append("\n");
        bob.append(callTrippleTapB).append(" value:").append(TouchFunction.toString(callTrippleTapB.getValue())).append("\n");
        bob.append(callTrippleHold2SecB).append(" value:").append(TouchFunction.toString(callTrippleHold2SecB.getValue())).append("\n");
        bob.append(callHold2SecB).append(" value:").append(TouchFunction.toString(callHold2SecB.getValue())).append("\n");
        bob.append(callSingleTapC).append(" value:").append(TouchFunction.toString(callSingleTapC.getValue())).append("\n");
        bob.append(callDoubleTapC).append(" value:").append(TouchFunction.toString(callDoubleTapC.getValue())).append("\n");
        bob.append(callTrippleTapC).append(" value:").append(TouchFunction.toString(callTrippleTapC.getValue())).append("\n");
        bob.append(callTrippleHold2SecC).append(" value:").append(TouchFunction.toString(callTrippleHold2SecC.getValue())).append("\n");
        bob.append(callHold2SecC).append(" value:").append(TouchFunction.toString(callHold2SecC.getValue())).append("\n");
        bob.append(callSingleTapD).append(" value:").append(TouchFunction.toString(callSingleTapD.getValue())).append("\n");
        bob.append(callDoubleTapD).append(" value:").append(TouchFunction.toString(callDoubleTapD.getValue())).append("\n");
        bob.append(callTrippleTapD).append(" value:").append(TouchFunction.toString(callTrippleTapD.getValue())).append("\n");
        bob.append(callTrippleHold2SecD).append(" value:").append(TouchFunction.toString(callTrippleHold2SecD.getValue())).append("\n");
        bob.append(callHold2SecD).append(" value:").append(TouchFunction.toString(callHold2SecD.getValue())).append("\n");

        bob.append(streamSingleTapPrimary).append(" value:").append(TouchFunction.toString(streamSingleTapPrimary.getValue())).append("\n");
        bob.append(streamDoubleTapPrimary).append(" value:").append(TouchFunction.toString(streamDoubleTapPrimary.getValue())).append("\n");
        bob.append(streamTrippleTapPrimary).append(" value:").append(TouchFunction.toString(streamTrippleTapPrimary.getValue())).append("\n");
        bob.append(streamTrippleHold2SecPrimary).append(" value:").append(TouchFunction.toString(streamTrippleHold2SecPrimary.getValue())).append("\n");
        bob.append(streamHold2SecPrimary).append(" value:").append(TouchFunction.toString(streamHold2SecPrimary.getValue())).append("\n");

        return bob.toString();
    }

    /**
     * First byte of the read command built by createGetTouchFunctionsCommand. It is static and not
     * final, so assigning it changes every command built afterwards.
     */
    static byte GET_TOUCH_FUNCTIONS = 0x23;
    /**
     * First byte of every write command from createSetTouchFunctionCommand. A zero byte follows
     * it, then the payload length byte.
     */
    static byte SET_TOUCH_FUNCTION = (byte)0xA3;

    /**
     * Returned by getDefaultSettings and used by resetTouchMapping. This class never assigns
     * either field, so each is null until some caller stores a mapping in it, and
     * resetTouchMapping returns false before that.
     */
    public static TouchFunction defaultTouchFunctionsLeft;
    public static TouchFunction defaultTouchFunctionsRight;

    public static SparseIntArray callValueToIndexMap = new SparseIntArray();
    public static SparseIntArray streamValueToIndexMap = new SparseIntArray();
    public static SparseIntArray streamDoubleTapHoldValueIndexMap = new SparseIntArray();
    public static SparseIntArray streamDoubleTapValueIndexMap = new SparseIntArray();
    public static SparseIntArray callDoubleTapHoldValueIndexMap = new SparseIntArray();

    /**
     * Call-mode gesture slots. Each gesture has four fields, suffixed A to D, that the device
     * stores separately. The setCall* methods write fixed patterns across the four, and the
     * getCall* selectors read them back in A, B, C, D order. These twenty fields, with the five
     * primary stream fields, make up the whole 25-byte layout.
     */
    private CallFunction callSingleTapA;
    private CallFunction callDoubleTapA;
    private CallFunction callTrippleTapA;
    private CallFunction callTrippleHold2SecA;
    private CallFunction callHold2SecA;

    private CallFunction callSingleTapB;
    private CallFunction callDoubleTapB;
    private CallFunction callTrippleTapB;
    private CallFunction callTrippleHold2SecB;
    private CallFunction callHold2SecB;

    private CallFunction callSingleTapC;
    private CallFunction callDoubleTapC;
    private CallFunction callTrippleTapC;
    private CallFunction callTrippleHold2SecC;
    private CallFunction callHold2SecC;

    private CallFunction callSingleTapD;
    private CallFunction callDoubleTapD;
    private CallFunction callTrippleTapD;
    private CallFunction callTrippleHold2SecD;
    private CallFunction callHold2SecD;

    /**
     * Primary streaming slots, present in all three layouts. The getStream* selectors read only
     * these, never the secondary ones.
     */
    private StreamFunction streamSingleTapPrimary;
    private StreamFunction streamDoubleTapPrimary;
    private StreamFunction streamTrippleTapPrimary;
    private StreamFunction streamTrippleHold2SecPrimary;
    private StreamFunction streamHold2SecPrimary;

    /**
     * Hold-4-second call slots, present only in the 36- and 42-byte layouts. Null means the
     * mapping came from the 25-byte layout or from a factory that does not set them.
     */
    private CallFunction callHold4SecA;
    private CallFunction callHold4SecB;
    private CallFunction callHold4SecC;
    private CallFunction callHold4SecD;

    /**
     * Primary hold-4 stream slot. Like the fields above it, it exists only in the 36- and 42-byte
     * layouts, and getStreamHold4sec reports NOT_AVAILABLE while it is null.
     */
    private StreamFunction streamHold4SecPrimary;

    /**
     * Secondary streaming slots, also only in the 36- and 42-byte layouts. The setCommon* methods
     * keep each one equal to its primary slot, except that a volume action leaves the secondary
     * DISABLE.
     */
    private StreamFunction streamSingleTapSecondary;
    private StreamFunction streamDoubleTapSecondary;
    private StreamFunction streamTrippleTapSecondary;
    private StreamFunction streamTrippleHold2SecSecondary;
    private StreamFunction streamHold2SecSecondary;
    private StreamFunction streamHold4SecSecondary;

    /**
     * Double-hold call slots, present only in the 42-byte layout. createSetTouchFunctionCommand
     * drops to the 36-byte layout when any of the four is null, but toIntegerArray tests only A
     * and B.
     */
    private CallFunction callDoubleHold2SecA;
    private CallFunction callDoubleHold2SecB;
    private CallFunction callDoubleHold2SecC;
    private CallFunction callDoubleHold2SecD;

    /**
     * Double-hold stream slots of the 42-byte layout. No layout test looks at these two, so they
     * must already be non-null whenever the 42-byte path is chosen.
     */
    private StreamFunction streamDoubleHold2SecPrimary;
    private StreamFunction streamDoubleHold2SecSecondary;

    /**
     * Rebuilds a mapping from the payload only, without the 3-byte header. Each trailing comment
     * gives the matching index in a raw device response (offset +3). Length 25, 36 or 42 selects
     * the layout. Any other length returns a non-null TouchFunction with every field null, and a
     * null array returns null.
     */
    public static TouchFunction createByInt(int[] response){
        TouchFunction f = null;
        if(response == null){
            return null;
        }
        // The catch below turns any exception during decoding into null. Callers therefore see
        // null both for a null input and for a failed decode.
        try {
            f = new TouchFunction();
            // 25 entries: for each of A to D, five call gestures in the order single, double,
            // triple, triple-hold, hold-2, then the same five for the primary stream. This matches
            // toIntegerArrayV1.
            if (response.length == 25) {
                // Each int is narrowed to a byte before lookup, so 254 and -2 both become (byte)
                // 0xFE and decode to DISABLE. This lets an array from toIntegerArrayV1, whose
                // bytes were sign-extended, decode back to the same constants.
                f.callSingleTapA = CallFunction.getByValue((byte) response[0]);// response[3]
                f.callDoubleTapA = CallFunction.getByValue((byte) response[1]);// response[4]
                f.callTrippleTapA = CallFunction.getByValue((byte) response[2]);// response[5]
                f.callTrippleHold2SecA = CallFunction.getByValue((byte) response[3]);// response[6]
                f.callHold2SecA = CallFunction.getByValue((byte) response[4]);// response[7]

                f.callSingleTapB = CallFunction.getByValue((byte) response[5]);// response[8]
                f.callDoubleTapB = CallFunction.getByValue((byte) response[6]);// response[9]
                f.callTrippleTapB = CallFunction.getByValue((byte) response[7]);// response[10]
                f.callTrippleHold2SecB = CallFunction.getByValue((byte) response[8]);// response[11]
                f.callHold2SecB = CallFunction.getByValue((byte) response[9]);// response[12]

                f.callSingleTapC = CallFunction.getByValue((byte) response[10]);// response[13]
                f.callDoubleTapC = CallFunction.getByValue((byte) response[11]);// response[14]
                f.callTrippleTapC = CallFunction.getByValue((byte) response[12]);// response[15]
                f.callTrippleHold2SecC = CallFunction.getByValue((byte) response[13]);// response[16]
                f.callHold2SecC = CallFunction.getByValue((byte) response[14]);// response[17]

                f.callSingleTapD = CallFunction.getByValue((byte) response[15]);// response[18]
                f.callDoubleTapD = CallFunction.getByValue((byte) response[16]);// response[19]
                f.callTrippleTapD = CallFunction.getByValue((byte) response[17]);// response[20]
                f.callTrippleHold2SecD = CallFunction.getByValue((byte) response[18]);// response[21]
                f.callHold2SecD = CallFunction.getByValue((byte) response[19]);// response[22]

                f.streamSingleTapPrimary = StreamFunction.getByValue((byte) response[20]);// response[23]
                f.streamDoubleTapPrimary = StreamFunction.getByValue((byte) response[21]);// response[24]
                f.streamTrippleTapPrimary = StreamFunction.getByValue((byte) response[22]);// response[25]
                f.streamTrippleHold2SecPrimary = StreamFunction.getByValue((byte) response[23]);// response[26]
                f.streamHold2SecPrimary = StreamFunction.getByValue((byte) response[24]);// response[27]
            } else if (response.length == 36) {
                f.callSingleTapA = CallFunction.getByValue((byte) response[0]);// response[3]
                f.callDoubleTapA = CallFunction.getByValue((byte) response[1]);// response[4]
                f.callTrippleTapA = CallFunction.getByValue((byte) response[2]);// response[5]
                f.callTrippleHold2SecA = CallFunction.getByValue((byte) response[3]);// response[6]
                f.callHold2SecA = CallFunction.getByValue((byte) response[4]);// response[7]
                // Hold-4 takes the sixth place of group A, which shifts every later index by one
                // compared with the 25-byte layout. Group B now starts at payload index 6 instead
                // of 5.
                f.callHold4SecA = CallFunction.getByValue((byte) response[5]);// response[8]

                f.callSingleTapB = CallFunction.getByValue((byte) response[6]);// response[9]
                f.callDoubleTapB = CallFunction.getByValue((byte) response[7]);// response[10]
                f.callTrippleTapB = CallFunction.getByValue((byte) response[8]);// response[11]
                f.callTrippleHold2SecB = CallFunction.getByValue((byte) response[9]);// response[12]
                f.callHold2SecB = CallFunction.getByValue((byte) response[10]);// response[13]
                f.callHold4SecB = CallFunction.getByValue((byte) response[11]);// response[14]

                f.callSingleTapC = CallFunction.getByValue((byte) response[12]);// response[15]
                f.callDoubleTapC = CallFunction.getByValue((byte) response[13]);// response[16]
                f.callTrippleTapC = CallFunction.getByValue((byte) response[14]);// response[17]
                f.callTrippleHold2SecC = CallFunction.getByValue((byte) response[15]);// response[18]
                f.callHold2SecC = CallFunction.getByValue((byte) response[16]);// response[19]
                f.callHold4SecC = CallFunction.getByValue((byte) response[17]);// response[20]

                f.callSingleTapD = CallFunction.getByValue((byte) response[18]);// response[21]
                f.callDoubleTapD = CallFunction.getByValue((byte) response[19]);// response[22]
                f.callTrippleTapD = CallFunction.getByValue((byte) response[20]);// response[23]
                f.callTrippleHold2SecD = CallFunction.getByValue((byte) response[21]);// response[24]
                f.callHold2SecD = CallFunction.getByValue((byte) response[22]);// response[25]
                f.callHold4SecD = CallFunction.getByValue((byte) response[23]);// response[26]

                f.streamSingleTapPrimary = StreamFunction.getByValue((byte) response[24]);// response[27]
                f.streamDoubleTapPrimary = StreamFunction.getByValue((byte) response[25]);// response[28]
                f.streamTrippleTapPrimary = StreamFunction.getByValue((byte) response[26]);// response[29]
                f.streamTrippleHold2SecPrimary = StreamFunction.getByValue((byte) response[27]);// response[30]
                f.streamHold2SecPrimary = StreamFunction.getByValue((byte) response[28]);// response[31]
                f.streamHold4SecPrimary = StreamFunction.getByValue((byte) response[29]);// response[32]

                // Secondary stream slots, read only in this case and in the 42-byte case.
                f.streamSingleTapSecondary = StreamFunction.getByValue((byte) response[30]);// response[33]
                f.streamDoubleTapSecondary = StreamFunction.getByValue((byte) response[31]);// response[34]
                f.streamTrippleTapSecondary = StreamFunction.getByValue((byte) response[32]);// response[35]
                f.streamTrippleHold2SecSecondary = StreamFunction.getByValue((byte) response[33]);// response[36]
                f.streamHold2SecSecondary = StreamFunction.getByValue((byte) response[34]);// response[37]
                f.streamHold4SecSecondary = StreamFunction.getByValue((byte) response[35]);// response[38]
            } else if (response.length == 42) {
                // V3

                f.callSingleTapA = CallFunction.getByValue((byte) response[0]);
                // 42 entries, adding double-hold as the seventh slot of every group. The raw
                // offset is still +3, so payload index 0 is response[3] and index 41 is
                // response[44] in consumeTouchMappingResponseV3. The order matches
                // toIntegerArrayV3.
                f.callDoubleTapA = CallFunction.getByValue((byte) response[1]);
                f.callTrippleTapA = CallFunction.getByValue((byte) response[2]);
                f.callTrippleHold2SecA = CallFunction.getByValue((byte) response[3]);
                f.callHold2SecA = CallFunction.getByValue((byte) response[4]);
                f.callHold4SecA = CallFunction.getByValue((byte) response[5]);
                f.callDoubleHold2SecA = CallFunction.getByValue((byte) response[6]);

                f.callSingleTapB = CallFunction.getByValue((byte) response[7]);
                f.callDoubleTapB = CallFunction.getByValue((byte) response[8]);
                f.callTrippleTapB = CallFunction.getByValue((byte) response[9]);
                f.callTrippleHold2SecB = CallFunction.getByValue((byte) response[10]);
                f.callHold2SecB = CallFunction.getByValue((byte) response[11]);
                f.callHold4SecB = CallFunction.getByValue((byte) response[12]);
                f.callDoubleHold2SecB = CallFunction.getByValue((byte) response[13]);

                f.callSingleTapC = CallFunction.getByValue((byte) response[14]);
                f.callDoubleTapC = CallFunction.getByValue((byte) response[15]);
                f.callTrippleTapC = CallFunction.getByValue((byte) response[16]);
                f.callTrippleHold2SecC = CallFunction.getByValue((byte) response[17]);
                f.callHold2SecC = CallFunction.getByValue((byte) response[18]);
                f.callHold4SecC = CallFunction.getByValue((byte) response[19]);
                f.callDoubleHold2SecC = CallFunction.getByValue((byte) response[20]);

                f.callSingleTapD = CallFunction.getByValue((byte) response[21]);
                f.callDoubleTapD = CallFunction.getByValue((byte) response[22]);
                f.callTrippleTapD = CallFunction.getByValue((byte) response[23]);
                f.callTrippleHold2SecD = CallFunction.getByValue((byte) response[24]);
                f.callHold2SecD = CallFunction.getByValue((byte) response[25]);
                f.callHold4SecD = CallFunction.getByValue((byte) response[26]);
                f.callDoubleHold2SecD = CallFunction.getByValue((byte) response[27]);

                f.streamSingleTapPrimary = StreamFunction.getByValue((byte) response[28]);
                f.streamDoubleTapPrimary = StreamFunction.getByValue((byte) response[29]);
                f.streamTrippleTapPrimary = StreamFunction.getByValue((byte) response[30]);
                f.streamTrippleHold2SecPrimary = StreamFunction.getByValue((byte) response[31]);
                f.streamHold2SecPrimary = StreamFunction.getByValue((byte) response[32]);
                f.streamHold4SecPrimary = StreamFunction.getByValue((byte) response[33]);
                f.streamDoubleHold2SecPrimary = StreamFunction.getByValue((byte) response[34]);

                f.streamSingleTapSecondary = StreamFunction.getByValue((byte) response[35]);
                f.streamDoubleTapSecondary = StreamFunction.getByValue((byte) response[36]);
                f.streamTrippleTapSecondary = StreamFunction.getByValue((byte) response[37]);
                f.streamTrippleHold2SecSecondary = StreamFunction.getByValue((byte) response[38]);
                f.streamHold2SecSecondary = StreamFunction.getByValue((byte) response[39]);
                f.streamHold4SecSecondary = StreamFunction.getByValue((byte) response[40]);
                f.streamDoubleHold2SecSecondary = StreamFunction.getByValue((byte) response[41]);
                System.out.println();
            }
        }catch (Exception e){
            e.printStackTrace();
            // The partly filled object is dropped. Only a fully decoded mapping, or the empty one
            // for an unknown length, is ever returned.
            return null;
        }
        // Reached for lengths 25, 36 and 42, and also for any other length, in which case every
        // field of f is still null.
        return f;

    }

    /**
     * Builds a fresh 3-byte read request on each call: GET_TOUCH_FUNCTIONS, then two zeros. The
     * third byte is the payload length position, zero because a read sends no payload.
     */
    public static byte[] createGetTouchFunctionsCommand(){
        byte[] command = new byte[]{GET_TOUCH_FUNCTIONS, 0x00, 0x00};
        return command;
    }
    /**
     * Encodes a full mapping as SET_TOUCH_FUNCTION, 0x00, length, then the payload. mapping must
     * be non-null, and every field the chosen layout reads must be set, or a NullPointerException
     * escapes. setTouchFunctions lets it propagate, and the set* methods catch it and return
     * false.
     */
    public static byte[] createSetTouchFunctionCommand(TouchFunction mapping){
        byte[] command;
        // The 25-byte layout is chosen as soon as any of the eleven fields that only the longer
        // layouts carry is null, even if the others are set. getDefaultSettingsV1 leaves all
        // eleven null and lands here.
        if(mapping.streamSingleTapSecondary == null || mapping.callHold4SecA == null || mapping.streamDoubleTapSecondary == null || mapping.streamTrippleTapSecondary == null || mapping.streamTrippleHold2SecSecondary == null || mapping.streamHold2SecSecondary == null || mapping.streamHold4SecSecondary == null || mapping.callHold4SecB == null || mapping.callHold4SecC == null || mapping.callHold4SecD == null || mapping.streamHold4SecPrimary == null){
            //V1
            System.out.println();
            // 0x19 is 25: four call groups of five plus five primary stream bytes, so the command
            // is 28 bytes long.
            command = new byte[]{SET_TOUCH_FUNCTION, 0x00, 0x19,
                    mapping.callSingleTapA.getValue(), mapping.callDoubleTapA.getValue(), mapping.callTrippleTapA.getValue(), mapping.callTrippleHold2SecA.getValue(), mapping.callHold2SecA.getValue(),
                    mapping.callSingleTapB.getValue(), mapping.callDoubleTapB.getValue(), mapping.callTrippleTapB.getValue(), mapping.callTrippleHold2SecB.getValue(), mapping.callHold2SecB.getValue(),
                    mapping.callSingleTapC.getValue(), mapping.callDoubleTapC.getValue(), mapping.callTrippleTapC.getValue(), mapping.callTrippleHold2SecC.getValue(), mapping.callHold2SecC.getValue(),
                    mapping.callSingleTapD.getValue(), mapping.callDoubleTapD.getValue(), mapping.callTrippleTapD.getValue(), mapping.callTrippleHold2SecD.getValue(), mapping.callHold2SecD.getValue(),
                    mapping.streamSingleTapPrimary.getValue(), mapping.streamDoubleTapPrimary.getValue(), mapping.streamTrippleTapPrimary.getValue(), mapping.streamTrippleHold2SecPrimary.getValue(), mapping.streamHold2SecPrimary.getValue()
            };

        }else if(mapping.callDoubleHold2SecA == null || mapping.callDoubleHold2SecB == null || mapping.callDoubleHold2SecC == null || mapping.callDoubleHold2SecD == null){
            // V2
            System.out.println();
            // 0x24 is 36: four call groups of six, plus six primary and six secondary stream
            // bytes, 39 bytes in all. Reached when the 36-byte fields are all set but at least one
            // call double-hold field is null, as with getDefaultSettingsV2.
            command = new byte[]{SET_TOUCH_FUNCTION, 0x00, 0x24,
                    mapping.callSingleTapA.getValue(), mapping.callDoubleTapA.getValue(), mapping.callTrippleTapA.getValue(), mapping.callTrippleHold2SecA.getValue(), mapping.callHold2SecA.getValue(), mapping.callHold4SecA.getValue(),
                    mapping.callSingleTapB.getValue(), mapping.callDoubleTapB.getValue(), mapping.callTrippleTapB.getValue(), mapping.callTrippleHold2SecB.getValue(), mapping.callHold2SecB.getValue(), mapping.callHold4SecB.getValue(),
                    mapping.callSingleTapC.getValue(), mapping.callDoubleTapC.getValue(), mapping.callTrippleTapC.getValue(), mapping.callTrippleHold2SecC.getValue(), mapping.callHold2SecC.getValue(), mapping.callHold4SecC.getValue(),
                    mapping.callSingleTapD.getValue(), mapping.callDoubleTapD.getValue(), mapping.callTrippleTapD.getValue(), mapping.callTrippleHold2SecD.getValue(), mapping.callHold2SecD.getValue(), mapping.callHold4SecD.getValue(),
                    mapping.streamSingleTapPrimary.getValue(), mapping.streamDoubleTapPrimary.getValue(), mapping.streamTrippleTapPrimary.getValue(), mapping.streamTrippleHold2SecPrimary.getValue(), mapping.streamHold2SecPrimary.getValue(), mapping.streamHold4SecPrimary.getValue(),
                    mapping.streamSingleTapSecondary.getValue(), mapping.streamDoubleTapSecondary.getValue(), mapping.streamTrippleTapSecondary.getValue(), mapping.streamTrippleHold2SecSecondary.getValue(), mapping.streamHold2SecSecondary.getValue(), mapping.streamHold4SecSecondary.getValue()
            };
        }else{
            // V3
            System.out.println();
            System.out.println();
            // 0x2A is 42: six groups of seven, 45 bytes in all. The two stream double-hold fields
            // are read here without having been tested, so they must be non-null whenever all four
            // call double-hold fields are.
            command = new byte[]{SET_TOUCH_FUNCTION, 0x00, 0x2A,
                    mapping.callSingleTapA.getValue(), mapping.callDoubleTapA.getValue(), mapping.callTrippleTapA.getValue(), mapping.callTrippleHold2SecA.getValue(), mapping.callHold2SecA.getValue(), mapping.callHold4SecA.getValue(), mapping.callDoubleHold2SecA.getValue(),
                    mapping.callSingleTapB.getValue(), mapping.callDoubleTapB.getValue(), mapping.callTrippleTapB.getValue(), mapping.callTrippleHold2SecB.getValue(), mapping.callHold2SecB.getValue(), mapping.callHold4SecB.getValue(), mapping.callDoubleHold2SecB.getValue(),
                    mapping.callSingleTapC.getValue(), mapping.callDoubleTapC.getValue(), mapping.callTrippleTapC.getValue(), mapping.callTrippleHold2SecC.getValue(), mapping.callHold2SecC.getValue(), mapping.callHold4SecC.getValue(), mapping.callDoubleHold2SecC.getValue(),
                    mapping.callSingleTapD.getValue(), mapping.callDoubleTapD.getValue(), mapping.callTrippleTapD.getValue(), mapping.callTrippleHold2SecD.getValue(), mapping.callHold2SecD.getValue(), mapping.callHold4SecD.getValue(), mapping.callDoubleHold2SecD.getValue(),
                    mapping.streamSingleTapPrimary.getValue(), mapping.streamDoubleTapPrimary.getValue(), mapping.streamTrippleTapPrimary.getValue(), mapping.streamTrippleHold2SecPrimary.getValue(), mapping.streamHold2SecPrimary.getValue(), mapping.streamHold4SecPrimary.getValue(), mapping.streamDoubleHold2SecPrimary.getValue(),
                    mapping.streamSingleTapSecondary.getValue(), mapping.streamDoubleTapSecondary.getValue(), mapping.streamTrippleTapSecondary.getValue(), mapping.streamTrippleHold2SecSecondary.getValue(), mapping.streamHold2SecSecondary.getValue(), mapping.streamHold4SecSecondary.getValue(), mapping.streamDoubleHold2SecSecondary.getValue()
            };
        }
        return command;
    }


    /**
     * Picks one of the two stored static defaults and builds nothing. It returns null while the
     * chosen field is unset, and otherwise returns the stored object itself rather than a copy.
     */
    public static TouchFunction getDefaultSettings(boolean left){
        return left ? defaultTouchFunctionsLeft : defaultTouchFunctionsRight;
    }

    /**
     * Sets all 42 fields, so createSetTouchFunctionCommand and toIntegerArray both choose the
     * 42-byte layout. Single tap is ANSWER on A and END_CALL on B and D, and double tap is
     * ANSWER_AND_SWITCH_TO_NEW_CALL on C and SWITCH_CALL on D. Hold-2 is REJECT on A and C and
     * END_CALL on D, and double-hold is VOLUME_DOWN on all four.
     */
    public static TouchFunction getDefaultSettingsT2V2Left(){
        TouchFunction f = new TouchFunction();

        f.callSingleTapA = CallFunction.ANSWER;
        f.callDoubleTapA = CallFunction.DISABLE;
        f.callTrippleTapA = CallFunction.DISABLE;
        f.callTrippleHold2SecA = CallFunction.DISABLE;
        f.callHold2SecA = CallFunction.REJECT;
        f.callHold4SecA = CallFunction.DISABLE;
        f.callDoubleHold2SecA = CallFunction.VOLUME_DOWN;

        f.callSingleTapB = CallFunction.END_CALL;
        f.callDoubleTapB = CallFunction.DISABLE;
        f.callTrippleTapB = CallFunction.DISABLE;
        f.callTrippleHold2SecB = CallFunction.DISABLE;
        f.callHold2SecB = CallFunction.DISABLE;
        f.callHold4SecB = CallFunction.DISABLE;
        f.callDoubleHold2SecB = CallFunction.VOLUME_DOWN;

        f.callSingleTapC = CallFunction.DISABLE;
        f.callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        f.callTrippleTapC = CallFunction.DISABLE;
        f.callTrippleHold2SecC = CallFunction.DISABLE;
        f.callHold2SecC = CallFunction.REJECT;
        f.callHold4SecC = CallFunction.DISABLE;
        f.callDoubleHold2SecC = CallFunction.VOLUME_DOWN;

        f.callSingleTapD = CallFunction.END_CALL;
        f.callDoubleTapD = CallFunction.SWITCH_CALL;
        f.callTrippleTapD = CallFunction.DISABLE;
        f.callTrippleHold2SecD = CallFunction.DISABLE;
        f.callHold2SecD = CallFunction.END_CALL;
        f.callHold4SecD = CallFunction.DISABLE;
        f.callDoubleHold2SecD = CallFunction.VOLUME_DOWN;

        // streaming primary
        f.streamSingleTapPrimary = StreamFunction.MUSIC_PLAY_PAUSE;
        // Primary and secondary stream slots agree on single tap, triple-hold, hold-2 and hold-4.
        // The secondary leaves double tap, triple tap and double-hold DISABLE.
        f.streamDoubleTapPrimary = StreamFunction.MUSIC_NEXT_TRACK;
        f.streamTrippleTapPrimary = StreamFunction.MUSIC_PREVIOUS_TRACK;
        f.streamTrippleHold2SecPrimary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecPrimary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecPrimary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_DOWN;

        f.streamSingleTapSecondary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleHold2SecSecondary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecSecondary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecSecondary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * Each call builds a new left mapping and changes only the double-hold slots, so the two sides
     * never share an object. Call double-hold becomes VOLUME_UP on all four slots, and so does the
     * primary stream double-hold. The secondary is set to DISABLE, the value the left mapping
     * already holds.
     */
    public static TouchFunction getDefaultSettingsT2V2Right(){
        TouchFunction f = getDefaultSettingsT2V2Left();

        f.callDoubleHold2SecA = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecB = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecC = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecD = CallFunction.VOLUME_UP;

        // streaming primary
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_UP;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }


    /**
     * Identical to getDefaultSettingsT2V2Left, except that both stream hold-2 slots are DISABLE
     * instead of ANC_ON_OFF_TRANSPARENCY.
     */
    public static TouchFunction getDefaultSettingsT3Left(){
        TouchFunction f = new TouchFunction();

        f.callSingleTapA = CallFunction.ANSWER;
        f.callDoubleTapA = CallFunction.DISABLE;
        f.callTrippleTapA = CallFunction.DISABLE;
        f.callTrippleHold2SecA = CallFunction.DISABLE;
        f.callHold2SecA = CallFunction.REJECT;
        f.callHold4SecA = CallFunction.DISABLE;
        f.callDoubleHold2SecA = CallFunction.VOLUME_DOWN;

        f.callSingleTapB = CallFunction.END_CALL;
        f.callDoubleTapB = CallFunction.DISABLE;
        f.callTrippleTapB = CallFunction.DISABLE;
        f.callTrippleHold2SecB = CallFunction.DISABLE;
        f.callHold2SecB = CallFunction.DISABLE;
        f.callHold4SecB = CallFunction.DISABLE;
        f.callDoubleHold2SecB = CallFunction.VOLUME_DOWN;

        f.callSingleTapC = CallFunction.DISABLE;
        f.callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        f.callTrippleTapC = CallFunction.DISABLE;
        f.callTrippleHold2SecC = CallFunction.DISABLE;
        f.callHold2SecC = CallFunction.REJECT;
        f.callHold4SecC = CallFunction.DISABLE;
        f.callDoubleHold2SecC = CallFunction.VOLUME_DOWN;

        f.callSingleTapD = CallFunction.END_CALL;
        f.callDoubleTapD = CallFunction.SWITCH_CALL;
        f.callTrippleTapD = CallFunction.DISABLE;
        f.callTrippleHold2SecD = CallFunction.DISABLE;
        f.callHold2SecD = CallFunction.END_CALL;
        f.callHold4SecD = CallFunction.DISABLE;
        f.callDoubleHold2SecD = CallFunction.VOLUME_DOWN;

        f.streamSingleTapPrimary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapPrimary = StreamFunction.MUSIC_NEXT_TRACK;
        f.streamTrippleTapPrimary = StreamFunction.MUSIC_PREVIOUS_TRACK;
        f.streamTrippleHold2SecPrimary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecPrimary = StreamFunction.DISABLE;
        f.streamHold4SecPrimary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_DOWN;

        f.streamSingleTapSecondary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleHold2SecSecondary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecSecondary = StreamFunction.DISABLE;
        f.streamHold4SecSecondary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * Derived from getDefaultSettingsT3Left with the same double-hold changes as
     * getDefaultSettingsT2V2Right, so the stream hold-2 slots stay DISABLE.
     */
    public static TouchFunction getDefaultSettingsT3Right(){
        TouchFunction f = getDefaultSettingsT3Left();

        f.callDoubleHold2SecA = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecB = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecC = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecD = CallFunction.VOLUME_UP;

        // streaming primary
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_UP;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * @return The default settings for V1 set
     */
    public static TouchFunction getDefaultSettingsV1(){
        // Sets only the 25 fields of the shortest layout and leaves the hold-4, secondary and
        // double-hold fields null, so both encoders choose the 25-byte layout. Unlike the other
        // factories, it sets the primary stream hold-2 to ENABLE_DISABLE_VOICE_ASSISTANT.
        TouchFunction f = new TouchFunction();

        f.callSingleTapA = CallFunction.ANSWER;
        f.callDoubleTapA = CallFunction.DISABLE;
        f.callTrippleTapA = CallFunction.DISABLE;
        f.callTrippleHold2SecA = CallFunction.DISABLE;
        f.callHold2SecA = CallFunction.REJECT;

        f.callSingleTapB = CallFunction.END_CALL;
        f.callDoubleTapB = CallFunction.DISABLE;
        f.callTrippleTapB = CallFunction.DISABLE;
        f.callTrippleHold2SecB = CallFunction.DISABLE;
        f.callHold2SecB = CallFunction.DISABLE;

        f.callSingleTapC = CallFunction.DISABLE;
        f.callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        f.callTrippleTapC = CallFunction.DISABLE;
        f.callTrippleHold2SecC = CallFunction.DISABLE;
        f.callHold2SecC = CallFunction.REJECT;

        f.callSingleTapD = CallFunction.DISABLE;
        f.callDoubleTapD = CallFunction.SWITCH_CALL;
        f.callTrippleTapD = CallFunction.DISABLE;
        f.callTrippleHold2SecD = CallFunction.DISABLE;
        f.callHold2SecD = CallFunction.END_CALL;

        f.streamSingleTapPrimary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapPrimary = StreamFunction.MUSIC_NEXT_TRACK;
        f.streamTrippleTapPrimary = StreamFunction.MUSIC_PREVIOUS_TRACK;
        f.streamTrippleHold2SecPrimary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecPrimary = StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT;

        return f;
    }

    /**
     * @return The default settings for V2 set
     */
    public static TouchFunction getDefaultSettingsV2(){
        // Sets the 36 fields of the middle layout and leaves the six double-hold fields null, so
        // createSetTouchFunctionCommand and toIntegerArray both choose the 36-byte layout. The
        // call slots repeat those of getDefaultSettingsV1, with every hold-4 slot DISABLE.
        TouchFunction f = new TouchFunction();

        f.callSingleTapA = CallFunction.ANSWER;
        f.callDoubleTapA = CallFunction.DISABLE;
        f.callTrippleTapA = CallFunction.DISABLE;
        f.callTrippleHold2SecA = CallFunction.DISABLE;
        f.callHold2SecA = CallFunction.REJECT;
        f.callHold4SecA = CallFunction.DISABLE;

        f.callSingleTapB = CallFunction.END_CALL;
        f.callDoubleTapB = CallFunction.DISABLE;
        f.callTrippleTapB = CallFunction.DISABLE;
        f.callTrippleHold2SecB = CallFunction.DISABLE;
        f.callHold2SecB = CallFunction.DISABLE;
        f.callHold4SecB = CallFunction.DISABLE;

        f.callSingleTapC = CallFunction.DISABLE;
        f.callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        f.callTrippleTapC = CallFunction.DISABLE;
        f.callTrippleHold2SecC = CallFunction.DISABLE;
        f.callHold2SecC = CallFunction.REJECT;
        f.callHold4SecC = CallFunction.DISABLE;

        f.callSingleTapD = CallFunction.DISABLE;
        f.callDoubleTapD = CallFunction.SWITCH_CALL;
        f.callTrippleTapD = CallFunction.DISABLE;
        f.callTrippleHold2SecD = CallFunction.DISABLE;
        f.callHold2SecD = CallFunction.END_CALL;
        f.callHold4SecD = CallFunction.DISABLE;

        f.streamSingleTapPrimary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapPrimary = StreamFunction.MUSIC_NEXT_TRACK;
        f.streamTrippleTapPrimary = StreamFunction.MUSIC_PREVIOUS_TRACK;
        f.streamTrippleHold2SecPrimary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecPrimary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecPrimary = StreamFunction.PAIRING;

        f.streamSingleTapSecondary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleHold2SecSecondary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecSecondary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecSecondary = StreamFunction.PAIRING;

        return f;
    }

    /**
     * @return The default settings for V3 set
     */
    public static TouchFunction getDefaultSettingsV3Left(){
        // Differs from getDefaultSettingsT2V2Left only in callSingleTapD, which is DISABLE here
        // instead of END_CALL. All 42 fields are set.
        TouchFunction f = new TouchFunction();

        f.callSingleTapA = CallFunction.ANSWER;
        f.callDoubleTapA = CallFunction.DISABLE;
        f.callTrippleTapA = CallFunction.DISABLE;
        f.callTrippleHold2SecA = CallFunction.DISABLE;
        f.callHold2SecA = CallFunction.REJECT;
        f.callHold4SecA = CallFunction.DISABLE;
        f.callDoubleHold2SecA = CallFunction.VOLUME_DOWN;

        f.callSingleTapB = CallFunction.END_CALL;
        f.callDoubleTapB = CallFunction.DISABLE;
        f.callTrippleTapB = CallFunction.DISABLE;
        f.callTrippleHold2SecB = CallFunction.DISABLE;
        f.callHold2SecB = CallFunction.DISABLE;
        f.callHold4SecB = CallFunction.DISABLE;
        f.callDoubleHold2SecB = CallFunction.VOLUME_DOWN;

        f.callSingleTapC = CallFunction.DISABLE;
        f.callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        f.callTrippleTapC = CallFunction.DISABLE;
        f.callTrippleHold2SecC = CallFunction.DISABLE;
        f.callHold2SecC = CallFunction.REJECT;
        f.callHold4SecC = CallFunction.DISABLE;
        f.callDoubleHold2SecC = CallFunction.VOLUME_DOWN;

        f.callSingleTapD = CallFunction.DISABLE;
        f.callDoubleTapD = CallFunction.SWITCH_CALL;
        f.callTrippleTapD = CallFunction.DISABLE;
        f.callTrippleHold2SecD = CallFunction.DISABLE;
        f.callHold2SecD = CallFunction.END_CALL;
        f.callHold4SecD = CallFunction.DISABLE;
        f.callDoubleHold2SecD = CallFunction.VOLUME_DOWN;

        // streaming primary
        f.streamSingleTapPrimary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapPrimary = StreamFunction.MUSIC_NEXT_TRACK;
        f.streamTrippleTapPrimary = StreamFunction.MUSIC_PREVIOUS_TRACK;
        f.streamTrippleHold2SecPrimary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecPrimary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecPrimary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_DOWN;

        f.streamSingleTapSecondary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleHold2SecSecondary = StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        f.streamHold2SecSecondary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecSecondary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * @return The default settings for V3 set with low power mode
     */
    public static TouchFunction getDefaultSettingsV3LeftWithLowPower(){
        // Same as getDefaultSettingsV3Left, except that both stream triple-hold slots are
        // LOW_POWER instead of ENABLE_DISABLE_GAMING_MODE.
        TouchFunction f = new TouchFunction();

        f.callSingleTapA = CallFunction.ANSWER;
        f.callDoubleTapA = CallFunction.DISABLE;
        f.callTrippleTapA = CallFunction.DISABLE;
        f.callTrippleHold2SecA = CallFunction.DISABLE;
        f.callHold2SecA = CallFunction.REJECT;
        f.callHold4SecA = CallFunction.DISABLE;
        f.callDoubleHold2SecA = CallFunction.VOLUME_DOWN;

        f.callSingleTapB = CallFunction.END_CALL;
        f.callDoubleTapB = CallFunction.DISABLE;
        f.callTrippleTapB = CallFunction.DISABLE;
        f.callTrippleHold2SecB = CallFunction.DISABLE;
        f.callHold2SecB = CallFunction.DISABLE;
        f.callHold4SecB = CallFunction.DISABLE;
        f.callDoubleHold2SecB = CallFunction.VOLUME_DOWN;

        f.callSingleTapC = CallFunction.DISABLE;
        f.callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        f.callTrippleTapC = CallFunction.DISABLE;
        f.callTrippleHold2SecC = CallFunction.DISABLE;
        f.callHold2SecC = CallFunction.REJECT;
        f.callHold4SecC = CallFunction.DISABLE;
        f.callDoubleHold2SecC = CallFunction.VOLUME_DOWN;

        f.callSingleTapD = CallFunction.DISABLE;
        f.callDoubleTapD = CallFunction.SWITCH_CALL;
        f.callTrippleTapD = CallFunction.DISABLE;
        f.callTrippleHold2SecD = CallFunction.DISABLE;
        f.callHold2SecD = CallFunction.END_CALL;
        f.callHold4SecD = CallFunction.DISABLE;
        f.callDoubleHold2SecD = CallFunction.VOLUME_DOWN;

        // streaming primary
        f.streamSingleTapPrimary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapPrimary = StreamFunction.MUSIC_NEXT_TRACK;
        f.streamTrippleTapPrimary = StreamFunction.MUSIC_PREVIOUS_TRACK;
        f.streamTrippleHold2SecPrimary = StreamFunction.LOW_POWER;
        f.streamHold2SecPrimary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecPrimary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_DOWN;

        f.streamSingleTapSecondary = StreamFunction.MUSIC_PLAY_PAUSE;
        f.streamDoubleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleTapSecondary = StreamFunction.DISABLE;
        f.streamTrippleHold2SecSecondary = StreamFunction.LOW_POWER;
        f.streamHold2SecSecondary = StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        f.streamHold4SecSecondary = StreamFunction.PAIRING;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * A fresh getDefaultSettingsV3Left, with all four call double-hold slots and the primary
     * stream double-hold switched to VOLUME_UP.
     */
    public static TouchFunction getDefaultSettingsV3Right(){
        TouchFunction f = getDefaultSettingsV3Left();

        f.callDoubleHold2SecA = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecB = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecC = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecD = CallFunction.VOLUME_UP;

        // streaming primary
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_UP;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * Applies the same right-side double-hold changes to a fresh low-power left mapping; the
     * LOW_POWER triple-hold slots are kept.
     */
    public static TouchFunction getDefaultSettingsV3RightWithLowPower(){
        TouchFunction f = getDefaultSettingsV3LeftWithLowPower();

        f.callDoubleHold2SecA = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecB = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecC = CallFunction.VOLUME_UP;
        f.callDoubleHold2SecD = CallFunction.VOLUME_UP;

        // streaming primary
        f.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_UP;
        f.streamDoubleHold2SecSecondary = StreamFunction.DISABLE;

        return f;
    }

    /**
     * Blocking read: sends a fresh read command, then fills a new mapping from the reply, and
     * timeout and interrupt exceptions from sendCommand propagate. The decoder is picked from the
     * reply's length byte. Each consume method indexes the array directly, so a reply shorter than
     * its declared layout throws ArrayIndexOutOfBoundsException.
     */
    public static TouchFunction getTouchFunction(String address, RazerBleAdapter mAdapter) throws BleDeviceTimeoutException, InterruptedException {
        TouchFunction mapping = new TouchFunction();
        byte[] response = Commands.sendCommand(address, mAdapter, createGetTouchFunctionsCommand());
        // response[2] carries the payload length: 25, 36 or 42, written in hex. Any other value
        // leaves every field of the returned mapping null, and the getCall* selectors then throw
        // NullPointerException on that mapping.
        if(response[2] == 0x19){
            //V1
            mapping.consumeTouchMappingResponseV1(response);
        }else if(response[2] == 0x24){
            //V2
            mapping.consumeTouchMappingResponseV2(response);
        }else if(response[2] == 0x2A){
            //V3
            mapping.consumeTouchMappingResponseV3(response);
        }
        return mapping;
    }
    /**
     * Encodes mapping with createSetTouchFunctionCommand, logs the bytes at debug level, sends
     * them and reports the device's status byte. Exceptions from encoding or sending propagate to
     * the caller.
     */
    public static boolean setTouchFunctions(String address, RazerBleAdapter mAdapter, TouchFunction mapping) throws BleDeviceTimeoutException, InterruptedException {
        byte[] command = createSetTouchFunctionCommand(mapping);
        Log.d("setTouch", "setTouch:" + Commands.toString(command));
        byte[] response = Commands.sendCommand(address, mAdapter, command);
        // The status sits at response[3], the first byte after the header. Zero means accepted;
        // any other value gives false.
        byte status = response[3];
        boolean success = status == 0;
        return success;
    }

    /**
     * Puts the touch functions into an int array.
     *
     * @param tf the touchfunctions
     * @return an int-Array
     */
    public static int[] toIntArray(TouchFunction tf){
        // Null in gives null out, and so does any exception from toIntegerArray, such as the
        // NullPointerException raised when a field the chosen layout needs is null.
        if(tf == null){
            return null;
        }

        try {
            return tf.toIntegerArray();
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Copies field references from source into this; the enum constants are shared, not
     * duplicated. Every field is copied, nulls included, so cloning a 25-byte mapping clears this
     * object's hold-4, secondary and double-hold fields. source must be non-null, or the first
     * assignment throws before either try block is reached.
     */
    public void clone(TouchFunction source){
        //V1
        this.callSingleTapA = source.callSingleTapA;
        this.callDoubleTapA = source.callDoubleTapA;
        this.callTrippleTapA = source.callTrippleTapA;
        this.callTrippleHold2SecA = source.callTrippleHold2SecA;
        this.callHold2SecA = source.callHold2SecA;

        this.callSingleTapB = source.callSingleTapB;
        this.callDoubleTapB = source.callDoubleTapB;
        this.callTrippleTapB = source.callTrippleTapB;
        this.callTrippleHold2SecB = source.callTrippleHold2SecB;
        this.callHold2SecB = source.callHold2SecB;

        this.callSingleTapC = source.callSingleTapC;
        this.callDoubleTapC = source.callDoubleTapC;
        this.callTrippleTapC = source.callTrippleTapC;
        this.callTrippleHold2SecC = source.callTrippleHold2SecC;
        this.callHold2SecC = source.callHold2SecC;

        this.callSingleTapD = source.callSingleTapD;
        this.callDoubleTapD = source.callDoubleTapD;
        this.callTrippleTapD = source.callTrippleTapD;
        this.callTrippleHold2SecD = source.callTrippleHold2SecD;
        this.callHold2SecD = source.callHold2SecD;

        this.streamSingleTapPrimary = source.streamSingleTapPrimary;
        this.streamDoubleTapPrimary = source.streamDoubleTapPrimary;
        this.streamTrippleTapPrimary = source.streamTrippleTapPrimary;
        this.streamTrippleHold2SecPrimary = source.streamTrippleHold2SecPrimary;
        this.streamHold2SecPrimary = source.streamHold2SecPrimary;


        try {
            //v2
            this.callHold4SecA = source.callHold4SecA;
            this.callHold4SecB = source.callHold4SecB;
            this.callHold4SecC = source.callHold4SecC;
            this.callHold4SecD = source.callHold4SecD;
            this.streamHold4SecPrimary = source.streamHold4SecPrimary;
            this.streamSingleTapSecondary = source.streamSingleTapSecondary;
            this.streamDoubleTapSecondary = source.streamDoubleTapSecondary;
            this.streamTrippleTapSecondary = source.streamTrippleTapSecondary;
            this.streamTrippleHold2SecSecondary = source.streamTrippleHold2SecSecondary;
            this.streamHold2SecSecondary = source.streamHold2SecSecondary;
            this.streamHold4SecSecondary = source.streamHold4SecSecondary;
        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            //v3
            this.callDoubleHold2SecA = source.callDoubleHold2SecA;
            this.callDoubleHold2SecB = source.callDoubleHold2SecB;
            this.callDoubleHold2SecC = source.callDoubleHold2SecC;
            this.callDoubleHold2SecD = source.callDoubleHold2SecD;
            this.streamDoubleHold2SecPrimary = source.streamDoubleHold2SecPrimary;
            this.streamDoubleHold2SecSecondary = source.streamDoubleHold2SecSecondary;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reads a raw reply in the 25-byte layout: three header bytes, then bytes 3 to 27 in the same
     * order as the 25-entry case of createByInt. Only those 25 fields are written, and the hold-4,
     * secondary and double-hold fields keep whatever they held; on the fresh mapping from
     * getTouchFunction that is null. The array must hold at least 28 bytes.
     */
    public void consumeTouchMappingResponseV1(byte[] response){

        this.callSingleTapA = CallFunction.getByValue(response[3]);
        this.callDoubleTapA = CallFunction.getByValue(response[4]);
        this.callTrippleTapA = CallFunction.getByValue(response[5]);
        this.callTrippleHold2SecA = CallFunction.getByValue(response[6]);
        this.callHold2SecA = CallFunction.getByValue(response[7]);

        // B
        this.callSingleTapB = CallFunction.getByValue(response[8]);
        this.callDoubleTapB = CallFunction.getByValue(response[9]);
        this.callTrippleTapB = CallFunction.getByValue(response[10]);
        this.callTrippleHold2SecB = CallFunction.getByValue(response[11]);
        this.callHold2SecB = CallFunction.getByValue(response[12]);

        // C
        this.callSingleTapC = CallFunction.getByValue(response[13]);
        this.callDoubleTapC = CallFunction.getByValue(response[14]);
        this.callTrippleTapC = CallFunction.getByValue(response[15]);
        this.callTrippleHold2SecC = CallFunction.getByValue(response[16]);
        this.callHold2SecC = CallFunction.getByValue(response[17]);

        // D
        this.callSingleTapD = CallFunction.getByValue(response[18]);
        this.callDoubleTapD = CallFunction.getByValue(response[19]);
        this.callTrippleTapD = CallFunction.getByValue(response[20]);
        this.callTrippleHold2SecD = CallFunction.getByValue(response[21]);
        this.callHold2SecD = CallFunction.getByValue(response[22]);

        // streaming primary
        this.streamSingleTapPrimary = StreamFunction.getByValue(response[23]);
        this.streamDoubleTapPrimary = StreamFunction.getByValue(response[24]);
        this.streamTrippleTapPrimary = StreamFunction.getByValue(response[25]);
        this.streamTrippleHold2SecPrimary = StreamFunction.getByValue(response[26]);
        this.streamHold2SecPrimary = StreamFunction.getByValue(response[27]);

    }

    /**
     * Reads a raw reply in the 36-byte layout, bytes 3 to 38, so it needs at least 39 bytes. Each
     * call group is six wide, so group B starts at index 9 and the primary stream at 27. The
     * double-hold fields are left untouched.
     */
    public void consumeTouchMappingResponseV2(byte[] response){

        this.callSingleTapA = CallFunction.getByValue(response[3]);
        this.callDoubleTapA = CallFunction.getByValue(response[4]);
        this.callTrippleTapA = CallFunction.getByValue(response[5]);
        this.callTrippleHold2SecA = CallFunction.getByValue(response[6]);
        this.callHold2SecA = CallFunction.getByValue(response[7]);
        this.callHold4SecA = CallFunction.getByValue(response[8]);

        // B
        this.callSingleTapB = CallFunction.getByValue(response[9]);
        this.callDoubleTapB = CallFunction.getByValue(response[10]);
        this.callTrippleTapB = CallFunction.getByValue(response[11]);
        this.callTrippleHold2SecB = CallFunction.getByValue(response[12]);
        this.callHold2SecB = CallFunction.getByValue(response[13]);
        this.callHold4SecB = CallFunction.getByValue(response[14]);

        // C
        this.callSingleTapC = CallFunction.getByValue(response[15]);
        this.callDoubleTapC = CallFunction.getByValue(response[16]);
        this.callTrippleTapC = CallFunction.getByValue(response[17]);
        this.callTrippleHold2SecC = CallFunction.getByValue(response[18]);
        this.callHold2SecC = CallFunction.getByValue(response[19]);
        this.callHold4SecC = CallFunction.getByValue(response[20]);

        // D
        this.callSingleTapD = CallFunction.getByValue(response[21]);
        this.callDoubleTapD = CallFunction.getByValue(response[22]);
        this.callTrippleTapD = CallFunction.getByValue(response[23]);
        this.callTrippleHold2SecD = CallFunction.getByValue(response[24]);
        this.callHold2SecD = CallFunction.getByValue(response[25]);
        this.callHold4SecD = CallFunction.getByValue(response[26]);

        // streaming primary
        this.streamSingleTapPrimary = StreamFunction.getByValue(response[27]);
        this.streamDoubleTapPrimary = StreamFunction.getByValue(response[28]);
        this.streamTrippleTapPrimary = StreamFunction.getByValue(response[29]);
        this.streamTrippleHold2SecPrimary = StreamFunction.getByValue(response[30]);
        this.streamHold2SecPrimary = StreamFunction.getByValue(response[31]);
        this.streamHold4SecPrimary = StreamFunction.getByValue(response[32]);

        // streaming secondary
        this.streamSingleTapSecondary = StreamFunction.getByValue(response[33]);
        this.streamDoubleTapSecondary = StreamFunction.getByValue(response[34]);
        this.streamTrippleTapSecondary = StreamFunction.getByValue(response[35]);
        this.streamTrippleHold2SecSecondary = StreamFunction.getByValue(response[36]);
        this.streamHold2SecSecondary = StreamFunction.getByValue(response[37]);
        this.streamHold4SecSecondary = StreamFunction.getByValue(response[38]);
    }

    /**
     * Reads a raw reply in the 42-byte layout, bytes 3 to 44, so it needs at least 45 bytes.
     * Groups are seven wide, so B starts at 10, C at 17, D at 24, the primary stream at 31 and the
     * secondary at 38.
     */
    public void consumeTouchMappingResponseV3(byte[] response){

        this.callSingleTapA = CallFunction.getByValue(response[3]);
        this.callDoubleTapA = CallFunction.getByValue(response[4]);
        this.callTrippleTapA = CallFunction.getByValue(response[5]);
        this.callTrippleHold2SecA = CallFunction.getByValue(response[6]);
        this.callHold2SecA = CallFunction.getByValue(response[7]);
        this.callHold4SecA = CallFunction.getByValue(response[8]);
        this.callDoubleHold2SecA = CallFunction.getByValue(response[9]);

        this.callSingleTapB = CallFunction.getByValue(response[10]);
        this.callDoubleTapB = CallFunction.getByValue(response[11]);
        this.callTrippleTapB = CallFunction.getByValue(response[12]);
        this.callTrippleHold2SecB = CallFunction.getByValue(response[13]);
        this.callHold2SecB = CallFunction.getByValue(response[14]);
        this.callHold4SecB = CallFunction.getByValue(response[15]);
        this.callDoubleHold2SecB = CallFunction.getByValue(response[16]);

        this.callSingleTapC = CallFunction.getByValue(response[17]);
        this.callDoubleTapC = CallFunction.getByValue(response[18]);
        this.callTrippleTapC = CallFunction.getByValue(response[19]);
        this.callTrippleHold2SecC = CallFunction.getByValue(response[20]);
        this.callHold2SecC = CallFunction.getByValue(response[21]);
        this.callHold4SecC = CallFunction.getByValue(response[22]);
        this.callDoubleHold2SecC = CallFunction.getByValue(response[23]);

        this.callSingleTapD = CallFunction.getByValue(response[24]);
        this.callDoubleTapD = CallFunction.getByValue(response[25]);
        this.callTrippleTapD = CallFunction.getByValue(response[26]);
        this.callTrippleHold2SecD = CallFunction.getByValue(response[27]);
        this.callHold2SecD = CallFunction.getByValue(response[28]);
        this.callHold4SecD = CallFunction.getByValue(response[29]);
        this.callDoubleHold2SecD = CallFunction.getByValue(response[30]);

        // streaming primary
        this.streamSingleTapPrimary = StreamFunction.getByValue(response[31]);
        this.streamDoubleTapPrimary = StreamFunction.getByValue(response[32]);
        this.streamTrippleTapPrimary = StreamFunction.getByValue(response[33]);
        this.streamTrippleHold2SecPrimary = StreamFunction.getByValue(response[34]);
        this.streamHold2SecPrimary = StreamFunction.getByValue(response[35]);
        this.streamHold4SecPrimary = StreamFunction.getByValue(response[36]);
        this.streamDoubleHold2SecPrimary = StreamFunction.getByValue(response[37]);

        // streaming secondary
        this.streamSingleTapSecondary = StreamFunction.getByValue(response[38]);
        this.streamDoubleTapSecondary = StreamFunction.getByValue(response[39]);
        this.streamTrippleTapSecondary = StreamFunction.getByValue(response[40]);
        this.streamTrippleHold2SecSecondary = StreamFunction.getByValue(response[41]);
        this.streamHold2SecSecondary = StreamFunction.getByValue(response[42]);
        this.streamHold4SecSecondary = StreamFunction.getByValue(response[43]);
        this.streamDoubleHold2SecSecondary = StreamFunction.getByValue(response[44]);

        System.out.println();
    }

    /**
     * Changes only this object: all four call triple-tap slots become DISABLE, and both stream
     * triple-tap slots become SMART_SWITCH. Nothing is sent; a later setTouchFunctions or setter
     * call on this object carries the change to the device.
     */
    public void disable3Tap(){
        this.callTrippleTapA = CallFunction.DISABLE;
        this.callTrippleTapB = CallFunction.DISABLE;
        this.callTrippleTapC = CallFunction.DISABLE;
        this.callTrippleTapD = CallFunction.DISABLE;

        this.streamTrippleTapSecondary = streamTrippleTapPrimary = StreamFunction.SMART_SWITCH;
    }

    /**
     * Compares field by field on the byte values, but checks a field only when both sides are
     * non-null; a null on either side counts as a match. A fresh TouchFunction with every field
     * null therefore equals any TouchFunction. Likewise, a 25-byte mapping equals a 42-byte one
     * that agrees on the 25 shared fields.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if(obj == null){
            return false;
        }

        if(!(obj instanceof TouchFunction)){
            return false;
        }

        TouchFunction other = (TouchFunction) obj;

        // Example: callSingleTapA ANSWER (0x00) against REJECT (0x01) returns false here, while
        // ANSWER against null moves on to the next field.
        if(callSingleTapA != null&& other.callSingleTapA!= null && callSingleTapA.getValue() != other.callSingleTapA.getValue()){
            return false;
        }
        if(callDoubleTapA != null&& other.callDoubleTapA!= null && callDoubleTapA.getValue() != other.callDoubleTapA.getValue()){
            return false;
        }
        if(callTrippleTapA != null&& other.callTrippleTapA!= null && callTrippleTapA.getValue() != other.callTrippleTapA.getValue()){
            return false;
        }
        if(callTrippleHold2SecA != null&& other.callTrippleHold2SecA!= null && callTrippleHold2SecA.getValue() != other.callTrippleHold2SecA.getValue()){
            return false;
        }
        if(callHold2SecA != null&&other.callHold2SecA!= null && callHold2SecA.getValue() != other.callHold2SecA.getValue()){
            return false;
        }
        if(callHold4SecA != null&&other.callHold4SecA!= null && callHold4SecA.getValue() != other.callHold4SecA.getValue()){
            return false;
        }

        if(callSingleTapB != null&& other.callSingleTapB!= null && callSingleTapB.getValue() != other.callSingleTapB.getValue()){
            return false;
        }
        if(callDoubleTapB != null&& other.callDoubleTapB!= null && callDoubleTapB.getValue() != other.callDoubleTapB.getValue()){
            return false;
        }
        if(callTrippleTapB != null&& other.callTrippleTapB!= null && callTrippleTapB.getValue() != other.callTrippleTapB.getValue()){
            return false;
        }
        if(callTrippleHold2SecB != null&& other.callTrippleHold2SecB!= null && callTrippleHold2SecB.getValue() != other.callTrippleHold2SecB.getValue()){
            return false;
        }
        if(callHold2SecB != null&&other.callHold2SecB!= null && callHold2SecB.getValue() != other.callHold2SecB.getValue()){
            return false;
        }
        if(callHold4SecB != null&&other.callHold4SecB!= null && callHold4SecB.getValue() != other.callHold4SecB.getValue()){
            return false;
        }

        if(callSingleTapC != null&& other.callSingleTapC!= null && callSingleTapC.getValue() != other.callSingleTapC.getValue()){
            return false;
        }
        if(callDoubleTapC != null&& other.callDoubleTapC!= null && callDoubleTapC.getValue() != other.callDoubleTapC.getValue()){
            return false;
        }
        if(callTrippleTapC != null&& other.callTrippleTapC!= null && callTrippleTapC.getValue() != other.callTrippleTapC.getValue()){
            return false;
        }
        if(callTrippleHold2SecC != null&& other.callTrippleHold2SecC!= null && callTrippleHold2SecC.getValue() != other.callTrippleHold2SecC.getValue()){
            return false;
        }
        if(callHold2SecC != null&&other.callHold2SecC!= null && callHold2SecC.getValue() != other.callHold2SecC.getValue()){
            return false;
        }
        if(callHold4SecC != null&&other.callHold4SecC!= null && callHold4SecC.getValue() != other.callHold4SecC.getValue()){
            return false;
        }

        if(callSingleTapD != null&& other.callSingleTapD!= null && callSingleTapD.getValue() != other.callSingleTapD.getValue()){
            return false;
        }
        if(callDoubleTapD != null&& other.callDoubleTapD!= null && callDoubleTapD.getValue() != other.callDoubleTapD.getValue()){
            return false;
        }
        if(callTrippleTapD != null&& other.callTrippleTapD!= null && callTrippleTapD.getValue() != other.callTrippleTapD.getValue()){
            return false;
        }
        if(callTrippleHold2SecD != null&& other.callTrippleHold2SecD!= null && callTrippleHold2SecD.getValue() != other.callTrippleHold2SecD.getValue()){
            return false;
        }
        if(callHold2SecD != null&&other.callHold2SecD!= null && callHold2SecD.getValue() != other.callHold2SecD.getValue()){
            return false;
        }
        if(callHold4SecD != null&&other.callHold4SecD!= null && callHold4SecD.getValue() != other.callHold4SecD.getValue()){
            return false;
        }

        if(streamSingleTapPrimary != null&& other.streamSingleTapPrimary!= null && streamSingleTapPrimary.getValue() != other.streamSingleTapPrimary.getValue()){
            return false;
        }
        if(streamDoubleTapPrimary != null&& other.streamDoubleTapPrimary!= null && streamDoubleTapPrimary.getValue() != other.streamDoubleTapPrimary.getValue()){
            return false;
        }
        if(streamTrippleTapPrimary != null&& other.streamTrippleTapPrimary!= null && streamTrippleTapPrimary.getValue() != other.streamTrippleTapPrimary.getValue()){
            return false;
        }
        if(streamTrippleHold2SecPrimary != null&& other.streamTrippleHold2SecPrimary!= null && streamTrippleHold2SecPrimary.getValue() != other.streamTrippleHold2SecPrimary.getValue()){
            return false;
        }
        if(streamHold2SecPrimary != null&&other.streamHold2SecPrimary!= null && streamHold2SecPrimary.getValue() != other.streamHold2SecPrimary.getValue()){
            return false;
        }
        if(streamHold4SecPrimary != null&&other.streamHold4SecPrimary!= null && streamHold4SecPrimary.getValue() != other.streamHold4SecPrimary.getValue()){
            return false;
        }
        if(streamSingleTapSecondary != null&& other.streamSingleTapSecondary!= null && streamSingleTapSecondary.getValue() != other.streamSingleTapSecondary.getValue()){
            return false;
        }
        if(streamDoubleTapSecondary != null&& other.streamDoubleTapSecondary!= null && streamDoubleTapSecondary.getValue() != other.streamDoubleTapSecondary.getValue()){
            return false;
        }
        if(streamTrippleTapSecondary != null&& other.streamTrippleTapSecondary!= null && streamTrippleTapSecondary.getValue() != other.streamTrippleTapSecondary.getValue()){
            return false;
        }
        if(streamTrippleHold2SecSecondary != null&& other.streamTrippleHold2SecSecondary!= null && streamTrippleHold2SecSecondary.getValue() != other.streamTrippleHold2SecSecondary.getValue()){
            return false;
        }
        if(streamHold2SecSecondary != null&&other.streamHold2SecSecondary!= null && streamHold2SecSecondary.getValue() != other.streamHold2SecSecondary.getValue()){
            return false;
        }
        if(streamHold4SecSecondary != null&&other.streamHold4SecSecondary!= null && streamHold4SecSecondary.getValue() != other.streamHold4SecSecondary.getValue()){
            return false;
        }


        // The double-hold fields are compared last. As with the others, a mapping without them
        // matches any values.
        if(callDoubleHold2SecA != null&& other.callDoubleHold2SecA!= null && callDoubleHold2SecA.getValue() != other.callDoubleHold2SecA.getValue()){
            return false;
        }
        if(callDoubleHold2SecB != null&& other.callDoubleHold2SecB!= null && callDoubleHold2SecB.getValue() != other.callDoubleHold2SecB.getValue()){
            return false;
        }
        if(callDoubleHold2SecC != null&& other.callDoubleHold2SecC!= null && callDoubleHold2SecC.getValue() != other.callDoubleHold2SecC.getValue()){
            return false;
        }
        if(callDoubleHold2SecD != null&& other.callDoubleHold2SecD!= null && callDoubleHold2SecD.getValue() != other.callDoubleHold2SecD.getValue()){
            return false;
        }
        if(streamDoubleHold2SecPrimary != null&& other.streamDoubleHold2SecPrimary!= null && streamDoubleHold2SecPrimary.getValue() != other.streamDoubleHold2SecPrimary.getValue()){
            return false;
        }
        if(streamDoubleHold2SecSecondary != null&& other.streamDoubleHold2SecSecondary!= null && streamDoubleHold2SecSecondary.getValue() != other.streamDoubleHold2SecSecondary.getValue()){
            return false;
        }


        //if all properties are equal, then TouchFunction are equal
        result = true;

        // Reached only when no pair of non-null fields differed.
        return result;
    }

    /**
     * Returns the first hold-2 call slot, in A, B, C, D order, whose byte is not DISABLE, or
     * DISABLE when all four are. All four must be non-null. With getDefaultSettingsV1, A holds
     * REJECT and is returned. After setCallHold2Sec with ANSWER_AND_SWITCH_TO_NEW_CALL, A and B
     * are DISABLE, so C's ANSWER_AND_SWITCH_TO_NEW_CALL is returned.
     */
    public CallFunction getCall2Sec(){
        CallFunction f = null;

        if(callHold2SecA.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold2SecA;
        }else if(callHold2SecB.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold2SecB;
        }else if(callHold2SecC.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold2SecC;
        }else if(callHold2SecD.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold2SecD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * Same A-to-D search over the hold-4 slots, guarded against nulls. NOT_AVAILABLE comes back
     * when A or D is null, or when B and C are both null. A null B with C set passes the guard,
     * and the null checks below then skip B.
     */
    public CallFunction getCall4Sec(){
        CallFunction f = null;

        // With getDefaultSettingsV2, all four are DISABLE, so the chain falls through to DISABLE.
        // With a 25-byte mapping, all four are null and this first test returns NOT_AVAILABLE.
        if(callHold4SecA == null || ((callHold4SecB == null && callHold4SecC == null) || callHold4SecD == null)){
            return CallFunction.NOT_AVAILABLE;
        }else if(callHold4SecA != null && callHold4SecA.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold4SecA;
        }else if(callHold4SecB != null && callHold4SecB.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold4SecB;
        }else if(callHold4SecC != null && callHold4SecC.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold4SecC;
        }else if(callHold4SecD != null && callHold4SecD.getValue() != CallFunction.DISABLE.getValue()){
            f = callHold4SecD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * Returns NOT_AVAILABLE unless all four double-hold slots are set. The search then starts at B
     * and goes on through C and D, so A is never returned. Under the ANSWER pattern (A ANSWER, B
     * END_CALL) the result is END_CALL; under the REJECT pattern (A REJECT, B DISABLE, C REJECT)
     * it is C's REJECT.
     */
    public CallFunction getCallDoubleHold2Sec(){
        CallFunction f = null;

        // With getDefaultSettingsV3Left, B is VOLUME_DOWN and is returned; the right-side defaults
        // return VOLUME_UP the same way.
        if(callDoubleHold2SecA == null || callDoubleHold2SecB == null || callDoubleHold2SecC == null || callDoubleHold2SecD == null){
            return CallFunction.NOT_AVAILABLE;
        }else if(callDoubleHold2SecB != null && callDoubleHold2SecB.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleHold2SecB;
        }else if(callDoubleHold2SecC != null && callDoubleHold2SecC.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleHold2SecC;
        }else if(callDoubleHold2SecD != null && callDoubleHold2SecD.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleHold2SecD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * A-to-D search over the double-tap slots, giving DISABLE when none is set. A null slot
     * reached before a non-DISABLE one throws NullPointerException. Every default factory makes A
     * and B DISABLE, so C's ANSWER_AND_SWITCH_TO_NEW_CALL is returned.
     */
    public CallFunction getCallDoubleTap(){
        CallFunction f = null;

        if(callDoubleTapA.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleTapA;
        }else if(callDoubleTapB.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleTapB;
        }else if(callDoubleTapC.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleTapC;
        }else if(callDoubleTapD.getValue() != CallFunction.DISABLE.getValue()){
            f = callDoubleTapD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * Routes a tap event to the matching call selector. Hold-4 has no branch here and is read only
     * through getCall4Sec. An event matching none of the six tests, or a null event, gives null.
     */
    public CallFunction getCallFunctionByTapEvent(TapEvent event){
        if(event == TapEvent.SINGLETAP){
            return getCallSingleTap();
        }else if(event == TapEvent.DOUBLETAP){
            return getCallDoubleTap();
        }else if(event == TapEvent.TRIPLETAP){
            return getCallTrippleTap();
        }else if(event == TapEvent.TRIPLEHOLD){
            return getCallTrippleHold2Sec();
        }else if(event == TapEvent.HOLD2SEC){
            return getCall2Sec();
        }else if(event == TapEvent.DOUBLEHOLD){
            return getCallDoubleHold2Sec();
        }
        return null;
    }

    /**
     * A-to-D search over the single-tap slots. Every default factory puts ANSWER in A, so it is
     * returned at once. After setCallSingleTap with REJECT, A is REJECT and is likewise returned
     * at once.
     */
    public CallFunction getCallSingleTap(){
        CallFunction f = null;

        if(callSingleTapA.getValue() != CallFunction.DISABLE.getValue()){
            f = callSingleTapA;
        }else if(callSingleTapB.getValue() != CallFunction.DISABLE.getValue()){
            f = callSingleTapB;
        }else if(callSingleTapC.getValue() != CallFunction.DISABLE.getValue()){
            f = callSingleTapC;
        }else if(callSingleTapD.getValue() != CallFunction.DISABLE.getValue()){
            f = callSingleTapD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * A-to-D search over the triple-hold slots. Every default factory leaves all four DISABLE, so
     * the result is DISABLE until setCallTrippleHold2Sec assigns one.
     */
    public CallFunction getCallTrippleHold2Sec(){
        CallFunction f = null;

        if(callTrippleHold2SecA.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleHold2SecA;
        }else if(callTrippleHold2SecB.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleHold2SecB;
        }else if(callTrippleHold2SecC.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleHold2SecC;
        }else if(callTrippleHold2SecD.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleHold2SecD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * A-to-D search over the triple-tap slots. After disable3Tap sets all four to DISABLE, this
     * returns DISABLE.
     */
    public CallFunction getCallTrippleTap(){
        CallFunction f = null;

        if(callTrippleTapA.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleTapA;
        }else if(callTrippleTapB.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleTapB;
        }else if(callTrippleTapC.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleTapC;
        }else if(callTrippleTapD.getValue() != CallFunction.DISABLE.getValue()){
            f = callTrippleTapD;
        }else{
            f = CallFunction.DISABLE;
        }

        return f;
    }

    /**
     * Consults only the primary double-hold slot. Null, as in 25- and 36-byte mappings, is
     * reported as NOT_AVAILABLE.
     */
    public StreamFunction getStreamDoubleHold2sec(){
        if(streamDoubleHold2SecPrimary == null){
            return StreamFunction.NOT_AVAILABLE;
        }
        return streamDoubleHold2SecPrimary;
    }

    /**
     * Returns the primary slot as stored. Unlike the hold-4 and double-hold getters, it may return
     * null on an empty mapping.
     */
    public StreamFunction getStreamDoubleTap(){
        return streamDoubleTapPrimary;
    }

    /**
     * Stream counterpart of getCallFunctionByTapEvent, with the same six events. Other events give
     * null, and the individual getters may also return null for unset fields.
     */
    public StreamFunction getStreamFunctionByTapEvent(TapEvent event){
        if(event == TapEvent.SINGLETAP){
            return getStreamSingleTap();
        }else if(event == TapEvent.DOUBLETAP){
            return getStreamDoubleTap();
        }else if(event == TapEvent.TRIPLETAP){
            return getStreamTrippleTap();
        }else if(event == TapEvent.TRIPLEHOLD){
            return getStreamTrippleHold2sec();
        }else if(event == TapEvent.HOLD2SEC){
            return getStreamHold2sec();
        }else if(event == TapEvent.DOUBLEHOLD){
            return getStreamDoubleHold2sec();
        }
        return null;
    }

    /**
     * Primary slot only. setCommonHold2Sec keeps the secondary equal to it unless a volume action
     * was chosen.
     */
    public StreamFunction getStreamHold2sec(){
        return streamHold2SecPrimary;
    }

    /**
     * A null slot, as in a 25-byte mapping, becomes NOT_AVAILABLE. No tap event routes here.
     */
    public StreamFunction getStreamHold4sec(){
        if(streamHold4SecPrimary == null){
            return StreamFunction.NOT_AVAILABLE;
        }
        return streamHold4SecPrimary;
    }

    /**
     * Primary single-tap slot, returned even when null.
     */
    public StreamFunction getStreamSingleTap(){
        return streamSingleTapPrimary;
    }

    /**
     * Primary triple-hold slot; the low-power defaults put LOW_POWER here.
     */
    public StreamFunction getStreamTrippleHold2sec(){
        return streamTrippleHold2SecPrimary;
    }

    /**
     * Primary triple-tap slot; it holds SMART_SWITCH after disable3Tap.
     */
    public StreamFunction getStreamTrippleTap(){
        return streamTrippleTapPrimary;
    }

    /**
     * Writes the stored default for the chosen side, reads the device table back and copies it
     * into this. The boolean from setTouchFunctions is not checked, so true means both exchanges
     * ran without exception, not that the device accepted the write. A null stored default makes
     * the encoder throw, which is caught and gives false.
     */
    public boolean resetTouchMapping(String address, RazerBleAdapter mAdapter, boolean left) {
        try {
            setTouchFunctions(address, mAdapter, getDefaultSettings(left));
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            // Cloning the reply rather than the default keeps this object in line with what the
            // device reports, including fields of a longer layout than the default's.
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies a fixed A-to-D pattern for the chosen call action to the double-hold slots of this
     * object, then writes the whole mapping, reads it back and clones the reply. ANSWER and
     * END_CALL both yield A ANSWER, B END_CALL, C and D DISABLE. SWITCH_CALL and NOT_AVAILABLE
     * match no branch and leave the slots as they were, though the write still happens. value must
     * be non-null, because the getValue calls run outside the try.
     */
    public boolean setCallDoubleHold2Sec(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callDoubleHold2SecA = CallFunction.ANSWER;
            this.callDoubleHold2SecB = CallFunction.END_CALL;
            callDoubleHold2SecC = callDoubleHold2SecD = CallFunction.DISABLE;
        }
        // ANSWER_AND_SWITCH_TO_NEW_CALL puts that action on C and SWITCH_CALL on D, with A and B
        // DISABLE, so getCallDoubleHold2Sec returns C's action.
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue()  ){
            callDoubleHold2SecA = callDoubleHold2SecB = CallFunction.DISABLE;
            callDoubleHold2SecC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callDoubleHold2SecD = CallFunction.SWITCH_CALL;

        }
        // REJECT occupies A and C, with B and D DISABLE. getCallDoubleHold2Sec, which starts at B,
        // returns C's REJECT.
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callDoubleHold2SecA = CallFunction.REJECT;
            callDoubleHold2SecB = CallFunction.DISABLE;
            callDoubleHold2SecC = CallFunction.REJECT;
            callDoubleHold2SecD = CallFunction.DISABLE;
        }
        // DISABLE clears all four, so the selector falls through to DISABLE.
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callDoubleHold2SecA = CallFunction.DISABLE;
            callDoubleHold2SecB = CallFunction.DISABLE;
            callDoubleHold2SecC = CallFunction.DISABLE;
            callDoubleHold2SecD = CallFunction.DISABLE;
        }
        // Volume actions fill all four slots with the same constant.
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            callDoubleHold2SecA = CallFunction.VOLUME_UP;
            callDoubleHold2SecB = CallFunction.VOLUME_UP;
            callDoubleHold2SecC = CallFunction.VOLUME_UP;
            callDoubleHold2SecD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            callDoubleHold2SecA = CallFunction.VOLUME_DOWN;
            callDoubleHold2SecB = CallFunction.VOLUME_DOWN;
            callDoubleHold2SecC = CallFunction.VOLUME_DOWN;
            callDoubleHold2SecD = CallFunction.VOLUME_DOWN;
        }
        // The write sends every field of this, not only the double-hold ones. If any 36-byte field
        // is null, the encoder falls back to the 25-byte layout, which omits double-hold entirely.
        // The read-back then replaces this object's fields with what the device reports.
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies the same pattern table as setCallDoubleHold2Sec to the double-tap slots. Example:
     * REJECT sets A and C to REJECT and B and D to DISABLE, and getCallDoubleTap, which starts at
     * A, then returns A's REJECT.
     */
    public boolean setCallDoubleTap(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callDoubleTapA = CallFunction.ANSWER;
            this.callDoubleTapB = CallFunction.END_CALL;
            callDoubleTapC = callDoubleTapD = CallFunction.DISABLE;
        }
        // Every default factory already holds this pattern for double tap:
        // ANSWER_AND_SWITCH_TO_NEW_CALL on C and SWITCH_CALL on D.
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue() ){
            callDoubleTapA = callDoubleTapB = CallFunction.DISABLE;
            callDoubleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callDoubleTapD = CallFunction.SWITCH_CALL;

        }
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callDoubleTapA = CallFunction.REJECT;
            callDoubleTapB = CallFunction.DISABLE;
            callDoubleTapC = CallFunction.REJECT;
            callDoubleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callDoubleTapA = CallFunction.DISABLE;
            callDoubleTapB = CallFunction.DISABLE;
            callDoubleTapC = CallFunction.DISABLE;
            callDoubleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            callDoubleTapA = CallFunction.VOLUME_UP;
            callDoubleTapB = CallFunction.VOLUME_UP;
            callDoubleTapC = CallFunction.VOLUME_UP;
            callDoubleTapD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            callDoubleTapA = CallFunction.VOLUME_DOWN;
            callDoubleTapB = CallFunction.VOLUME_DOWN;
            callDoubleTapC = CallFunction.VOLUME_DOWN;
            callDoubleTapD = CallFunction.VOLUME_DOWN;
        }
        // On any exception, the edited slots stay in this object and false is returned. On
        // success, this mirrors the device's reply.
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern table over the hold-2 slots. With either ANSWER or END_CALL, getCall2Sec later
     * returns ANSWER from A, whichever of the two was passed.
     */
    public boolean setCallHold2Sec(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callHold2SecA = CallFunction.ANSWER;
            this.callHold2SecB = CallFunction.END_CALL;
            callHold2SecC = callHold2SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue()  ){
            callHold2SecA = callHold2SecB = CallFunction.DISABLE;
            callHold2SecC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callHold2SecD = CallFunction.SWITCH_CALL;

        }
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callHold2SecA = CallFunction.REJECT;
            callHold2SecB = CallFunction.DISABLE;
            callHold2SecC = CallFunction.REJECT;
            callHold2SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callHold2SecA = CallFunction.DISABLE;
            callHold2SecB = CallFunction.DISABLE;
            callHold2SecC = CallFunction.DISABLE;
            callHold2SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            this.callHold2SecA = CallFunction.VOLUME_UP;
            callHold2SecB = CallFunction.VOLUME_UP;
            callHold2SecC = CallFunction.VOLUME_UP;
            callHold2SecD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            this.callHold2SecA = CallFunction.VOLUME_DOWN;
            callHold2SecB = CallFunction.VOLUME_DOWN;
            callHold2SecC = CallFunction.VOLUME_DOWN;
            callHold2SecD = CallFunction.VOLUME_DOWN;
        }
        // As in the other setters, the write requires every field of the chosen layout to be
        // non-null. A NullPointerException from the encoder is caught here and reported as false.
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern table over the hold-4 slots. On a 25-byte mapping this makes all four non-null,
     * but the encoder still chooses the 25-byte layout unless the secondary stream and primary
     * hold-4 fields are also set. In that case the new values are not sent, and the read-back
     * overwrites them.
     */
    public boolean setCallHold4Sec(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callHold4SecA = CallFunction.ANSWER;
            this.callHold4SecB = CallFunction.END_CALL;
            callHold4SecC = callHold4SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue()  ){
            callHold4SecA = callHold4SecB = CallFunction.DISABLE;
            callHold4SecC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callHold4SecD = CallFunction.SWITCH_CALL;

        }
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callHold4SecA = CallFunction.REJECT;
            callHold4SecB = CallFunction.DISABLE;
            callHold4SecC = CallFunction.REJECT;
            callHold4SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callHold4SecA = CallFunction.DISABLE;
            callHold4SecB = CallFunction.DISABLE;
            callHold4SecC = CallFunction.DISABLE;
            callHold4SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            this.callHold4SecA = CallFunction.VOLUME_UP;
            callHold4SecB = CallFunction.VOLUME_UP;
            callHold4SecC = CallFunction.VOLUME_UP;
            callHold4SecD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            this.callHold4SecA = CallFunction.VOLUME_DOWN;
            callHold4SecB = CallFunction.VOLUME_DOWN;
            callHold4SecC = CallFunction.VOLUME_DOWN;
            callHold4SecD = CallFunction.VOLUME_DOWN;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern table over the single-tap slots. Passing END_CALL yields A ANSWER and B
     * END_CALL, so getCallSingleTap then reports ANSWER, not the END_CALL that was passed.
     */
    public boolean setCallSingleTap(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callSingleTapA = CallFunction.ANSWER;
            this.callSingleTapB = CallFunction.END_CALL;
            callSingleTapC = callSingleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue() ){
            callSingleTapA = callSingleTapB = CallFunction.DISABLE;
            callSingleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callSingleTapD = CallFunction.SWITCH_CALL;

        }
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callSingleTapA = CallFunction.REJECT;
            callSingleTapB = CallFunction.DISABLE;
            callSingleTapC = CallFunction.REJECT;
            callSingleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callSingleTapA = CallFunction.DISABLE;
            callSingleTapB = CallFunction.DISABLE;
            callSingleTapC = CallFunction.DISABLE;
            callSingleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            this.callSingleTapA = CallFunction.VOLUME_UP;
            callSingleTapB = CallFunction.VOLUME_UP;
            callSingleTapC = CallFunction.VOLUME_UP;
            callSingleTapD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            this.callSingleTapA = CallFunction.VOLUME_DOWN;
            callSingleTapB = CallFunction.VOLUME_DOWN;
            callSingleTapC = CallFunction.VOLUME_DOWN;
            callSingleTapD = CallFunction.VOLUME_DOWN;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern table over the triple-hold slots; VOLUME_UP or VOLUME_DOWN fills all four with
     * the same constant.
     */
    public boolean setCallTrippleHold2Sec(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callTrippleHold2SecA = CallFunction.ANSWER;
            this.callTrippleHold2SecB = CallFunction.END_CALL;
            callTrippleHold2SecC = callTrippleHold2SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue()  ){
            callTrippleHold2SecA = callTrippleHold2SecB = CallFunction.DISABLE;
            callTrippleHold2SecC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callTrippleHold2SecD = CallFunction.SWITCH_CALL;

        }
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callTrippleHold2SecA = CallFunction.REJECT;
            callTrippleHold2SecB = CallFunction.DISABLE;
            callTrippleHold2SecC = CallFunction.REJECT;
            callTrippleHold2SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callTrippleHold2SecA = CallFunction.DISABLE;
            callTrippleHold2SecB = CallFunction.DISABLE;
            callTrippleHold2SecC = CallFunction.DISABLE;
            callTrippleHold2SecD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            this.callTrippleHold2SecA = CallFunction.VOLUME_UP;
            callTrippleHold2SecB = CallFunction.VOLUME_UP;
            callTrippleHold2SecC = CallFunction.VOLUME_UP;
            callTrippleHold2SecD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            this.callTrippleHold2SecA = CallFunction.VOLUME_DOWN;
            callTrippleHold2SecB = CallFunction.VOLUME_DOWN;
            callTrippleHold2SecC = CallFunction.VOLUME_DOWN;
            callTrippleHold2SecD = CallFunction.VOLUME_DOWN;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern table over the triple-tap slots. It overrides what disable3Tap set, since
     * disable3Tap itself sends nothing.
     */
    public boolean setCallTrippleTap(String address, RazerBleAdapter mAdapter, CallFunction value){
        if(value.getValue() == CallFunction.ANSWER.getValue() || value.getValue() == CallFunction.END_CALL.getValue()){
            this.callTrippleTapA = CallFunction.ANSWER;
            this.callTrippleTapB = CallFunction.END_CALL;
            callTrippleTapC = callTrippleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.getValue() ){
            callTrippleTapA = callTrippleTapB = CallFunction.DISABLE;
            callTrippleTapC = CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
            callTrippleTapD = CallFunction.SWITCH_CALL;

        }
        if(value.getValue() == CallFunction.REJECT.getValue()){
            this.callTrippleTapA = CallFunction.REJECT;
            callTrippleTapB = CallFunction.DISABLE;
            callTrippleTapC = CallFunction.REJECT;
            callTrippleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.DISABLE.getValue()){
            this.callTrippleTapA = CallFunction.DISABLE;
            callTrippleTapB = CallFunction.DISABLE;
            callTrippleTapC = CallFunction.DISABLE;
            callTrippleTapD = CallFunction.DISABLE;
        }
        if(value.getValue() == CallFunction.VOLUME_UP.getValue()){
            this.callTrippleTapA = CallFunction.VOLUME_UP;
            callTrippleTapB = CallFunction.VOLUME_UP;
            callTrippleTapC = CallFunction.VOLUME_UP;
            callTrippleTapD = CallFunction.VOLUME_UP;
        }
        if(value.getValue() == CallFunction.VOLUME_DOWN.getValue()){
            this.callTrippleTapA = CallFunction.VOLUME_DOWN;
            callTrippleTapB = CallFunction.VOLUME_DOWN;
            callTrippleTapC = CallFunction.VOLUME_DOWN;
            callTrippleTapD = CallFunction.VOLUME_DOWN;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Sets both stream double-hold slots to value. VOLUME_UP or VOLUME_DOWN instead keeps the
     * volume action on the primary slot only and sets the secondary to DISABLE. It then writes,
     * reads back and clones like the call setters; value must be non-null.
     */
    public boolean setCommonDoubleHold2Sec(String address, RazerBleAdapter mAdapter, StreamFunction value){
        // The chained assignment first gives both slots the same constant; the two tests below
        // override only the secondary.
        this.streamDoubleHold2SecPrimary = this.streamDoubleHold2SecSecondary = value;
        if(value.getValue() == StreamFunction.VOLUME_UP.getValue()){
            this.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_UP;
            streamDoubleHold2SecSecondary = StreamFunction.DISABLE;
        }
        if(value.getValue() == StreamFunction.VOLUME_DOWN.getValue()){
            this.streamDoubleHold2SecPrimary = StreamFunction.VOLUME_DOWN;
            streamDoubleHold2SecSecondary = StreamFunction.DISABLE;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stream double tap: primary and secondary both get value, except that a volume action stays
     * on the primary only. Example: MUSIC_NEXT_TRACK sets both to 0x03, while VOLUME_UP gives
     * primary 0x09 and secondary 0xFE.
     */
    public boolean setCommonDoubleTap(String address, RazerBleAdapter mAdapter, StreamFunction value){
        this.streamDoubleTapPrimary = this.streamDoubleTapSecondary = value;
        if(value.getValue() == StreamFunction.VOLUME_UP.getValue()){
            this.streamDoubleTapPrimary = StreamFunction.VOLUME_UP;
            streamDoubleTapSecondary = StreamFunction.DISABLE;
        }
        if(value.getValue() == StreamFunction.VOLUME_DOWN.getValue()){
            this.streamDoubleTapPrimary = StreamFunction.VOLUME_DOWN;
            streamDoubleTapSecondary = StreamFunction.DISABLE;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule for hold-2. Passing ANC_ON_OFF_TRANSPARENCY sets both slots to it, as the 36- and
     * 42-byte defaults have.
     */
    public boolean setCommonHold2Sec(String address, RazerBleAdapter mAdapter, StreamFunction value){
        this.streamHold2SecPrimary = this.streamHold2SecSecondary = value;
        if(value.getValue() == StreamFunction.VOLUME_UP.getValue()){
            this.streamHold2SecPrimary = StreamFunction.VOLUME_UP;
            streamHold2SecSecondary = StreamFunction.DISABLE;
        }
        if(value.getValue() == StreamFunction.VOLUME_DOWN.getValue()){
            this.streamHold2SecPrimary = StreamFunction.VOLUME_DOWN;
            streamHold2SecSecondary = StreamFunction.DISABLE;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hold-4 has no volume exception: both slots always receive value, so VOLUME_UP passed here
     * lands on the secondary slot too.
     */
    public boolean setCommonHold4Sec(String address, RazerBleAdapter mAdapter, StreamFunction value){
        this.streamHold4SecPrimary = this.streamHold4SecSecondary = value;
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Single-tap form of the same rule. After the write, getStreamSingleTap reports what the
     * read-back returned.
     */
    public boolean setCommonSingleTap(String address, RazerBleAdapter mAdapter, StreamFunction value){
        this.streamSingleTapPrimary = this.streamSingleTapSecondary = value;
        if(value.getValue() == StreamFunction.VOLUME_UP.getValue()){
            this.streamSingleTapPrimary = StreamFunction.VOLUME_UP;
            streamSingleTapSecondary = StreamFunction.DISABLE;
        }
        if(value.getValue() == StreamFunction.VOLUME_DOWN.getValue()){
            this.streamSingleTapPrimary = StreamFunction.VOLUME_DOWN;
            streamSingleTapSecondary = StreamFunction.DISABLE;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Triple-hold form of the same rule. Choosing LOW_POWER sets both slots to it, matching the
     * low-power defaults.
     */
    public boolean setCommonTrippleHold2Sec(String address, RazerBleAdapter mAdapter, StreamFunction value){
        this.streamTrippleHold2SecPrimary = this.streamTrippleHold2SecSecondary = value;
        if(value.getValue() == StreamFunction.VOLUME_UP.getValue()){
            this.streamTrippleHold2SecPrimary = StreamFunction.VOLUME_UP;
            streamTrippleHold2SecSecondary = StreamFunction.DISABLE;
        }
        if(value.getValue() == StreamFunction.VOLUME_DOWN.getValue()){
            this.streamTrippleHold2SecPrimary = StreamFunction.VOLUME_DOWN;
            streamTrippleHold2SecSecondary = StreamFunction.DISABLE;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Triple-tap form of the same rule. It replaces the SMART_SWITCH that disable3Tap put in both
     * slots.
     */
    public boolean setCommonTrippleTap(String address, RazerBleAdapter mAdapter, StreamFunction value){
        this.streamTrippleTapPrimary = this.streamTrippleTapSecondary = value;
        if(value.getValue() == StreamFunction.VOLUME_UP.getValue()){
            this.streamTrippleTapPrimary = StreamFunction.VOLUME_UP;
            streamTrippleTapSecondary = StreamFunction.DISABLE;
        }
        if(value.getValue() == StreamFunction.VOLUME_DOWN.getValue()){
            this.streamTrippleTapPrimary = StreamFunction.VOLUME_DOWN;
            streamTrippleTapSecondary = StreamFunction.DISABLE;
        }
        try {
            setTouchFunctions(address, mAdapter, this);
            TouchFunction mapping = getTouchFunction(address, mAdapter);
            this.clone(mapping);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Chooses the array layout by nulls, as createSetTouchFunctionCommand does, but the 42-byte
     * case needs only callDoubleHold2SecA and B to be set. If C, D or a stream double-hold slot is
     * still null, toIntegerArrayV3 throws NullPointerException, which toIntArray turns into null.
     */
    public int[] toIntegerArray(){
        if(callHold4SecA != null && streamSingleTapSecondary != null && streamDoubleTapSecondary != null && streamTrippleTapSecondary != null && streamTrippleHold2SecSecondary != null && streamHold2SecSecondary != null && streamHold4SecSecondary != null && callHold4SecB != null && callHold4SecC != null && callHold4SecD != null && streamHold4SecPrimary != null){
            if(callDoubleHold2SecA != null && callDoubleHold2SecB != null){
                return this.toIntegerArrayV3();
            }else {
                return this.toIntegerArrayV2();
            }
        }else{
            return this.toIntegerArrayV1();
        }
    }

    /**
     * Values are sign-extended when the bytes widen to int, so DISABLE becomes -2 and
     * NOT_AVAILABLE -1, not 254 and 255; createByInt narrows them back to the same constants.
     * Returns 25 entries, the payload of the 25-byte command.
     */
    public int[] toIntegerArrayV1(){
        int[] result = new int[]{
            callSingleTapA.getValue(), callDoubleTapA.getValue(), callTrippleTapA.getValue(), callTrippleHold2SecA.getValue(), callHold2SecA.getValue(),
            callSingleTapB.getValue(), callDoubleTapB.getValue(), callTrippleTapB.getValue(), callTrippleHold2SecB.getValue(), callHold2SecB.getValue(),
            callSingleTapC.getValue(), callDoubleTapC.getValue(), callTrippleTapC.getValue(), callTrippleHold2SecC.getValue(), callHold2SecC.getValue(),
            callSingleTapD.getValue(), callDoubleTapD.getValue(), callTrippleTapD.getValue(), callTrippleHold2SecD.getValue(), callHold2SecD.getValue(),
            streamSingleTapPrimary.getValue(), streamDoubleTapPrimary.getValue(), streamTrippleTapPrimary.getValue(), streamTrippleHold2SecPrimary.getValue(), streamHold2SecPrimary.getValue()
        };
        return result;
    }

    /**
     * 36 entries, in the same order as the payload of the 36-byte command and the 36-entry case of
     * createByInt.
     */
    public int[] toIntegerArrayV2(){
        int[] result = new int[]{
                callSingleTapA.getValue(), callDoubleTapA.getValue(), callTrippleTapA.getValue(), callTrippleHold2SecA.getValue(), callHold2SecA.getValue(), callHold4SecA.getValue(),
                callSingleTapB.getValue(), callDoubleTapB.getValue(), callTrippleTapB.getValue(), callTrippleHold2SecB.getValue(), callHold2SecB.getValue(), callHold4SecB.getValue(),
                callSingleTapC.getValue(), callDoubleTapC.getValue(), callTrippleTapC.getValue(), callTrippleHold2SecC.getValue(), callHold2SecC.getValue(), callHold4SecC.getValue(),
                callSingleTapD.getValue(), callDoubleTapD.getValue(), callTrippleTapD.getValue(), callTrippleHold2SecD.getValue(), callHold2SecD.getValue(), callHold4SecD.getValue(),
                streamSingleTapPrimary.getValue(), streamDoubleTapPrimary.getValue(), streamTrippleTapPrimary.getValue(), streamTrippleHold2SecPrimary.getValue(), streamHold2SecPrimary.getValue(), streamHold4SecPrimary.getValue(),
                streamSingleTapSecondary.getValue(), streamDoubleTapSecondary.getValue(), streamTrippleTapSecondary.getValue(), streamTrippleHold2SecSecondary.getValue(), streamHold2SecSecondary.getValue(), streamHold4SecSecondary.getValue()
        };
        return result;
    }

    /**
     * 42 entries, seven per group, in the order createByInt and consumeTouchMappingResponseV3 read
     * them.
     */
    public int[] toIntegerArrayV3(){
        int[] result = new int[]{
                callSingleTapA.getValue(), callDoubleTapA.getValue(), callTrippleTapA.getValue(), callTrippleHold2SecA.getValue(), callHold2SecA.getValue(), callHold4SecA.getValue(), callDoubleHold2SecA.getValue(),
                callSingleTapB.getValue(), callDoubleTapB.getValue(), callTrippleTapB.getValue(), callTrippleHold2SecB.getValue(), callHold2SecB.getValue(), callHold4SecB.getValue(), callDoubleHold2SecB.getValue(),
                callSingleTapC.getValue(), callDoubleTapC.getValue(), callTrippleTapC.getValue(), callTrippleHold2SecC.getValue(), callHold2SecC.getValue(), callHold4SecC.getValue(), callDoubleHold2SecC.getValue(),
                callSingleTapD.getValue(), callDoubleTapD.getValue(), callTrippleTapD.getValue(), callTrippleHold2SecD.getValue(), callHold2SecD.getValue(), callHold4SecD.getValue(), callDoubleHold2SecD.getValue(),
                streamSingleTapPrimary.getValue(), streamDoubleTapPrimary.getValue(), streamTrippleTapPrimary.getValue(), streamTrippleHold2SecPrimary.getValue(), streamHold2SecPrimary.getValue(), streamHold4SecPrimary.getValue(), streamDoubleHold2SecPrimary.getValue(),
                streamSingleTapSecondary.getValue(), streamDoubleTapSecondary.getValue(), streamTrippleTapSecondary.getValue(), streamTrippleHold2SecSecondary.getValue(), streamHold2SecSecondary.getValue(), streamHold4SecSecondary.getValue(), streamDoubleHold2SecSecondary.getValue()
        };
        return result;
    }

}
