/*
 * Row holder for a section header that finds its section_title TextView once, at construction.
 * titleView is null when the layout lacks that id.
 */
package app.details;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.RowPresenter;

import core.R;

public final class SectionTitleViewHolder extends RowPresenter.ViewHolder {
    public TextView titleView;

    public SectionTitleViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.section_title);
        titleView = (TextView) title;
    }
}
