package com.app.itssky.mylibrary.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class LocalJsonResolutionUtils {

    /**
     * Reads a bare JSON array (no wrapping object) into a list; anything else throws.
     */
    public static <T> ArrayList<T> parseNoHeaderJArray(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // An empty array gives an empty list; each element is written back to text and parsed
        // alone.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GsonUtils.jsonToJavaBean(element.toString(), clazz));
        }
        return list;
    }
}
