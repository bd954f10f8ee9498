/*
 * A LinearLayout that builds its children from an adapter once, at the moment the adapter is set.
 * For each item it creates a fresh view holder, adds that holder's view and binds the item by
 * position. Nothing is recycled and no change notification exists, so the layout shows new items
 * only when setAdapter is called again.
 */
package app.subscription.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class AdapterLayout<VH extends AdapterLayout.ViewHolder, T> extends LinearLayout {
    private Adapter2<VH, T> adapter;

    public final void setAdapter(Adapter2<VH, T> adapter2) {
        this.adapter = adapter2;
        // The old children are removed first, so passing null leaves the layout empty.
        removeAllViews();
        if (adapter2 != null) {
            int size = adapter2.items.size();
            for (int i = 0; i < size; i++) {
                VH createViewHolder = adapter2.createViewHolder(this);
                // The view is added before bindItem runs, so binding works on a view already
                // attached to this layout.
                addView(createViewHolder.itemView);
                adapter2.bindItem(createViewHolder, i);
            }
        }
    }

    public AdapterLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final Adapter2<VH, T> getAdapter() {
        return adapter;
    }

    public static abstract class Adapter2<VH extends ViewHolder, T> {
        public final List<T> items;

        public abstract void bindItem(VH vh, int i);

        public abstract VH createViewHolder(ViewGroup viewGroup);

        public Adapter2(List<? extends T> list) {
            this.items = (List<T>) list;
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }
}
