/*
 * Forwards a tap on a row to the adapter's listener, passing the index fixed when the click
 * listener was built during binding.
 */
package app.resources;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PayOptionClickListener implements View.OnClickListener {
    public final PayOptionAdapter adapter;
    /**
     * Index set once in the constructor and never updated, so it reflects the row's place at bind
     * time.
     */
    public final int position;

    @Override 
    public final void onClick(View view) {
        PayOptionAdapter payOptionAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(payOptionAdapter, "this$0");
        payOptionAdapter.listener.onSelectedOption(position);
    }

    public PayOptionClickListener(PayOptionAdapter payOptionAdapter, int position) {
        this.adapter = payOptionAdapter;
        this.position = position;
    }
}
