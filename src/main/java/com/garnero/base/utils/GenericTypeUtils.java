package com.garnero.base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericTypeUtils {
    /**
     * The class of the type argument at index of a parameterized type, such as the generic
     * superclass of a subclass that names its type arguments concretely.
     */
    public static Class getGenericClass(Type type, int index) {
        return (Class) ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
