/*
 * Gson adapter that writes a Boolean as a JSON literal and reads one leniently, by the form of the
 * primitive.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.serialize;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads a boolean sent as true/false, 1/0 or "1"/"0"/"true"/"false"; writes it as true/false.
 */
@Keep
public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Numbers are truncated to int first, so 0.5 reads as 0 and gives false, while 2 or -1
            // give true.
            return primitive.getAsInt() != 0;
        }
        String value = primitive.getAsString().trim();
        // Any other string, such as "yes" or "2", gives false.
        return value.equals("1") || value.equalsIgnoreCase("true");
    }
}
