/*
 * Shows a list of styled text rows, one per payment option, and reports a tapped row's index to a
 * PayOptionListener. onCreateViewHolder inflates a row layout, and onBindViewHolder puts the
 * Spannable at that index into the row's title view and attaches a PayOptionClickListener holding
 * the index. The items list is public and starts empty, so nothing shows until a caller replaces
 * it.
 */
package app.resources;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PayOptionAdapter extends RecyclerView.Adapter {
    public final PayOptionListener listener;
    /**
     * Until replaced, getItemCount returns zero and no row is bound; assigning a new list does not
     * redraw by itself, because RecyclerView rebinds only after being notified of the change.
     */
    public List<? extends Spannable> items = new ArrayList<>();

    public interface PayOptionListener {
        void onSelectedOption(int position);
    }

    public static final class PayOptionViewHolder extends RecyclerView.ViewHolder {
        public PayOptionViewHolder(View view) {
            super(view);
        }
    }

    public PayOptionAdapter(PayOptionListener payOptionListener) {
        Intrinsics.checkNotNullParameter(payOptionListener, "listener");
        this.listener = payOptionListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayOptionViewHolder payOptionViewHolder = (PayOptionViewHolder) holder;
        Intrinsics.checkNotNullParameter(payOptionViewHolder, "holder");
        Spannable spannable = (Spannable) this.items.get(position);
        Intrinsics.checkNotNullParameter(spannable, "item");
        ((TextView) payOptionViewHolder.itemView.findViewById(ViewIds.pay_option_title)).setText(spannable);
        // The index is captured when the row is bound, so if items change without the rows being
        // rebound, a tap reports the index the row had at bind time.
        payOptionViewHolder.itemView.setOnClickListener(new PayOptionClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout parameters of the row be resolved.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.pay_option_view, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …tion_view, parent, false)");
        return new PayOptionViewHolder(inflate);
    }
}
