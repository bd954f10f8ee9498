/*
 * Zero-argument Kotlin lambda that finds the expiration-or-availability TextView in a
 * ProgramInfoViewHolder's itemView. It backs that holder's lazy expirationView delegate, so the
 * lookup runs once.
 */
package app.details;

import android.widget.TextView;

import app.resources4.ViewIds;

public final class ExpirationProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ProgramInfoViewHolder holder;

    public ExpirationProvider(ProgramInfoViewHolder programInfoViewHolder) {
        super(0);
        this.holder = programInfoViewHolder;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.holder.itemView.findViewById(ViewIds.info_expiration_or_availability);
    }
}
