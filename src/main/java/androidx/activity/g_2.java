/*
 * A second multi-action Runnable built like d_2: run switches on y and casts z to the type each
 * branch needs. The branches mostly move focus, toggle progress views or refresh screens. Case 7
 * is the step d_2's app-start branch queues: it builds the trace gathered in C and logs it.
 */
package androidx.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.preference.b_2;
import androidx.recyclerview.widget.RecyclerView;

import bus.EventHub;

import com.dratarel.androidtvprogramguide.ProgramGuideGridView;
import com.dratarel.androidtvprogramguide.row.ProgramGuideRowGridView;
import com.google.firebase.perf.metrics.AppStartTrace;

import dispatch.ResultDispatcher;
import app.dispatch.ResultHolder;

import app.event.ParentalControlUpdatedEvent;

import app.feed.FeedScreen;

import guide.GuideFragment;

import info.MoreInfoFragment;

import java.util.Collections;

import metrics.ProcessState;
import metrics.TraceMetricProto;

import app.navigation2.NavigationActivity;

import app.protobuf.MessageBuilder;

import render.VideoRenderer;

import app.resources4.ViewIds;

import app.settings2.SettingsFragment;

import source.PendingTask;

import subscription.LoadingScreen;

import textfield.ClearTextIconDelegate;

import app.tile.TileHolder;

import app.util.ViewHelpers;

// Runs one of several posted actions; y selects the action, z is its target.
public final class g_2 implements Runnable {
    /**
     * Codes 0 to 12 have cases; any other value expects a LoadingScreen and hides its spinner.
     */
    public final int y;
    public final Object z;

    public g_2(Object obj, int i) {
        this.y = i;
        this.z = obj;
    }

    @Override
    public final void run() {
        String str = null;
        // Stays null unless case 11's list view is a leanback VerticalGridView.
        androidx.leanback.widget.VerticalGridView verticalGridView = null;
        // Item count for case 9; stays 0 when the pager has no adapter.
        int i = 0;
        switch (this.y) {
            case 0:
                h_2.a((h_2) this.z);
                return;
            case 1:
                ResultDispatcher.Listener listener = ((ResultHolder) this.z).listener;
                Collections.emptyList();
                listener.onResult();
                return;
            case 2:
                ProgramGuideGridView gridView = (ProgramGuideGridView) this.z;
                String guideTag = GuideFragment.TAG;
                gridView.requestFocus();
                return;
            case 3:
                ProgramGuideRowGridView rowGridView = (ProgramGuideRowGridView) this.z;
                int rowConstant = ProgramGuideRowGridView.n1;
                rowGridView.requestFocus();
                return;
            case 4:
                ((PendingTask) this.z).complete(null);
                return;
            case 5:
                VideoRenderer renderer = (VideoRenderer) this.z;
                renderer.pendingUpdate = true;
                renderer.update();
                return;
            case 6:
                ((ClearTextIconDelegate) this.z).animateIcon(true);
                return;
            case 7:
                AppStartTrace appStartTrace = (AppStartTrace) this.z;
                MessageBuilder.MessageBuilderFactory messageBuilderFactory = appStartTrace.C;
                // Builds everything added to C, including d_2's pre-draw subtraces, and logs it
                // with FOREGROUND_BACKGROUND.
                appStartTrace.z.log((TraceMetricProto) messageBuilderFactory.build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            case 8:
                NavigationActivity navigationActivity = (NavigationActivity) this.z;
                int initialTag = NavigationActivity.AnimationEndListener.initialTag;
                NavigationActivity.updateLoadingAnimation(navigationActivity, false);
                return;
            case 9:
                MoreInfoFragment moreInfoFragment = (MoreInfoFragment) this.z;
                int defaultPosition = MoreInfoFragment.DEFAULT_POSITION;
                // On the first page, focus goes to the button row when it has buttons, otherwise
                // the content is expanded and focused; the hint is then hidden and left focus from
                // the content leads to the forward button. On any other page the content is only
                // expanded.
                if (moreInfoFragment.getViewPager().getCurrentItem() == 0) {
                    HorizontalGridView buttonRow = moreInfoFragment.getButtonRow();
                    if (buttonRow != null) {
                        if (buttonRow.getChildCount() > 0) {
                            buttonRow.requestFocus();
                        } else {
                            moreInfoFragment.expandContent();
                            moreInfoFragment.getContentView().requestFocus();
                        }
                        RecyclerView.f_2 adapter = moreInfoFragment.getViewPager().getAdapter();
                        if (adapter != null) {
                            i = adapter.getItemCount();
                        }
                        // A non-empty pager adapter expands the content even when the button row
                        // took focus.
                        if (i > 0) {
                            moreInfoFragment.expandContent();
                        }
                        // 4 is View.INVISIBLE, so the hint keeps its layout space.
                        moreInfoFragment.getHintView().setVisibility(4);
                        moreInfoFragment.getContentView().setNextFocusLeftId(ViewIds.forwardButton);
                    }
                } else {
                    moreInfoFragment.expandContent();
                }
                // Runs on every path, including when the button row is null.
                moreInfoFragment.refreshState();
                return;
            case 10:
                ComponentActivity activity = (androidx.fragment.app.r_2) this.z;
                activity.getOnBackPressedDispatcher().b();
                return;
            case 11:
                b_2 fragment = (SettingsFragment) this.z;
                int defaultSelection = SettingsFragment.DEFAULT_SELECTION;
                // The event is posted first; then, if the list is a VerticalGridView, the
                // selection moves up one row, e.g. from 3 to 2.
                EventHub.getDefault().post(new ParentalControlUpdatedEvent());
                androidx.recyclerview.widget.RecyclerView listView = fragment.getListView();
                if (listView instanceof androidx.leanback.widget.VerticalGridView) {
                    verticalGridView = (androidx.leanback.widget.VerticalGridView) listView;
                }
                if (verticalGridView != null) {
                    verticalGridView.setSelectedPosition(verticalGridView.getSelectedPosition() - 1);
                    return;
                }
                return;
            case 12:
                TileHolder tileHolder = (TileHolder) this.z;
                View view = tileHolder.imageView;
                if (view != null) {
                    // The label needs the image's measured size, so before first layout the branch
                    // posts k_2 code 18 to the view and returns without setting a path.
                    if (!ViewCompat.isLaidOut(view)) {
                        view.post(new k_2(tileHolder, 18));
                        return;
                    }
                    FeedScreen feedScreen = tileHolder.presenter;
                    if (feedScreen != null) {
                        // With no presenter the path is set to null.
                        str = feedScreen.getLabel(tileHolder.getImageWidthPx(), tileHolder.getImageHeightPx());
                    }
                    tileHolder.setImagePath(str);
                    return;
                }
                return;
            default:
                LoadingScreen loadingScreen = (LoadingScreen) this.z;
                LoadingScreen.Companion companion = LoadingScreen.Companion;
                Object value = loadingScreen.spinner.getValue();
                ViewHelpers.setVisibleOrGone((ProgressBar) value, false);
                return;
        }
    }
}
