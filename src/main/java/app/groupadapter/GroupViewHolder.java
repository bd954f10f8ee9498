package app.groupadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that forwards clicks and long clicks to the listeners of the bound item.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null after unbind.
     */
    public Item item;

    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public View.OnClickListener viewClickListener = new View.OnClickListener() {
        public final void onClick(final View view) {
            if (clickListener != null) {
                // Clicks while the holder has no adapter position,
                // such as during removal, are ignored.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(item, view);
                }
            }
        }
    };

    public View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
        public final boolean onLongClick(final View view) {
            if (longClickListener != null) {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Without a listener or a position this returns false, leaving the long click
                    // unhandled.
                    return longClickListener.onItemLongClick();
                }
            }
            return false;
        }
    };


    public GroupViewHolder(final View itemView) {
        super(itemView);
    }
}
