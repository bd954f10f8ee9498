/*
 * Row presenter for section title rows. It inflates the section_header layout into a
 * SectionTitleViewHolder and, on bind, writes the SectionRow's section title into that holder's
 * title view.
 */
package app.tv.cards;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.RowPresenter;

import app.cardview.SectionRow;
import app.resources4.LayoutIds;

import app.details.SectionTitleViewHolder;

public final class SectionHeaderPresenter extends RowPresenter {
    public SectionHeaderPresenter() {
        // With no header presenter and no select effect, the row shows only its own title view and
        // gets no Leanback select effect.
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
    }

    @Override
    public final RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        // Inflates without attaching to the parent, as RecyclerView item views require; a null
        // parent fails the check above.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.section_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "sectionView");
        return new SectionTitleViewHolder(inflate);
    }

    @Override
    public final void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object obj) {
        String str;
        boolean z;
        SectionTitleViewHolder sectionTitleViewHolder;
        TextView textView;
        // Any item that isn't a SectionRow gets an error message and ends in the RuntimeException
        // below. A SectionRow leaves the message null and goes on to bind.
        if (obj instanceof SectionRow) {
            str = null;
        } else {
            str = "HeaderRowPresenter only support data items of type " + SectionRow.class.getName();
        }
        if (str == null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // If the holder isn't a SectionTitleViewHolder or has no title view, binding does
            // nothing.
            if (viewHolder instanceof SectionTitleViewHolder) {
                sectionTitleViewHolder = (SectionTitleViewHolder) viewHolder;
            } else {
                sectionTitleViewHolder = null;
            }
            if (sectionTitleViewHolder != null) {
                textView = sectionTitleViewHolder.titleView;
            } else {
                textView = null;
            }
            if (textView != null) {
                textView.setText(((SectionRow) obj).section.getTitle());
                return;
            }
            return;
        }
        throw new RuntimeException(str);
    }
}
