/*
 * Static Gson helpers that turn a response string into an object or a list, returning null on null
 * input or a parse failure.
 */
package com.caldetec.wowcher.controllers;

import android.util.Log;

import com.caldetec.wowcher.model.categories.Categories;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonParser {
    public static Object parseJson(String response, Class cls) {
        if (response != null) {
            try {
                Gson gson = new Gson();
                Object data = gson.fromJson(response, cls);
                return data;
            } catch (Error e) {
                Log.e("JsonParser", e.toString());
            } catch (Exception ne) {
                Log.e("JsonParser", ne.toString());
            }
        }
        return null;
    }

    public static List parseJsonArray(String response, Class cls) {
        if (response != null) {
            try {
                Gson gson = new Gson();
                // The TypeToken fixes the element type as Categories for every call.
                List data = gson.fromJson(response, new TypeToken<List<Categories>>() {
                }.getType());
                return data;
            } catch (Exception ne) {
                Log.e("JsonParser", ne.toString());
            }
        }
        return null;
    }
}
