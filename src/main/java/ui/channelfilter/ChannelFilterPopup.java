/*
 * Dialog builder for the channel filter list: it inflates the popup layout and sets up its
 * RecyclerView with a vertical linear layout, exposing the list and presenter to the fragment.
 * setView is routed through setCustomView, so any view set either way gets the same setup.
 */
package ui.channelfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import app.ui2.AppDialogBuilder;

import filter2.FilterPresenter;

import org.jetbrains.annotations.NotNull;

public final class ChannelFilterPopup extends AppDialogBuilder {

    public android.content.Context context;
    public RecyclerView recyclerView;
    public FilterPresenter presenter;


    public ChannelFilterPopup(@NotNull android.content.Context context, int theme, FilterPresenter presenter) {
        super(context, theme);
        // context must be set before setCustomView runs, since the override uses it for the layout
        // manager.
        this.context = context;
        this.presenter = presenter;
        View view = (LayoutInflater.from(context)).inflate(LayoutIds.channel_list_filter_popup, null);
        this.setCustomView(view);
    }

    @NotNull
    @Override
    public final AppDialogBuilder setCustomView(@NotNull View view) {
        // The view must contain recycler_view, or the next line throws.
        recyclerView = view.findViewById(ViewIds.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);
        super.setCustomView(view);
        return this;
    }

    @NotNull
    @Override
    public final AlertDialog.Builder setView(@NotNull View view) {
        this.setCustomView(view);
        return this;
    }
}
