/*
 * Runtime description of List of the given class, for code that takes a java.lang.reflect.Type,
 * since erasure leaves no class literal for a parameterised List.
 */
package com.caldetec.wowcher.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListOfTypeToken implements ParameterizedType {

    private final Class<?> type;

    public ListOfTypeToken(Class<?> type) {
        this.type = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{type};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type with no owner.
        return null;
    }
}
