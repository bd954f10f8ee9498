/*
 * Base view that also shows one item's details, an empty state, and releases.
 */
package fragments;

import kotlinx.coroutines.CoroutineScope;


import app.feed2.ItemIdProvider;

public interface DetailView<T extends ItemIdProvider> extends BaseView {
    void showDetails(CoroutineScope scope, T item);

    void showEmpty();

    void release();
}
