/*
 * Android data-binding base for a recordings screen. It keeps final references to the layout's
 * views, which a concrete subclass passes into the constructor, and two mutable variables,
 * presenter and viewModel, which subclasses fill through the abstract setters. The static inflate
 * builds the concrete binding from the layout resource with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.resources4.LayoutIds;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;
import com.alrelio.diamondcore.ui.npvr.NpvrQuotaBarView;

import app.lorrelio.NpvrMainViewModel;
import app.lorrelio.RecordSeriesActions;

// Base binding for the NPVR screen layout.
public abstract class NpvrBaseBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    /**
     * Not final and not set in this class, so it stays null until a subclass's setPresenter stores
     * it.
     */
    public RecordSeriesActions presenter;
    public final TextView footerText;
    public final CircularProgressButton primaryButton;
    public final NpvrQuotaBarView quotaBar;
    public final RecyclerView recordingsList;
    public final ConstraintLayout rootLayout;
    public final ColoredSwipeRefreshLayout refreshLayout;
    public final CircularProgressButton secondaryButton;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView messageText;
    public final CircularProgressButton retryButton;
    public final TextView titleText;
    /**
     * Starts null, like presenter, until a subclass's setViewModel stores it.
     */
    public NpvrMainViewModel viewModel;

    /**
     * Each view reference is assigned once here and cannot change afterwards, so every view must
     * already exist when the subclass calls this.
     */
    public NpvrBaseBinding(Object bindingComponent, View root, CircularProgressButton primaryButton, CircularProgressButton secondaryButton, CircularProgressButton retryButton, TextView titleText, TextView subtitleText, TextView messageText, TextView footerText, ConstraintLayout rootLayout, NpvrQuotaBarView quotaBar, RecyclerView recordingsList, ColoredSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(bindingComponent, root, 7);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.quotaBar = quotaBar;
        this.recordingsList = recordingsList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Only declared here; storing the value and refreshing the views is left to the subclass.
     */
    public abstract void setPresenter(RecordSeriesActions presenter);

    public abstract void setViewModel(NpvrMainViewModel viewModel);

    /** Inflates npvr_fragment_main and binds it (the generated binding's inflate). */
    public static NpvrBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return is cast to NpvrBaseBinding on return, so a layout whose binding is
        // another type fails here with a ClassCastException; passing root with attachToRoot false
        // only supplies layout params.
        return DataBindingUtil.inflate(inflater, LayoutIds.npvr_fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
