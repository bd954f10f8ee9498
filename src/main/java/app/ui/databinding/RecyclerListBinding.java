/*
 * Plain view binding for a ConstraintLayout holding a RecyclerView list and a text view for the
 * empty state. The constructor just stores the three views, and getRoot() returns the layout.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView emptyView;

    public final RecyclerView listView;

    public RecyclerListBinding(ConstraintLayout rootView2, RecyclerView listView2, TextView emptyView2) {
        this.rootView = rootView2;
        this.listView = listView2;
        this.emptyView = emptyView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
