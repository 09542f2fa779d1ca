/*
 * Builds a LaylaSupportedDevice from JSON in two passes: a private Gson reads only the @Expose
 * fields, then the defaultMapping array is read with org.json and each of its elements is turned
 * into a LaylaButtonMapping.
 */
package com.daltanor.audiocompanion.model;

import com.google.gson.JsonParseException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaylaSupportedDeviceDeserializer implements JsonDeserializer<LaylaSupportedDevice> {

    @Override
    public LaylaSupportedDevice deserialize(JsonElement json, Type typeOfT,
                                            JsonDeserializationContext context) throws JsonParseException {
        // A new Gson that honours only @Expose annotations is built on every call.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();

        LaylaSupportedDevice result = gson.fromJson(json.getAsJsonObject(),LaylaSupportedDevice.class);
        try {
            // Handle default mapping construction
            JSONObject jsonObject = new JSONObject(json.getAsJsonObject().toString());
            JSONArray businessBranches = jsonObject.getJSONArray("defaultMapping");
            // Any list already set is replaced, so the result holds only the mappings parsed
            // below, in array order.
            result.setDefaultMapping(new ArrayList<>());
            for (int i =0; i < businessBranches.length(); i++) {
                JSONObject branch = businessBranches.getJSONObject(i);
                LaylaButtonMapping mapping = LaylaButtonMapping.Companion.createInstanceFromJson(branch.toString());

                result.getDefaultMapping().add(mapping);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
