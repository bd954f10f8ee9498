/*
 * Binds a section view model to a section layout made of a title text view, a tile RecyclerView
 * and a group button. Dirty bit 2 marks a new view model and bit 4 a full invalidation. After
 * either one, executeBindings reads the title, feeds the model's tiles to the list's TileAdapter,
 * and shows or hides the button according to the section's group mode. That pass needs a
 * SectionRefreshActions from the DataBindingComponent, so the constructor requires a component up
 * front.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ViewIds;
import app.section.refresh.SectionRefreshActions;
import app.tile.TileAdapter;
import app.ui2.WidgetData;
import app.util.ViewHelpers;

import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.ui.section.SectionView2;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class Section2BindingImpl extends ListBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * setVariable sets bit 2 for the view model and invalidateAll() sets bit 4; executeBindings()
     * tests both through mask 6. Starting at -1 leaves a rebind pending from construction.
     */
    public long dirtyFlags = -1L;

    public Section2BindingImpl(DataBindingComponent bindings, View root) {
        // Six slots: 0 is the root SectionView2, 1 the title, 2 the button, 3 the recycler view,
        // and 4 and 5 the section_header and section_title_count views from sViewsWithIds.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, null, sViewsWithIds));
    }

    private Section2BindingImpl(DataBindingComponent bindings, View root, Object[] bindingViews) {
        super(bindings, root, (AppCompatImageButton) bindingViews[2], (RecyclerView) bindingViews[3], (TextView) bindingViews[1]);
        // Fails at construction when no binding component was supplied, because executeBindings()
        // fetches SectionRefreshActions from it.
        ensureBindingComponentIsNotNull(SectionRefreshActions.class);
        ((SectionView2) bindingViews[0]).setTag(null);
        this.button.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        boolean result;
        if (15 == variable) {
            SectionRefreshActions sec = (SectionRefreshActions) variableValue;
            result = true;
        } else if (6 == variable) {
            viewModel = (WidgetData.SectionData) variableValue;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(6);
            requestRebind();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are snapshotted and cleared under the lock, so changes that arrive while views
            // are updated trigger a new pass.
            this.dirtyFlags = 0;
        }
        WidgetData.SectionData viewModel = this.viewModel;
        long sectionDirty = dirtyFlags & 6;
        String title = sectionDirty != 0 && viewModel != null ? viewModel.title : null;

        if (sectionDirty != 0) {
            SectionRefreshActions sec = mBindingComponent.getSectionRefreshActions();
            View v = this.button;
            // A null SectionRefreshActions from the component throws here, before any view of this
            // pass is updated.
            Objects.requireNonNull(sec);
            int visible;
            if (v != null) {
                Section sec2 = viewModel == null ? null : viewModel.widget;
                String groupMode = sec2 == null ? null : sec2.getGroupMode();
                // shown for "always", and for "ifEnough" once the section holds at least 3 tiles
                if (groupMode != null) {
                    switch (groupMode) {
                        case "ifEnough":
                            // viewModel cannot be null here, because a group mode can only have
                            // been found through viewModel.widget.
                            visible = (viewModel.tileDataList != null ? viewModel.tileDataList.size() : 0) >= 3 ? 0 : 8;
                            break;
                        case "always":
                            visible = 0;
                            break;
                        case "never":
                        default:
                            visible = 8;
                    }
                } else {
                    visible = 8;
                }
                v.setVisibility(visible);
            }

            SectionRefreshActions sec3 = mBindingComponent.getSectionRefreshActions();
            RecyclerView view = this.recyclerView;
            Objects.requireNonNull(sec3);
            ViewHelpers.ensureParameterNotNull(view, "view");
            RecyclerView.Adapter<?> adapter = view.getAdapter();
            // Tiles reach the list only when its adapter is a TileAdapter; with any other adapter,
            // or none, the list is left as it is. A null model submits null.
            if (adapter instanceof TileAdapter) {
                ((TileAdapter) adapter).submitList(viewModel != null ? viewModel.tileDataList : null);
            }
            TextViewBindingAdapter.setText(this.textView, title);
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
            // Bit 4 alone passes the mask in executeBindings(), so a full rebind refreshes the
            // title, list and button even when no view model has been set.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.section_header, 4);
        sViewsWithIds.put(ViewIds.section_title_count, 5);
    }
}
