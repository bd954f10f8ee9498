package app.details;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.j1_2;

import core.R;

public final class SectionTitleViewHolder extends j1_2.b_2 {
    public TextView titleView;

    public SectionTitleViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.section_title);
        // titleView is null when the layout has no section_title view.
        titleView = (TextView) title;
    }
}
