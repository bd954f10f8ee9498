package app.access.ui;

import android.view.View;

import app.groupadapter.Section2;
import app.resources7.LayoutIds;
import app.ui.databinding.AbstractLabelBinding;
import app.util.ViewHelpers;
import items.BaseListItem;
import viewbinding.ViewHolderBase;

/**
 * Row showing an EmptySectionData through item_empty_section.
 */
public final class EmptySectionItem extends BaseListItem {
    public final EmptySectionData section;

    public EmptySectionItem(EmptySectionData emptySectionData) {
        this.section = emptySectionData;
    }

    @Override
    public final long getItemId() {
        // The id is the data's hash, so two empty sections with the same text get the same item
        // id.
        return this.section.hashCode();
    }

    @Override
    public final int getLayoutRes() {
        return LayoutIds.item_empty_section;
    }

    @Override
    public final ViewHolderBase createViewHolder(View view) {
        ViewHelpers.ensureParameterNotNull(view, "view");
        AbstractLabelBinding bind = AbstractLabelBinding.bind(view);
        ViewHelpers.ensureExpressionNotNull(bind, "bind(view)");
        return bind;
    }

    @Override
    public final void bindViewBinding(ViewHolderBase viewBinding) {
        AbstractLabelBinding binding = (AbstractLabelBinding) viewBinding;
        ViewHelpers.ensureParameterNotNull(binding, "viewBinding");
        binding.setSection(this.section);
        // Binds the new section at once so a recycled row shows the right text immediately.
        binding.executePendingBindings();
    }

    @Override
    public final boolean matches(Section2 other) {
        ViewHelpers.ensureParameterNotNull(other, "other");
        // Items match when their data is equal. The cast assumes other is an EmptySectionItem.
        return ViewHelpers.nullSafeEquals(this.section, ((EmptySectionItem)other).section);
    }
}
