package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.RowPresenter;

import app.moreinfo.BindingViewHolder;
import app.ui2.ObjectFactory;
import hub.ItemRow;

/**
 * Presents the rows of a leanback list whose rows each carry one item ({@link ItemRow}): the
 * row view is inflated with its data binding from the layout the adapter was made with, the
 * binding shows the row's item (variable 6) and {@link #bind} sets the row's listeners. The layout
 * id is the adapter's view type.
 */
public abstract class ListAdapter extends RowPresenter {
    public final int layoutId;

    public ListAdapter(int layoutId) {
        this.layoutId = layoutId;
        // The rows are plain item views: no header and no dimming when not selected.
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false, new ObjectFactory());
        return new BindingViewHolder(binding);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object row) {
        super.onBindRowViewHolder(holder, row);
        Object item = row instanceof ItemRow ? ((ItemRow) row).getItem() : row;
        ViewDataBinding binding = ((BindingViewHolder) holder).binding;
        binding.setVariable(6, item);
        binding.executePendingBindings();
        bind(item, holder);
    }

    /** Fills the row view of holder from the item data. */
    public abstract void bind(Object data, RowPresenter.ViewHolder holder);

    public int getViewType() {
        return layoutId;
    }
}
