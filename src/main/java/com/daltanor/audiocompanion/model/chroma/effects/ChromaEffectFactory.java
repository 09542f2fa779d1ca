/*
 * Builds effects in three ways: from typed arguments, from raw byte payloads read at fixed
 * offsets, and from a JSON string. It also writes that JSON string from an effect.
 * toDatabaseString and createEffectFromDatabaseString share the keys type, colors, intensities,
 * rate, direction and wavePattern. The type key holds the effect's EFFECT_NAME, or the literal
 * ChromaWaveDynamic. The parsers return null instead of throwing: an unknown mode or type, an
 * index past the end of a payload, null input or bad JSON is caught and yields null.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChromaEffectFactory {
    public static ChromaOffEffect createOffEffect() {
        return new ChromaOffEffect();
    }

    public static ChromaOnEffect createOnEffect() {
        return new ChromaOnEffect();
    }

    public static ChromaStatic createStaticEffect(int color) {
        return new ChromaStatic(color);
    }

    /**
     * The no-argument form gives a starlight with one transparent colour.
     */
    public static ChromaStarlight createStartLight() {
        return new ChromaStarlight(new int[]{Color.TRANSPARENT});
    }

    public static ChromaStarlight createStartLight(int color) {
        return new ChromaStarlight(new int[]{color});
    }

    public static ChromaStarlight createStartLight(int color1, int color2) {
        return new ChromaStarlight(new int[]{color1, color2});
    }

    public static ChromaStarlight createStartLight(int[] colors) {
        return new ChromaStarlight(colors);
    }

    public static ChromaSpectrum createSpectrum(int[] colors) {
        return new ChromaSpectrum(colors);
    }

    /**
     * Sensitivity is assigned after construction; the field is package-private, so this class can
     * reach it.
     */
    public static ChromaAudioReactive createAudioReactive(int[] colors, float sensitivity) {
        ChromaAudioReactive audioReactive = new ChromaAudioReactive(colors);
        audioReactive.sensitivity = sensitivity;

        return audioReactive;
    }

    public static ChromaAudioReactiveBars createAudioReactiveBars(int[] colors, float sensitivity) {
        ChromaAudioReactiveBars audioReactive = new ChromaAudioReactiveBars(colors);
        audioReactive.sensitivity = sensitivity;

        return audioReactive;
    }

    public static ChromaAudioReactiveFirmware createAudioReactiveFirmware(int[] colors) {
        return new ChromaAudioReactiveFirmware(colors);
    }

    public static ChromaBreathing createBreathing(int[] colors) {
        return new ChromaBreathing(colors);
    }

    public static ChromaWave createWaveStatic(int[] colors, ChromaWave.Direction direction, int rate, int wavePattern) {
        return new ChromaWave(colors, direction, rate, wavePattern);
    }

    public static ChromaWaveDynamic createWaveDynamic(int[] colors, ChromaWaveDynamic.Direction direction) {
        return new ChromaWaveDynamic(colors, direction);
    }

    /**
     * The mode byte is at index 10. RGB triples start at 14, and each byte is masked with 0xFF, so
     * a signed byte of -1 gives 255. Alpha is always 255.
     */
    public static ChromaEffect createEffectFromData(byte[] data) {
        try {
            switch (data[10]) {
                case 0x01:
                    return new ChromaStatic(Color.argb(255, data[14] & 0xFF, data[15] & 0xFF, data[16] & 0xFF));

                case 0x02:
                    // Byte 13 is the colour count: 2 reads a second triple at bytes 17–19, and any
                    // other value reads one colour.
                    switch (data[13]) {
                        case 0x02:
                            return new ChromaBreathing(new int[]{Color.argb(255, data[14] & 0xFF, data[15] & 0xFF, data[16] & 0xFF),
                                    Color.argb(255, data[17] & 0xFF, data[18] & 0xFF, data[19] & 0xFF)});

                        default:
                            return new ChromaBreathing(new int[]{Color.argb(255, data[14] & 0xFF, data[15] & 0xFF, data[16] & 0xFF)});
                    }

                // Spectrum and wave get an empty colour array, which the base constructor pairs
                // with the default single intensity.
                case 0x03:
                    return new ChromaSpectrum(new int[]{});

                case 0x04:
                    // Byte 11 equal to 1 means LeftToRight, and any other value means RightToLeft.
                    // Byte 12, masked to 0–255, is the rate, and the wave pattern is 0.
                    return new ChromaWave(new int[]{}, data[11] == 1 ? ChromaWave.Direction.LeftToRight : ChromaWave.Direction.RightToLeft, data[12] & 0xFF, 0);
            }
        } catch (Exception e) {

        }

        // Reached for a mode outside 1–4 and after any caught error, such as a payload shorter
        // than the bytes read.
        return null;
    }

    /**
     * Mode byte at index 3. Breathing colours follow the count byte at index 4; a payload too
     * short for one colour gives a breathing effect with no colours.
     */
    public static ChromaEffect createEffectFromNotification(byte[] data) {
        try {
            switch (data[3]) {
                case 0x01:
                    return new ChromaStatic(Color.argb(255, data[4] & 0xFF, data[5] & 0xFF, data[6] & 0xFF));

                case 0x02:
                    // Byte 4 is the colour count; colours start at byte 5.
                    if (data.length >= 8) {
                        // Eight bytes cover one colour at bytes 5–7. A count of 2 reads up to byte
                        // 10, so with fewer than 11 bytes the index error is caught and null is
                        // returned.
                        switch (data[4]) {
                            case 0x02:
                                return new ChromaBreathing(new int[]{Color.argb(255, data[5] & 0xFF, data[6] & 0xFF, data[7] & 0xFF),
                                        Color.argb(255, data[8] & 0xFF, data[9] & 0xFF, data[10] & 0xFF)});

                            default:
                                return new ChromaBreathing(new int[]{Color.argb(255, data[5] & 0xFF, data[6] & 0xFF, data[7] & 0xFF)});
                        }
                    } else {
                        return new ChromaBreathing(new int[]{});
                    }

                case 0x03:
                    return new ChromaSpectrum(new int[]{});

                case 0x04:
                    // Byte 4 gives the direction, with 1 meaning LeftToRight. The rate is fixed at
                    // 255 since no rate byte is read.
                    return new ChromaWave(new int[]{}, data[4] == 1 ? ChromaWave.Direction.LeftToRight : ChromaWave.Direction.RightToLeft, 255, 0);
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Parses the JSON written by toDatabaseString. Null or empty input returns null at once, and
     * any parse or lookup failure is printed and yields null.
     */
    public static ChromaEffect createEffectFromDatabaseString(String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            String type = jsonObject.getString("type");

            // Stays null when the key is absent, and that null then replaces the constructor's
            // default intensities on the effect built below.
            int[] intensities = null;
            if(jsonObject.has("intensities")) {
                // accumulate in toDatabaseString stores a single value as a plain number and two
                // or more as an array, so both shapes are read: 255 becomes {255}, and [255, 255]
                // becomes {255, 255}.
                if(jsonObject.get("intensities").getClass().equals(JSONArray.class)) {
                    intensities = new int[jsonObject.getJSONArray("intensities").length()];
                    JSONArray intensityArray = jsonObject.getJSONArray("intensities");
                    for(int i=0; i<intensityArray.length(); i++) {
                        intensities[i] = intensityArray.getInt(i);
                    }
                } else {
                    intensities = new int[] {jsonObject.getInt("intensities")};
                }
            }

            // Absent colours give an empty array, not null.
            int[] colors = new int[]{};
            if(jsonObject.has("colors")) {
                if(jsonObject.get("colors").getClass().equals(JSONArray.class)) {
                    colors = new int[jsonObject.getJSONArray("colors").length()];
                    JSONArray colorsArray = jsonObject.getJSONArray("colors");
                    for(int i=0; i<colorsArray.length(); i++) {
                        colors[i] = colorsArray.getInt(i);
                    }
                } else {
                    colors = new int[] {jsonObject.getInt("colors")};
                }
            }

            if (ChromaOffEffect.EFFECT_NAME.equalsIgnoreCase(type)) {
                return new ChromaOffEffect();
            } else if (ChromaStatic.EFFECT_NAME.equalsIgnoreCase(type)) {
                // Static reads colors as a single int, the shape written for a one-colour effect.
                // An array here throws, and the method returns null.
                ChromaStatic staticEffect = new ChromaStatic(jsonObject.getInt("colors"));
                staticEffect.intensities = intensities;
                return staticEffect;
            } else if (ChromaAudioReactiveBars.EFFECT_NAME.equalsIgnoreCase(type)) {
                ChromaAudioReactiveBars audioReactiveBars = new ChromaAudioReactiveBars(colors);
                audioReactiveBars.intensities = intensities;
                return audioReactiveBars;
            } else if (ChromaAudioReactive.EFFECT_NAME.equalsIgnoreCase(type)) {
                ChromaAudioReactive audioReactive = new ChromaAudioReactive(colors);
                audioReactive.intensities = intensities;
                return audioReactive;
            } else if (ChromaWave.EFFECT_NAME.equalsIgnoreCase(type)) {
                // Direction is required and is an ordinal into Direction.values(), so 0 is
                // LeftToRight and an out-of-range value throws and yields null. Rate and
                // wavePattern are optional and default to 0.
                int direction = jsonObject.getInt("direction");
                int rate = 0;
                int wavePattern = 0;
                try {
                    rate = jsonObject.getInt("rate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    wavePattern = jsonObject.getInt("wavePattern");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChromaWave waveEffect = new ChromaWave(colors, ChromaWave.Direction.values()[direction], rate, wavePattern);
                waveEffect.intensities = intensities;
                return waveEffect;
            } else if ("ChromaWaveDynamic".equalsIgnoreCase(type)) {
                int direction = jsonObject.getInt("direction");
                ChromaWaveDynamic waveDynamicEffect = new ChromaWaveDynamic(colors, ChromaWaveDynamic.Direction.values()[direction]);
                waveDynamicEffect.intensities = intensities;
                return waveDynamicEffect;
            } else if (ChromaSpectrum.EFFECT_NAME.equalsIgnoreCase(type)) {
                ChromaSpectrum spectrumEffect = new ChromaSpectrum(colors);
                spectrumEffect.intensities = intensities;
                // A missing rate leaves 0.
                try {
                    spectrumEffect.rate = jsonObject.getInt("rate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return spectrumEffect;
            } else if (ChromaBreathing.EFFECT_NAME.equalsIgnoreCase(type)) {
                ChromaBreathing breathingEffect = new ChromaBreathing(colors);
                breathingEffect.intensities = intensities;
                try {
                    breathingEffect.rate = jsonObject.getInt("rate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return breathingEffect;
            } else if (ChromaAudioReactiveFirmware.EFFECT_NAME.equalsIgnoreCase(type)) {
                ChromaAudioReactiveFirmware audioReactiveFirmware = new ChromaAudioReactiveFirmware(colors);
                audioReactiveFirmware.intensities = intensities;
                return audioReactiveFirmware;
            } else if (ChromaStarlight.EFFECT_NAME.equalsIgnoreCase(type)) {
                ChromaStarlight starlight = new ChromaStarlight(colors);
                starlight.intensities = intensities;
                try {
                    starlight.rate = jsonObject.getInt("rate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return starlight;
            } else {
                // Throwing null raises a NullPointerException, which the catch below turns into a
                // null result. This is where any unmatched type lands, including ChromaOnEffect's
                // name.
                throw null;
            }
        } catch (Exception e) {
            e. printStackTrace();
        }

        return null;
    }

    /**
     * Errors are printed rather than thrown, so the returned string can lack keys that were not
     * yet added.
     */
    public static String toDatabaseString(ChromaEffect effect) {
        JSONObject jsonObject = new JSONObject();
        try {
            String effectName = effect.getEffectName();

            // accumulate puts the first value as a plain number and turns the key into an array on
            // the second, so {255} is written as 255 and {255, 128} as [255, 128].
            if(effect.intensities != null) {
                for(int intensity: effect.intensities) {
                    jsonObject.accumulate("intensities", intensity);
                }
            }
            // Direction is stored as the enum ordinal, so reordering Direction changes what
            // existing strings decode to.
            if (effect instanceof ChromaWave) {
                try {
                    jsonObject.put("direction", ((ChromaWave) effect).getDirection().ordinal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject.put("rate", ((ChromaWave) effect).getRate());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject.put("wavePattern", ((ChromaWave) effect).getWavePattern());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (effect instanceof ChromaStarlight) {
                jsonObject.put("rate", ((ChromaStarlight) effect).rate);
            }
            if (effect instanceof ChromaSpectrum) {
                jsonObject.put("rate", ((ChromaSpectrum) effect).rate);
            }
            if (effect instanceof ChromaBreathing) {
                jsonObject.put("rate", ((ChromaBreathing) effect).rate);
            }
            // The type name is replaced by a fixed literal that matches the branch in
            // createEffectFromDatabaseString.
            if (effect instanceof ChromaWaveDynamic) {
                effectName = "ChromaWaveDynamic";
                try {
                    jsonObject.put("direction", ((ChromaWaveDynamic) effect).getDirection().ordinal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An effect with an empty name, such as a ChromaOffEffect built from a colour array,
            // throws here. The outer catch then returns JSON without type or colors, which
            // createEffectFromDatabaseString reads back as null.
            if (TextUtils.isEmpty(effectName)) {
                throw new RuntimeException("not supported effect");
            }

            try {
                jsonObject.put("type", effectName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A single colour is written as a plain number, the shape the ChromaStatic branch
            // expects when reading back.
            for(int color: effect.getColors()) {
                try {
                    jsonObject.accumulate("colors", color);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
