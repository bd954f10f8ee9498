/*
 * Abstract data-binding base for a screen that holds a progress button, a recycler list, a
 * swipe-refresh container and a toolbar, plus a view model and an actions object that concrete
 * subclasses receive through the two abstract setters. The static inflate() delegates to
 * DataBindingUtil with the default binding component. It returns whichever concrete subclass the
 * data-binding mapper registers for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.resources4.LayoutIds;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lorrelio.NpvrDetailsViewModel;
import app.lorrelio.RecordSeriesActions;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;

public abstract class AbstractChannelListBinding extends ViewDataBinding {

    public static final int ZERO_INDEX;

    public final CircularProgressButton button;

    public final ColoredSwipeRefreshLayout swipeRefreshLayout;

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public NpvrDetailsViewModel viewModel;

    public RecordSeriesActions actions;

    public AbstractChannelListBinding(Object bindingComponent, View root, CircularProgressButton button,
                                      RecyclerView recyclerView, ColoredSwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        // 4 is the count of observable local fields that ViewDataBinding allocates listener slots
        // for in this binding.
        super(bindingComponent, root, 4);
        this.button = button;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    static {
        ZERO_INDEX = 0;
    }

    public abstract void setActions(RecordSeriesActions actions);

    public abstract void setViewModel(NpvrDetailsViewModel viewModel);


    /** Inflates npvr_fragment_details and binds it (the generated binding's inflate). */
    public static AbstractChannelListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from this method's signature, so the mapper's binding for
        // this layout must extend this class.
        return DataBindingUtil.inflate(inflater, LayoutIds.npvr_fragment_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
