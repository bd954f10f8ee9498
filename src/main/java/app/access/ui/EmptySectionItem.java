/*
 * Renders an EmptySectionData as a row in the group adapter. The data's hash is the item id, both
 * in the constructor and in getItemId. bind hands the data to the label binding. matches compares
 * items by data equality, so the adapter can recognise the same placeholder across updates.
 */
package app.access.ui;

import android.view.View;

import app.groupadapter.Item;
import app.resources7.LayoutIds;
import app.ui.databinding.AbstractLabelBinding;
import app.util.ViewHelpers;
import app.groupadapter.viewbinding.BaseListItem;
import app.ui.databinding.ItemEmptySectionBindingImpl;

public final class EmptySectionItem extends BaseListItem<AbstractLabelBinding> {
    public final EmptySectionData section;

    public EmptySectionItem(EmptySectionData emptySectionData) {
        super(emptySectionData.hashCode());
        this.section = emptySectionData;
    }

    @Override
    public final long getItemId() {
        // Equal texts give equal ids, so two placeholders with the same text share one id.
        return this.section.hashCode();
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.item_empty_section;
    }

    @Override
    public final AbstractLabelBinding initializeViewBinding(View view) {
        ViewHelpers.ensureParameterNotNull(view, "view");
        return new ItemEmptySectionBindingImpl(null, view);
    }

    @Override
    public final void bind(AbstractLabelBinding binding) {
        ViewHelpers.ensureParameterNotNull(binding, "viewBinding");
        binding.setLabel(this.section);
        binding.executePendingBindings();
    }

    @Override
    public final boolean matches(Item other) {
        ViewHelpers.ensureParameterNotNull(other, "other");
        // An item of any other type never matches, even if it has the same id.
        return other instanceof EmptySectionItem && ViewHelpers.nullSafeEquals(this.section, ((EmptySectionItem) other).section);
    }
}
