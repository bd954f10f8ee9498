/*
 * Builds a new default Moshi on each invoke; AppConfigRepository wraps it in a lazy, so each
 * repository builds only one.
 */
package app.auth.api;

import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoshiProvider extends Lambda<Moshi> implements Function0<Moshi> {
    public static final MoshiProvider INSTANCE = new MoshiProvider();

    public MoshiProvider() {
        super(0);
    }

    @Override
    public final Moshi invoke() {
        return new Moshi.Builder().build();
    }
}
