package app.reflect;

import app.reflect.internal.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Captures a full generic type at runtime. Two tokens are equal when their canonical types match,
 * whatever raw type or subclass created them.
 */
public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    /**
     * Construct a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    public TypeToken() {
        // An anonymous subclass keeps its type argument in the generic superclass, which survives
        // erasure.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // Only direct subclasses qualify. A deeper subclass has a different raw superclass and
            // reaches the final throw.
            if (parameterized.getRawType() == TypeToken.class) {
                this.type = Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = (Class<? super T>) Types.getRawType(type);
                // The hash is computed once from the canonical type, so equal tokens share it.
                this.hash = type.hashCode();
                return;
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; "
                    + "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    /**
     * Constructs a new type literal for the given type.
     */
    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        this.type = Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?>
                && Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return Types.typeToString(type);
    }
}
