// Replacement for Firebase Realtime Database (local JSON file): an immutable view of one node of
// the JSON tree. An absent node has a null value, and its children are absent too.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public DataSnapshot child(String key) {
        JsonElement current = node;
        for (String part : key.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            current = current != null && current.isJsonObject() ? current.getAsJsonObject().get(part) : null;
        }
        return new DataSnapshot(current);
    }

    /**
     * Boolean, Long (a number written without a fraction or exponent), Double (other numbers), String, Map for an object, List
     * for an array, or null when the node is absent.
     */
    public Object getValue() {
        return toValue(node);
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException tooLarge) {
                    // falls through to Double
                }
            }
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
