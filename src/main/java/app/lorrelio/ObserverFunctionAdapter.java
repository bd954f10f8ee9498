/*
 * Wraps a no-argument Kotlin function as an up-navigation listener whose result is the function's
 * return value.
 */
package app.lorrelio;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverFunctionAdapter implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    public final Function0 function;

    public ObserverFunctionAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two adapters are equal when they wrap equal functions, which matches hashCode because
        // hashCode also uses the function's own hash.
        return (obj instanceof AppBarConfiguration.OnNavigateUpListener && obj instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate()) : false);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final boolean onNavigateUp() {
        // The function must return a non-null Boolean; any other value fails the cast or the
        // unboxing.
        return (Boolean) this.function.invoke();
    }
}
