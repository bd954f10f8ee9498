/*
 * Shows a KeyValueData as a text row in the item_key_value_text layout. When a no-argument
 * listener is given, the whole row becomes clickable and shows a chevron. The item id comes from
 * the data's hash code, and matches compares the data by equality, so rows with equal data count
 * as the same item.
 */
package app.access.ui;

import android.view.View;

import app.groupadapter.Item;
import app.groupadapter.viewbinding.BaseListItem;
import app.resources7.LayoutIds;
import app.ui.databinding.AbstractValueBinding;
import app.ui.databinding.ItemKeyValueTextBindingImpl;
import app.util.ViewHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyValueItem extends BaseListItem<AbstractValueBinding> {

    public static final int DEFAULT_ID = 0;

    public final KeyValueData<String> data;

    public final Function0<Unit> listener;

    public KeyValueItem(KeyValueData<String> data, Function0<Unit> listener) {
        super(data.hashCode());
        ViewHelpers.ensureParameterNotNull(data, "data");
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void bind(AbstractValueBinding binding) {
        ViewHelpers.ensureParameterNotNull(binding, "viewBinding");
        binding.setValue(this.data);
        // executePendingBindings applies the new value at once rather than on a later frame, so a
        // recycled row does not briefly show the data it had before.
        binding.executePendingBindings();
        Function0<Unit> listener = this.listener;
        // Rows are recycled, so both branches set the chevron's visibility.
        if (listener == null) {
            // Clearing the listener and the clickable flag keeps a recycled row from invoking the
            // callback of the item it showed before.
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
            binding.chevronView.setVisibility(View.GONE);
            return;
        }
        binding.chevronView.setVisibility(View.VISIBLE);
        binding.getRoot().setOnClickListener(view -> listener.invoke());
    }

    @Override
    public final AbstractValueBinding initializeViewBinding(View view) {
        ViewHelpers.ensureParameterNotNull(view, "view");
        return new ItemKeyValueTextBindingImpl(null, view);
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.item_key_value_text;
    }

    @Override
    public final boolean matches(Item other) {
        ViewHelpers.ensureParameterNotNull(other, "other");
        return other instanceof KeyValueItem && this.data.equals(((KeyValueItem) other).data);
    }
}
