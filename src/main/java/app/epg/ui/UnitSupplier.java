/*
 * A Kotlin no-argument lambda that does nothing and returns Unit; the shared instance serves
 * wherever a Function0<Unit> is required.
 */
package app.epg.ui;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class UnitSupplier extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitSupplier instance = new UnitSupplier();

    public UnitSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
