/*
 * Binds a section list screen to a SectionViewModel, so that a tile recycler, a swipe-to-refresh
 * layout and the activity's action bar title all follow one LiveData of Resource<SectionData>.
 * Setters and LiveData callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits under the lock and redraws the views from
 * the current resource value. The refresh listener wraps this binding as its ActionCallback, and
 * its onConfirm starts a coroutine in the view model's scope to refresh the section.
 */
package app.binding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.result2.Resource;
import app.tile.TileAdapter;
import app.ui.listeners.ActionClickListener;
import app.ui2.WidgetData;
import app.ui4.SectionRefreshCoroutineKt;
import app.ui4.SectionScreenBinder;
import app.ui4.SectionViewModel;
import app.util.ViewHelpers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;

import java.util.List;
import java.util.Objects;

import tile.TileData;

public final class MoreActivity2BindingImpl extends AbstractListBinding implements ActionClickListener.ActionCallback {

    /**
     * Bit 1 marks a new resultsView value, bit 2 a replaced view model, and bit 4 the full pass
     * from invalidateAll(). The constructor's invalidateAll() replaces the -1 with 4, which mask 7
     * in executeBindings() still covers, so the first pass reads everything.
     */
    public long dirtyFlags = -1;

    /**
     * Created once with this binding as callback and id 1, and attached to the swipe layout only
     * on a pass with bit 4 set.
     */
    public final ActionClickListener refreshListener;

    public MoreActivity2BindingImpl(DataBindingComponent bindings, View root) {
        // Four view slots are mapped: 0 the CoordinatorLayout root, 1 the toolbar, 2 the swipe
        // layout and 3 the recycler, matching the casts in the private constructor.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, null));
    }

    private MoreActivity2BindingImpl(DataBindingComponent bindings, View root, Object[] bindingViews) {
        super(bindings, root,
                (RecyclerView) bindingViews[3], (ColoredSwipeRefreshLayout) bindingViews[2],
                (Toolbar) bindingViews[1]);
        // Fails at construction if the binding component supplies no SectionScreenBinder, which
        // executeBindings() fetches three times on every pass that reads results.
        ensureBindingComponentIsNotNull(SectionScreenBinder.class);
        ((CoordinatorLayout) bindingViews[0]).setTag(null);

        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.toolbar.setTag(null);

        // Tagging the root with this binding lets the data binding library look the binding up
        // again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        refreshListener = new ActionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The view model is stored but not observed itself, so a rebind follows only from replacing it
     * (bit 2) or from a resultsView change (bit 1). Id 22 is the same variable id that
     * setVariable() dispatches on.
     */
    @Override
    public void setViewModel(SectionViewModel sectionViewModel) {
        this.viewModel = sectionViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Any variable id other than 22 is not handled here and returns false.
        if (22 == variable) {
            setViewModel((SectionViewModel) variableValue);
            return true;
        }
        return false;
    }

    /**
     * Does nothing while no view model is set; otherwise refreshSection runs in the view model's
     * own coroutine scope with default start.
     */
    @Override
    public void onConfirm() {
        SectionViewModel viewModel = this.viewModel;
        boolean matched = viewModel != null;
        if (matched) {
            Objects.requireNonNull(viewModel);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SectionRefreshCoroutineKt.refreshSection(viewModel, continuation));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionViewModel viewModel = this.viewModel;
        long resultsDirty = dirtyFlags & 7;
        Resource<WidgetData.SectionData> value;
        if (resultsDirty != 0) {
            LiveData<Resource<WidgetData.SectionData>> resultsView = (viewModel != null) ? viewModel.resultsView : null;
            // Re-registering local id 0 moves the observer to the current view model's LiveData,
            // or to none when there is no view model; later changes arrive through onFieldChange
            // case 0.
            updateLiveDataRegistration(0, resultsView);
            value = (resultsView != null) ? resultsView.getValue() : null;
        } else {
            value = null;
        }
        if (resultsDirty != 0) {
            SectionScreenBinder sec = mBindingComponent.getSectionScreenBinder();
            RecyclerView v = this.recyclerView;
            Objects.requireNonNull(sec);
            RecyclerView.Adapter<?> adapter = v != null ? v.getAdapter() : null;
            // Tiles are submitted only for a Success with non-null data and a non-null tile list.
            // Loading, any other result or a null value leave the adapter's current list in place,
            // and an adapter that is not a TileAdapter is never touched.
            if (adapter instanceof TileAdapter && value != null) {
                WidgetData.SectionData data = value instanceof Resource.Success ? (WidgetData.SectionData) ((Resource.Success<WidgetData.SectionData>) value).getData() : null;
                if (data != null) {
                    List<TileData> tiles = data.tileDataList;
                    if (tiles != null) {
                        ((TileAdapter) adapter).submitList(tiles);
                    }
                }
            }

            SectionScreenBinder sec2 = mBindingComponent.getSectionScreenBinder();
            ColoredSwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
            Objects.requireNonNull(sec2);
            if (refreshLayout != null) {
                // The spinner runs only for Resource.Loading; a null value or any other result
                // stops it.
                refreshLayout.setRefreshing(value != null && value instanceof Resource.Loading);
            }

            SectionScreenBinder sec3 = mBindingComponent.getSectionScreenBinder();
            View toolbarView = this.toolbar;
            Objects.requireNonNull(sec3);
            if (toolbarView != null) {
                Context context = toolbarView.getContext();
                if (context != null) {
                    AppCompatActivity activity = ViewHelpers.findActivity(context);
                    if (activity != null) {
                        ActionBar supportActionBar = activity.getSupportActionBar();
                        // the title is left untouched while the section is loading
                        if (supportActionBar != null && !(value != null && value instanceof Resource.Loading)) {
                            // A Success without data, an error or a null value all give a null
                            // title here and clear the action bar title.
                            WidgetData.SectionData data = value instanceof Resource.Success ? (WidgetData.SectionData) ((Resource.Success<WidgetData.SectionData>) value).getData() : null;
                            String title = data != null ? data.title : null;

                            // Example: title "Movies" with 12 tiles becomes "Movies (12)", and the
                            // span from append() covers only the "(12)" part, drawn at 75% size.
                            if (title == null) {
                                supportActionBar.setTitle((CharSequence) null);
                            } else {
                                List<TileData> tiles = data.tileDataList;
                                // A missing tile list counts as 0, giving "Title (0)".
                                int count = tiles != null ? tiles.size() : 0;
                                supportActionBar.setTitle(new SpannableStringBuilder(title).append(' ')
                                        .append("(" + count + ")", new RelativeSizeSpan(0.75f), 33));
                            }
                        }
                    }
                }
            }
        }
        // Bit 4 is set only by invalidateAll(), so the refresh listener is attached on that pass
        // and left as is on later ones.
        if ((dirtyFlags & 4) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeResults((LiveData<?>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeResults(LiveData<?> object, int fieldId) {
        // Only field id 0 counts as a change; any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

}
