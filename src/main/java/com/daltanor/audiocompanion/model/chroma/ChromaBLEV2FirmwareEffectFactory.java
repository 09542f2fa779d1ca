/*
 * Builds raw command byte arrays for Bluetooth LE lighting firmware, from ChromaEffect objects and
 * from plain parameters. One shared instance serves every caller, and no method reads instance
 * state, so each result depends only on the arguments. The three effect entry points first require
 * a firmware-generated effect, then branch on its concrete subclass. Each branch either returns a
 * fixed mode command or hands off to the static, breathing or audio-reactive builders below, which
 * pack colors through extractDB and ByteChunker. Most commands share one shape: a command byte, a
 * zero, a byte counting the bytes that follow, then that payload.
 */
package com.daltanor.audiocompanion.model.chroma;

import android.graphics.Color;

import com.daltanor.audiocompanion.model.chroma.effects.ChromaAudioReactiveFirmware;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaBreathing;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaSpectrum;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStarlight;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaStatic;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaWave;

import java.util.ArrayList;
import java.util.List;

import bytes.ByteChunker;

public class ChromaBLEV2FirmwareEffectFactory {

    final static int PACKET_SIZE = 90;

    /**
     * Drops alpha and keeps red, green and blue as signed bytes, so channels above 127 wrap
     * negative; for example 0xFF3366CC gives {0x33, 0x66, -52}.
     */
    public static byte[] extractDB(int color) {
        return new byte[]{(byte) Color.red(color), (byte) Color.green(color), (byte) Color.blue(color)};
    }

    private static ChromaBLEV2FirmwareEffectFactory sInstance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static ChromaBLEV2FirmwareEffectFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ChromaBLEV2FirmwareEffectFactory();
        }
        return sInstance;
    }

    /**
     * Returns the full color payload for a firmware effect, or null for wave, starlight and
     * unmatched subclasses; a non-firmware effect raises a RuntimeException before any bytes are
     * built.
     */
    public byte[] createBluetoothFirmwareEffectData(ChromaEffect effect) {

        if (effect.getGenerationType() != ChromaEffect.GenerationType.FIRMWARE) {
            throw new RuntimeException("invalid effect. this is only for static effects");
        }

        int[] argb = effect.getColors();
        int[] intensities = effect.intensities;

        if (effect instanceof ChromaStatic) {
            return createBleStaticColor(effect.profileTarget, argb[0]);
        } else if (effect instanceof ChromaWave) {
            return null;
        } else if (effect instanceof ChromaStarlight) {
            return null;
        } else if (effect instanceof ChromaBreathing) {
            Integer argbOne = null;
            Integer argbTwo = null;
            // With zero or more than two colors, both arguments stay null, so the builder returns
            // only the three-byte breathing header with a length of 0.
            if (effect.colors.length > 2 || effect.colors == null || effect.colors.length == 0) {
                //If more than 2 colors are set, or 0 colors, return effect off.
                return createBleBreathingColor(effect.profileTarget, argbOne, argbTwo);
            }
            if (argb != null) {
                // Only the first two slots are read, and each counts as active when its intensity
                // is positive; with intensities {100, 0}, argbOne is argb[0] and argbTwo becomes
                // black.
                for (int i = 0; i < 2; i++) {
                    // An index past the end of either array is caught and the loop continues,
                    // which leaves that slot null; a one-color effect therefore ends with argbTwo
                    // null and takes the one-color path.
                    try {
                        if (intensities[i] > 0) {
                            if (i == 0) {
                                argbOne = argb[i];
                            } else {
                                argbTwo = argb[i];
                            }
                        } else {
                            if (i == 0) {
                                argbOne = Color.BLACK;
                            } else {
                                argbTwo = Color.BLACK;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //Check if either color is off (black or unset)
            boolean isDuplicate = false;
            // Both opaque black and 0 count as off, and a null second slot counts as off too. Two
            // active colors give a six-byte breathing payload. Otherwise the first color is used
            // if it is active, or else the second, as a three-byte one-color breathing payload.
            if (argbOne == Color.BLACK || argbOne == 0 || argbTwo == null || argbTwo == Color.BLACK || argbTwo == 0) {
                isDuplicate = true;
            }
            //If both colors are active, use the 2 color breathing.
            if (!isDuplicate) {
                return createBleBreathingColor(effect.profileTarget, argbOne, argbTwo);
            } else {
                //Otherwise use the active color as a 1 color breathing.
                return createBleBreathingColor(effect.profileTarget, (argbOne != Color.BLACK && argbOne != 0) ? argbOne : argbTwo, null);
            }

        } else if (effect instanceof ChromaSpectrum) {

            return createBleSpectrum(effect.profileTarget);
        } else if (effect instanceof ChromaAudioReactiveFirmware) {
            // Audio-reactive colors are passed raw, without the intensity filtering applied to
            // breathing, and the builder keeps at most seven of them.
            return creatAudioReactive(effect.colors);
        }

        return null;
    }

    /**
     * Returns only a four-byte mode switch with a length of 1 and a mode byte: 3 static, 2
     * breathing, 1 spectrum, 4 audio-reactive; wave, starlight and anything else give null.
     */
    public byte[] createBluetoothFirmwareEffectSwitchData(ChromaEffect effect) {

        if (effect.getGenerationType() != ChromaEffect.GenerationType.FIRMWARE) {
            throw new RuntimeException("invalid effect. this is only for static effects");
        }

        effect.getColors();
        if (effect instanceof ChromaStatic) {
            return new byte[]{-64, 0, 1, 3};
        } else if (effect instanceof ChromaWave) {
            return null;
        } else if (effect instanceof ChromaStarlight) {
            return null;
        } else if (effect instanceof ChromaBreathing) {
            return new byte[]{-64, 0, 1, 2};
        } else if (effect instanceof ChromaSpectrum) {
            return new byte[]{-64, 0, 1, 1};
        } else if (effect instanceof ChromaAudioReactiveFirmware) {
            return new byte[]{-64, 0, 1, 4};
        } else {
            return null;
        }
    }

    /**
     * Mode commands for the Noa variant, built from getAdjustedColors, with a mode numbering that
     * differs from the other variants (1 static, 4 wave, 2 breathing, 3 spectrum). Color payloads
     * are embedded directly after the mode byte.
     */
    public byte[] createBluetoothFirmwareEffectSwitchDataNoa(ChromaEffect effect) {

        if (effect.getGenerationType() != ChromaEffect.GenerationType.FIRMWARE) {
            throw new RuntimeException("invalid effect. this is only for static effects");
        }

        int[] argb = effect.getAdjustedColors();
        if (effect instanceof ChromaStatic) {
            byte[] colors = extractDB(argb[0]);
            return new byte[]{-64, 0, 4, 1, colors[0], colors[1], colors[2]};
        } else if (effect instanceof ChromaWave) {
            ChromaWave chromaWave = (ChromaWave) effect;
            byte direction = 1; // Left to Right direction
            // Only LeftToRight maps to 1, and every other direction maps to 2.
            if (chromaWave.getDirection() != ChromaWave.Direction.LeftToRight) {
                direction = 2; // Any other direction
            }
            return new byte[]{-64, 0, 2, 4, direction};
        } else if (effect instanceof ChromaBreathing) {
            // The length byte grows with the color count: 1 for the mode alone, 4 with one color,
            // 7 with two. More than two colors returns null.
            if (effect.colors.length == 0) {
                return new byte[]{-64, 0, 1, 2};
            } else if (effect.colors.length == 1) {
                byte[] colors = extractDB(argb[0]);
                return new byte[]{-64, 0, 4, 2, colors[0], colors[1], colors[2]};
            } else if (effect.colors.length == 2) {
                byte[] colors1 = extractDB(argb[0]);
                byte[] colors2 = extractDB(argb[1]);
                return new byte[]{-64, 0, 7, 2, colors1[0], colors1[1], colors1[2], colors2[0], colors2[1], colors2[2]};
            } else {
                return null;
            }
        } else if (effect instanceof ChromaSpectrum) {
            return new byte[]{-64, 0, 1, 3};
        } else {
            return null;
        }
    }

    /**
     * Mode-and-payload commands for the HammerHead variant. Static is a length byte of 4, mode 3
     * and one color. Breathing follows the same intensity rules as
     * createBluetoothFirmwareEffectData but through the v2 builder. Audio-reactive uses the v3
     * layout; wave and starlight fall through to null.
     */
    public byte[] createBluetoothFirmwareEffectSwitchDataHammerHead(ChromaEffect effect) {

        if (effect.getGenerationType() != ChromaEffect.GenerationType.FIRMWARE) {
            throw new RuntimeException("invalid effect. this is only for static effects");
        }
        int[] argb = effect.getColors();

        if (effect instanceof ChromaStatic) {
            byte[] colors = extractDB(argb[0]);
            return new byte[]{-64, 0, 4, 3, colors[0], colors[1], colors[2]};
        } else if (effect instanceof ChromaBreathing) {
            int[] intensities = effect.intensities;
            Integer argbOne = null;
            Integer argbTwo = null;
            // Zero or more than two colors produce the four-byte v2 header with a length of 1,
            // which is the breathing mode with no colors.
            if (effect.colors.length > 2 || effect.colors.length == 0) {
                //If more than 2 colors are set, or 0 colors, return effect off.
                return createBleBreathingColorv2(effect.profileTarget, argbOne, argbTwo);
            }
            if (argb != null) {
                for (int i = 0; i < 2; i++) {
                    try {
                        if (intensities[i] > 0) {
                            if (i == 0) {
                                argbOne = argb[i];
                            } else {
                                argbTwo = argb[i];
                            }
                        } else {
                            if (i == 0) {
                                argbOne = Color.BLACK;
                            } else {
                                argbTwo = Color.BLACK;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //Check if either color is off (black or unset)
            boolean isDuplicate = false;
            if (argbOne == Color.BLACK || argbOne == 0 || argbTwo == null || argbTwo == Color.BLACK || argbTwo == 0) {
                isDuplicate = true;
            }
            //If both colors are active, use the 2 color breathing.
            if (!isDuplicate) {
                return createBleBreathingColorv2(effect.profileTarget, argbOne, argbTwo);
            } else {
                //Otherwise use the active color as a 1 color breathing.
                return createBleBreathingColorv2(effect.profileTarget, (argbOne != Color.BLACK && argbOne != 0) ? argbOne : argbTwo, null);
            }
        } else if (effect instanceof ChromaSpectrum) {
            return new byte[]{-64, 0, 1, 1};
        } else if (effect instanceof ChromaAudioReactiveFirmware) {
            // The raw colors go into the v3 audio layout, and only the first seven are kept.
            return createAudioReactivev3(argb);

        }

        return null;
    }

    public byte[] createHeaderStaticEffect() {
        return new byte[]{-61, 0, 3};
    }

    /**
     * The length byte is three times the color count, one RGB triple per color in array order; for
     * example, two colors give {-60, 0, 6} followed by six bytes.
     */
    public byte[] createFramesFrameFromColor(int[] colors) {
        byte[] header = new byte[]{-60, 0, (byte) (colors.length * 3)};
        ByteChunker frame = ByteChunker.wrap(header);
        frame = ByteChunker.copyOf(frame.data, frame.length);
        for (int i = 0; i < colors.length; i++) {
            frame = frame.append(extractDB(colors[i]));
        }
        return frame.data;
    }

    public byte[] createOnEffectData() {
        return new byte[]{-64, 0, 1, -1};
    }

    public byte[] createOffEffectData() {
        return new byte[]{-64, 0, 1, 0};
    }

    /**
     * The percentage is cast straight to one byte without range checking, so only its low eight
     * bits are sent.
     */
    public byte[] createSetCurrentBrightness(int brightnessPercentage) {
        return new byte[]{-63, 0, 1, (byte) brightnessPercentage};
    }

    public byte[] createGetCurrentBrightness() {
        return new byte[]{65, 0, 0};
    }

    /**
     * Each get command is three bytes with a payload length of 0, and differs only in its first
     * byte.
     */
    public byte[] createGetCurrentEffectCommand() {
        return new byte[]{64, 0, 0};
    }

    public byte[] createGetBreathingEffectCommand() {
        return new byte[]{66, 0, 0};
    }

    public byte[] createGetStaticColor() {
        return new byte[]{67, 0, 0};
    }

    public byte[] createGetAudioMeterColor() {
        return new byte[]{69, 0, 0};
    }

    //Returns the header followed by the data bytes for a static color.
    public byte[] createBleStaticColor(int profile, int color) {
        byte[] colors = extractDB(color);
        byte[] header = createHeaderStaticEffect();
        ByteChunker frame = ByteChunker.wrap(header);
        frame = frame.append(colors);
        return frame.data;
    }

    public byte[] createHeaderStaticBreathingEffect(int size) {
        return new byte[]{-62, 0, (byte) size};
    }

    /**
     * Length byte 3 for one color or 6 for two, then the triples in order; with both arguments
     * null only the header with length 0 is returned. Callers always put the single active color
     * in argb1.
     */
    public byte[] createBleBreathingColor(int profile, Integer argb1, Integer argb2) {
        if (argb1 == null && argb2 == null) {
            return ByteChunker.wrap(createHeaderStaticBreathingEffect(0x00)).data;
        }
        byte[] p1 = extractDB(argb1);

        ByteChunker frame1 = ByteChunker.wrap(p1);
        if (argb2 != null) {
            byte[] p2 = extractDB(argb2);
            frame1 = frame1.append(p2);
        }
        byte[] header = createHeaderStaticBreathingEffect(argb2 != null ? 0x6 : 0x3);
        ByteChunker fData = ByteChunker.wrap(header);
        return fData.append(frame1.data).data;
    }


    /**
     * Same as createBleBreathingColor but with the four-byte mode header, so each length counts
     * the mode byte: 1 with no colors, 4 with one, 7 with two.
     */
    public byte[] createBleBreathingColorv2(int profile, Integer argb1, Integer argb2) {
        if (argb1 == null && argb2 == null) {
            return ByteChunker.wrap(createHeaderStaticBreathingEffectv2(0x01)).data;
        }
        byte[] p1 = extractDB(argb1);

        ByteChunker frame1 = ByteChunker.wrap(p1);
        if (argb2 != null) {
            byte[] p2 = extractDB(argb2);
            frame1 = frame1.append(p2);
        }
        byte[] header = createHeaderStaticBreathingEffectv2(argb2 != null ? 0x7 : 0x04);
        ByteChunker fData = ByteChunker.wrap(header);
        return fData.append(frame1.data).data;
    }

    public byte[] createHeaderStaticBreathingEffectv2(int size) {
        return new byte[]{-64, 0, (byte) size, 2};
    }

    public byte[] createBleSpectrum(int profile) {
        return new byte[]{-64, 0, 1, 1};
    }

    /**
     * Builds a fixed ten-byte record: profile, speed, algo, a color count, then two RGB triples; a
     * missing color is written as zeros.
     */
    public byte[] createBleEffectrConfiguration(int profile, int speed, int algo, Integer argb1, Integer argb2) {

        List<Byte> bytes = new ArrayList<>();
        bytes.add((byte) ((byte) profile & 0xFF));
        bytes.add((byte) speed);
        bytes.add((byte) algo);

        // The count is 0 when both colors are null, 1 when only argb1 is set, and 2 otherwise,
        // including the case where only argb2 is set.
        if (argb1 == null && argb2 == null) {
            bytes.add((byte) 0x00);
        } else if (argb1 != null && argb2 == null) {
            bytes.add((byte) 0x01);
        } else {
            bytes.add((byte) 0x02);
        }
        Integer a1 = argb1 == null ? 0 : argb1;
        Integer a2 = argb2 == null ? 0 : argb2;

        int r1 = Color.red(a1);
        int g1 = Color.green(a1);
        int b1 = Color.blue(a1);

        // Masking with the byte 0xFF leaves the channel's low eight bits unchanged, so each stored
        // byte equals the plain byte cast.
        bytes.add((byte) ((byte) 0xFF & (byte) r1));
        bytes.add((byte) ((byte) 0xFF & (byte) g1));
        bytes.add((byte) ((byte) 0xFF & (byte) b1));

        r1 = Color.red(a2);
        g1 = Color.green(a2);
        b1 = Color.blue(a2);

        bytes.add((byte) ((byte) 0xFF & (byte) r1));
        bytes.add((byte) ((byte) 0xFF & (byte) g1));
        bytes.add((byte) ((byte) 0xFF & (byte) b1));

        return ByteChunker.fromList(bytes).data;
    }

    /**
     * Colors are capped at seven, so the length byte is at most 21; for example, nine colors give
     * a header of {-59, 0, 21} and 24 bytes in total.
     */
    public byte[] creatAudioReactive(int colors[]) {
        int size = Math.min(colors.length, 7);
        byte[] header = new byte[]{-59, 0, (byte) ((byte) size * 3)};
        ByteChunker frame = ByteChunker.wrap(header);
        frame = ByteChunker.copyOf(frame.data, frame.length);
        for (int i = 0; i < size; i++) {
            frame = frame.append(extractDB(colors[i]));
        }
        return frame.data;
    }

    /**
     * Like creatAudioReactive, but under the shared mode header: the length counts the mode byte
     * 0x04 plus the triples, so seven colors give a length of 22 and 25 bytes in total.
     */
    public byte[] createAudioReactivev3(int colors[]) {
        int size = Math.min(colors.length, 7);
        byte[] header = new byte[]{-64, 0, (byte) ((byte) size * 3 + 1), 0x04};
        ByteChunker frame = ByteChunker.wrap(header);
        frame = ByteChunker.copyOf(frame.data, frame.length);
        for (int i = 0; i < size; i++) {
            frame = frame.append(extractDB(colors[i]));
        }
        return frame.data;
    }

}
