/*
 * Abstract data-binding base for a list screen that exposes a recycler view, a swipe-refresh
 * container and a toolbar, with a section view model that concrete bindings set through
 * setViewModel. Its constructor declares one observable local field to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui4.SectionViewModel;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;

public abstract class AbstractListBinding extends ViewDataBinding {

    public SectionViewModel viewModel;
    public final ColoredSwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public AbstractListBinding(Object bindingComponent, View root, RecyclerView recyclerView,
                               ColoredSwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SectionViewModel sectionViewModel);
}
