/*
 * Parses a JSON array string into a List of the given class with Gson, building the element type
 * through ListOfTypeToken.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.ListOfTypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonArrayParser<T> {

    public List<T> parseArray(String response, Class<T> typeParameterClass) {

        Gson gson = new Gson();
        Type userListType = new ListOfTypeToken(typeParameterClass);

        return gson.fromJson(response, userListType);

    }
}
