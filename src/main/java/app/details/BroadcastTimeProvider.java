/*
 * Zero-argument Kotlin lambda that finds the broadcast-time TextView in a ProgramInfoViewHolder's
 * itemView. That holder wraps it in a lazy delegate, so the lookup runs once.
 */
package app.details;

import android.widget.TextView;

import app.resources4.ViewIds;

public final class BroadcastTimeProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ProgramInfoViewHolder holder;

    public BroadcastTimeProvider(ProgramInfoViewHolder programInfoViewHolder) {
        super(0);
        this.holder = programInfoViewHolder;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.holder.itemView.findViewById(ViewIds.info_broadcast_time);
    }
}
