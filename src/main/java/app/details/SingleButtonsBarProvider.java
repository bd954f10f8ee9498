/*
 * Zero-argument Kotlin lambda that finds the single buttons bar in a ProgramInfoViewHolder's
 * itemView. It backs singleButtonsBarLazy, so the lookup runs once, first from the holder's
 * constructor.
 */
package app.details;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;

import app.resources4.ViewIds;

public final class SingleButtonsBarProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ProgramInfoViewHolder holder;

    public SingleButtonsBarProvider(ProgramInfoViewHolder programInfoViewHolder) {
        super(0);
        this.holder = programInfoViewHolder;
    }

    @Override
    public final Object invoke() {
        return (ButtonsBarView) this.holder.itemView.findViewById(ViewIds.info_single_buttons_bar);
    }
}
