// Stand-in for the unpublished com.jaydenxiao.common module: creates a class's type arguments.
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class TUtil {
    /** A new instance of the i-th type argument of o's superclass, or null when it has none. */
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
