/*
 * Wraps a java.lang.reflect.Type together with its raw class and a cached hash. The protected
 * constructor reads T from the generic superclass of a subclass, while j and r wrap a Type or
 * Class they are given. Every path canonicalizes the type first, and equals and hashCode depend
 * only on that canonical type.
 */
package com.google.gson.b;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    final Class<? super T> atu;
    final int hashCode;
    final Type type;

    protected a() {
        this.type = q(getClass());
        this.atu = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    a(Type type) {
        this.type = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.atu = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Throws when the subclass extends a as a raw type, since no type argument can then be read;
     * otherwise the first actual type argument is used.
     */
    static Type q(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
    }

    public final Class<? super T> sX() {
        return this.atu;
    }

    public final Type getType() {
        return this.type;
    }

    public final int hashCode() {
        return this.hashCode;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof a) && $Gson$Types.equals(this.type, ((a) obj).type);
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public static a<?> j(Type type) {
        return new a(type);
    }

    public static <T> a<T> r(Class<T> cls) {
        return new a(cls);
    }
}
