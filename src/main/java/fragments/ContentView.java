/*
 * Base view that also shows content for an item within a coroutine scope, and releases.
 */
package fragments;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.feed2.ItemBase;



public interface ContentView<T, F extends ItemBase> extends BaseView {
    void showContent(CoroutineScope scope, T content, F item, Function0<Unit> onDone);

    void release();
}
