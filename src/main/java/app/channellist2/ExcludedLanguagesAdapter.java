/*
 * Shows ExcludedLanguage rows in a RecyclerView, using ListAdapter's background diffing.
 * DIFF_CALLBACK treats two rows as the same item when their ISO codes match. It treats them as
 * unchanged only when code, display name and excluded flag all match. Stable ids come from the ISO
 * code's hash. Each bound row gets a throttled click listener that runs
 * ToggleExcludedLanguageAction. That action flips and saves the language's flag, then posts
 * ExcludedLanguagesUpdated.
 */
package app.channellist2;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.ExcludedLanguage;
import app.resources4.LayoutIds;
import app.util.ViewHelpers;

public final class ExcludedLanguagesAdapter extends ListAdapter {
    /**
     * Both callback methods cast their arguments to ExcludedLanguage, so any other item type
     * throws ClassCastException.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object changeBundle, Object newItem) {
            ExcludedLanguage oldItem = (ExcludedLanguage) changeBundle;
            ExcludedLanguage newItem2 = (ExcludedLanguage) newItem;
            // Items count as the same when the ISO code
            // matches.
            if (Intrinsics.areEqual(oldItem.iso, newItem2.iso)) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Contents match only when the ISO code, display name and excluded flag all match.
            return Intrinsics.areEqual(((ExcludedLanguage) oldItem).iso, ((ExcludedLanguage) newItem).iso) && Intrinsics.areEqual(((ExcludedLanguage) oldItem).getDisplayName(), ((ExcludedLanguage) newItem).getDisplayName()) && ((ExcludedLanguage) oldItem).excluded == ((ExcludedLanguage) newItem).excluded;
        }
    };
    /**
     * The adapter has one view type. getItemViewType returns this layout id, and
     * onCreateViewHolder then inflates it.
     */
    public int layoutId;

    @Override
    public final long getItemId(int i) {
        // The stable id is iso.hashCode() widened to long, so a row keeps its id when the list is
        // reordered. iso must be non-null here.
        return (long) ((ExcludedLanguage) getCurrentList().get(i)).iso.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExcludedLanguageViewHolder excludedLanguageViewHolder = (ExcludedLanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(excludedLanguageViewHolder, "holder");
        Object item = getCurrentList().get(i);
        Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        ExcludedLanguage excludedLanguage = (ExcludedLanguage) item;
        // Binding variable 19 receives the language. Applying it at once means the row is never
        // drawn with a previous item's data.
        excludedLanguageViewHolder.binding.setVariable(19, excludedLanguage);
        excludedLanguageViewHolder.binding.executePendingBindings();
        View root = excludedLanguageViewHolder.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Each bind installs a new listener tied to this item. A reused row therefore toggles the
        // language it now shows, not the one it showed before.
        ViewHelpers.setThrottledClickListener(root, new ToggleExcludedLanguageAction(excludedLanguage));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is the layout id to inflate. No binding component is passed.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), i, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "binding");
        return new ExcludedLanguageViewHolder(inflate);
    }

    @Override
    public final int getItemViewType(int i) {
        return this.layoutId;
    }

    public ExcludedLanguagesAdapter() {
        super(DIFF_CALLBACK);
        // Stable ids must be enabled before any observer registers with the adapter, or
        // RecyclerView throws IllegalStateException, so this is done in the constructor.
        setHasStableIds(true);
        this.layoutId = LayoutIds.excluded_languages_item;
    }
}
