/*
 * Turns JSON text into an object of a given class through one shared Gson instance.
 */
package com.app.itssky.mylibrary.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToJavaBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
