/*
 * Builds a LaylaButtonMapping in two passes. A plain Gson pass fills the fields it can map
 * directly, then the id, the three press values and the "hold" key are reread as hex strings, and
 * each setter gets the first decoded byte. Hex parse errors are printed, and the partly set
 * mapping is still returned.
 */
package com.daltanor.audiocompanion.model;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class LaylaButtonMappingDeserializer implements JsonDeserializer<LaylaButtonMapping> {

    /**
     * Strips whitespace and every "0x", then turns each digit pair into a byte, e.g. "0xFF" gives
     * {-1}; an odd last digit is dropped by the halving.
     */
    public static byte[] StringToHex(String hex) {
        hex = hex.trim().replace("0x", "");
        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            String hexPair = hex.substring(i * 2, i * 2 + 2);
            bytes[i] = Integer.valueOf(hexPair, 16).byteValue();
        }
        return bytes;
    }
    @Override
    public LaylaButtonMapping deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson has no adapters registered, so this deserializer is not entered again for
        // the same object.
        LaylaButtonMapping mapping = new Gson()
                .fromJson(json.getAsJsonObject(), LaylaButtonMapping.class);
        try {
            // the button fields are stored as hex strings and need to be parsed separately
            mapping.setId(StringToHex(json.getAsJsonObject().get("id").getAsString())[0]);
            mapping.setPress1(StringToHex(json.getAsJsonObject().get("press1").getAsString())[0]);
            mapping.setPress2(StringToHex(json.getAsJsonObject().get("press2").getAsString())[0]);
            mapping.setPress3(StringToHex(json.getAsJsonObject().get("press3").getAsString())[0]);
            mapping.setPressHold(StringToHex(json.getAsJsonObject().get("hold").getAsString())[0]);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }

        return mapping;
    }
}
