/*
 * RecyclerView adapter that shows recording items in one of four row layouts, chosen by each
 * item's kind. It binds every row to its item, the view model and one shared RecordSeriesActions.
 * The list is held by an AsyncListDiffer, which computes differences off the main thread and then
 * notifies this adapter. Every count, id, view type and bind reads differ.getCurrentList(), so new
 * data has to be submitted through the differ. Rows are inflated with data binding and held in
 * NpvrItemViewHolder.
 */
package app.lorrelio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;

import com.alrelio.diamondcore.npvr.model.Item;

import kotlin.jvm.internal.Intrinsics;

public final class NpvrItemAdapter extends RecyclerView.Adapter {

    public final NpvrViewModelBase viewModel;
    public final int seriesLayout;
    public final int programLayout;
    public final int emptyLayout;

    public NpvrItemAdapter(NpvrViewModelBase viewModel, int seriesLayout, int programLayout, int emptyLayout) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.seriesLayout = seriesLayout;
        this.programLayout = programLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so two equal items get the same id.
        return (long) differ.getCurrentList().get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Item.Companion.Kind kind = differ.getCurrentList().get(position).getKind();
        int b;
        // A null kind maps to type 0, which uses the header layout, the same as any kind not
        // listed below.
        if (kind==null) return 0;
        switch (kind) {
            case SERIES:
                b = 1;
                break;
            case PROGRAM:
                b = 2;
                break;
            case EMPTY:
                b = 3;
                break;
            default:
                b = 0;
                break;
        }
        return b;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layout;
        // Types 1 to 3 use the layouts given to the constructor, and type 0 or any other value
        // inflates the header layout.
        if (viewType==1) {
            layout = seriesLayout;

        } else if (viewType==2) {
            layout = programLayout;

        } else if (viewType==3) {
            layout = emptyLayout;
        } else {
            layout = LayoutIds.npvr_item_header_view;
        }
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026), layout, parent, false)");
        return new NpvrItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NpvrItemViewHolder holder2 = (NpvrItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        // Updated on every bind: in a 5-item list, binding position 4 sets it to false and any
        // other position sets it to true. The diff callback reads this flag.
        isNotLastItem = (position!=differ.getCurrentList().size() - 1);
        Object obj = differ.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "differ.currentList[position]");
        Item selectedItem = (Item) obj;
        NpvrViewModelBase viewModel = this.viewModel;
        RecordSeriesActions recordActions = this.handlers;
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(recordActions, "handlers");
        // setVariable sets nothing and returns false when the layout declares no variable with
        // that id. executePendingBindings then applies the values at once, so the row shows the
        // new item before it is drawn.
        holder2.binding.setVariable(18, selectedItem);
        holder2.binding.setVariable(54, viewModel);
        holder2.binding.setVariable(16, recordActions);
        holder2.binding.executePendingBindings();
    }

    /**
     * One instance shared by every row.
     */
    public final RecordSeriesActions handlers = new RecordSeriesActions();

    //** When an Item is no longer the last, the flag is updated and we
    //** then need to rebind.
    public boolean isNotLastItem = true;

    public final AsyncListDiffer<Item> differ = new AsyncListDiffer<>(this,
            new DiffUtil.ItemCallback<Item>() {
                @Override
                public boolean areContentsTheSame(Item oldItem, Item newItem) {
                    // While the flag is true, every pair counts as changed and the differ rebinds
                    // all rows. Contents are compared by equals only when the most recent bind was
                    // the last position.
                    return (isNotLastItem ?
                            false :
                            Intrinsics.areEqual(oldItem, newItem));
                }

                @Override
                public boolean areItemsTheSame(Item oldItem, Item newItem) {
                    // Every old item counts as the same as every new one, so the differ pairs
                    // items by position and reports changes and size differences rather than
                    // moves.
                    return true;
                }
            });
}
