/*
 * Leanback row presenter that shows an avenue row through data binding. createRowViewHolder
 * inflates the empty_avenue layout, passing the ObjectFactory as the binding component, and keeps
 * the binding in a BindingViewHolder; onBindRowViewHolder later sets the item's avenue on binding
 * variable 6 and applies it at once. Unbinding adds nothing beyond the base class.
 */
package app.ui.header;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.RowPresenter;


import app.resources4.LayoutIds;

import app.ui2.ObjectFactory;

import app.sections.AvenueItem;

import app.moreinfo.BindingViewHolder;

public final class HeaderRowPresenter extends RowPresenter {
    public final ObjectFactory viewModel;

    public HeaderRowPresenter(ObjectFactory viewModel) {
        this.viewModel = viewModel;
        // No header presenter, so the row draws no separate header view; selection dimming is
        // turned off as well.
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
    }

    @Override
    protected final RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because the row container adds the view itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, LayoutIds.empty_avenue, viewGroup, false, this.viewModel);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "binding");
        // The holder keeps the binding so that onBindRowViewHolder can push the avenue into it later.
        return new BindingViewHolder(viewDataBinding);
    }

    @Override
    protected final void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object obj) {
        super.onBindRowViewHolder(viewHolder, obj);
        // Any item other than an AvenueItem fails fast with a RuntimeException instead of binding
        // partial data.
        if (!(obj instanceof AvenueItem)) {
            throw new RuntimeException("HeaderRowPresenter only support data items of type " + AvenueItem.class.getName());
        }
        BindingViewHolder bindingViewHolder = null;
        // Holders of another type, or with no binding, are left as they are.
        if (viewHolder instanceof BindingViewHolder) {
            bindingViewHolder = (BindingViewHolder) viewHolder;
        }
        if (bindingViewHolder == null) {
            return;
        }
        ViewDataBinding viewDataBinding = bindingViewHolder.binding;
        if (viewDataBinding == null) {
            return;
        }
        viewDataBinding.setVariable(6, ((AvenueItem) obj).avenue);
        // Applies the new avenue now rather than on the next frame, so a recycled row does not
        // briefly show the previous one.
        viewDataBinding.executePendingBindings();
    }

    @Override
    protected final void onUnbindRowViewHolder(RowPresenter.ViewHolder viewHolder) {
        super.onUnbindRowViewHolder(viewHolder);
    }
}
