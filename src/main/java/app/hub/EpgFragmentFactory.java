/*
 * No-argument Kotlin function object that builds a new EpgFragment on every invoke; the shared
 * INSTANCE holds no state.
 */
package app.hub;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.alrelio.diamondcore.ui.epg.EpgFragment;

public final class EpgFragmentFactory extends Lambda implements Function0 {
    public static final EpgFragmentFactory INSTANCE = new EpgFragmentFactory();

    public EpgFragmentFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new EpgFragment();
    }
}
