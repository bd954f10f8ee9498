/*
 * Kotlin function object that takes a numeric argument, narrows it to a byte and formats it with
 * String.format.
 */
package app.auth.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteHexFormatter extends Lambda implements Function1 {
    public static final ByteHexFormatter instance = new ByteHexFormatter();

    public ByteHexFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return String.format("", ((Number) obj).byteValue());
    }
}
