package fragments;

import app.feed2.ItemBase;

import ao.o_2;

import br.d0_2;

/**
 * Extends BaseView, so implementers also handle progress and error display.
 */
public interface ContentView<T, F extends ItemBase> extends BaseView {
    void showContent(d0_2 scope, T content, F item, lo.a_2<o_2> onDone);

    void release();
}
