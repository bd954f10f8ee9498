package app.access.ui;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.groupadapter.Section2;
import app.resources7.LayoutIds;
import app.ui.databinding.AbstractValueBinding;
import app.details.ClickHandler;
import app.util.ViewHelpers;

import base.VoidValue;

import functions.Callback0;

import listitem.BaseListItem;

import views.ViewHolderBase;

/**
 * List row showing a text KeyValueData. The row can be clicked only when a listener is given.
 */
public final class KeyValueItem extends BaseListItem {

    public static final int DEFAULT_ID = 0;

    public final KeyValueData<String> data;

    public final Callback0<VoidValue> listener;

    public KeyValueItem(KeyValueData<String> data, Callback0<VoidValue> listener) {
        ViewHelpers.checkNotNullParam(data, "data");
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void bind7(ViewHolderBase viewHolderBase) {
        AbstractValueBinding binding = (AbstractValueBinding) viewHolderBase;
        ViewHelpers.checkNotNullParam(binding, "viewBinding");
        binding.setData(this.data);
        binding.n();
        Callback0<VoidValue> listener = this.listener;
        // Rows are recycled, so both branches set the indicator's visibility. 8 is View.GONE and 0
        // is View.VISIBLE.
        if (listener == null) {
            binding.itemContainer.setClickable(false);
            binding.clickIndicator.setVisibility(8);
            return;
        }
        binding.clickIndicator.setVisibility(0);
        binding.itemContainer.setOnClickListener(new ClickHandler(this, 8));
    }

    @Override
    public final ViewHolderBase createBinding(View view) {
        ViewHelpers.checkNotNullParam(view, "view");
        int i = AbstractValueBinding.NO_INCLUDE_ID;
        DataBinderMapperImpl mapper = androidx.databinding.g_2.a;
        AbstractValueBinding bind = (AbstractValueBinding) ViewDataBinding.f(null, view, LayoutIds.item_key_value_text);
        ViewHelpers.checkNotNullWithMessage(bind, "bind(view)");
        return bind;
    }

    @Override
    public final long getItemId() {
        // The id is the data's hash. Rows with equal data share an id, and a change to key, value
        // or message changes the id.
        return (long) this.data.hashCode();
    }

    @Override
    public final int getLayoutRes() {
        return LayoutIds.item_key_value_text;
    }

    @Override
    public final boolean isContentEqual(Section2 other) {
        ViewHelpers.checkNotNullParam(other, "other");
        // other must be a KeyValueItem, or the cast throws ClassCastException.
        return ViewHelpers.equalsNullSafe(this.data, ((KeyValueItem) other).data);
    }
}
