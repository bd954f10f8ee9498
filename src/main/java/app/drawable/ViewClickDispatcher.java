/*
 * Routes clicks from many screens through one listener. The type chooses a branch, and the target
 * is cast to that branch's owner, which then shows a confirmation dialog, starts an activity, goes
 * back, navigates or notifies a listener. Only type 11 uses the clicked view, forwarding it to the
 * remote control screen; every other branch acts on the target alone. Most branches first check
 * the target for null, so a null target throws before any action.
 */
package app.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.card.DialogClickHandler;
import filtering.BaseFilterFragment;
import app.resources4.StringResources;
import app.resources7.ResourceIds2;
import app.ui2.AppDialogBuilder;
import rating.RatingListener;
import ui.channelfilter.ChannelFilterListener;

import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import com.alrelio.diamondcore.ui.channellist.ChannelListView;
import com.alrelio.diamondcore.ui.channellist.ExcludedLanguagesActivity;
import com.alrelio.diamondcore.ui.npvr.NpvrActivity;
import com.alrelio.diamondcore.ui.player.PlayerControlsView2;
import com.alrelio.diamondcore.ui.rating.RatingView;
import com.alrelio.diamondcore.ui.section.SectionView2;
import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity;
import com.alrelio.player.ui.PlayerControlsView;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshForgottenPasswordStepLoginFragment;
import com.alrelio.wifimeshlib.ui.dashboard.MeshRenamePodFragment;


/**
 * This is the shared view click listener. The target must match the type's cast or the click
 * throws ClassCastException, and every type above 14 (and types 0, 1 and 2, which no caller uses) goes
 * to the rename branch.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Values 3 to 14 each have their own case.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 3: {
                ButtonsBarView buttonsBarView = (ButtonsBarView) this.target;
                Intrinsics.checkNotNullParameter(buttonsBarView, "this$0");
                Context context2 = buttonsBarView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                // This click only builds and shows the confirmation dialog. Confirming hands
                // control to a DialogClickHandler built with type 0 over the same bar view, and
                // the cancel button just closes the dialog.
                AppDialogBuilder dialogBuilder = new AppDialogBuilder(context2);
                dialogBuilder.setTitleRes(StringResources.s_record_delete_confirmation_title);
                dialogBuilder.setMessageRes(StringResources.s_record_delete_confirmation_message);
                dialogBuilder.withCancelButton();
                dialogBuilder.setPositiveButton(buttonsBarView.getContext().getString(StringResources.s_common_ok), new DialogClickHandler(buttonsBarView, 0)).show();
                return;
            }
            case 4: {
                // The target is the Activity itself and serves as both the launch context and the
                // starter of NpvrActivity.
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                activity.startActivity(new Intent(activity, NpvrActivity.class));
                return;
            }
            case 5: {
                ChannelListView channelListView = (ChannelListView) this.target;
                Intrinsics.checkNotNullParameter(channelListView, "this$0");
                // Without a filter listener the click does nothing. Otherwise the view's current
                // filter type is passed along.
                ChannelFilterListener listener = channelListView.getFilterListener();
                if (listener != null) {
                    listener.onFilterClicked(channelListView.getFilterType());
                }
                return;
            }
            case 6: {
                ExcludedLanguagesActivity excludedLanguagesActivity = (ExcludedLanguagesActivity) this.target;
                ExcludedLanguagesActivity.Companion companion = ExcludedLanguagesActivity.Companion;
                Intrinsics.checkNotNullParameter(excludedLanguagesActivity, "this$0");
                // Going through the back-pressed dispatcher lets any registered back callbacks
                // handle the press before the activity's default back behaviour.
                excludedLanguagesActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 7: {
                BaseFilterFragment baseFilterFragment = (BaseFilterFragment) this.target;
                Intrinsics.checkNotNullParameter(baseFilterFragment, "this$0");
                baseFilterFragment.reloadItems();
                return;
            }
            case 8: {
                PlayerControlsView2 playerControlsView2 = (PlayerControlsView2) this.target;
                Intrinsics.checkNotNullParameter(playerControlsView2, "this$0");
                // A missing listener makes the click a no-op.
                PlayerControlsView2.Listener listener = playerControlsView2.getListener();
                if (listener != null) {
                    listener.onActionClicked();
                }
                return;
            }
            case 9: {
                RatingView ratingView = (RatingView) this.target;
                Intrinsics.checkNotNullParameter(ratingView, "this$0");
                RatingListener ratingListener = ratingView.getRatingListener();
                if (ratingListener != null) {
                    ratingListener.onRated();
                }
                // The view toggles back whether or not a listener was notified.
                ratingView.toggleTransition();
                return;
            }
            case 10:
                // Unlike the other cases, this one hands the target straight to the companion
                // helper without first checking it for null.
                SectionView2.Companion.postRecyclerRefresh((SectionView2) this.target);
                return;
            case 11: {
                EvveraRemoteControlActivity remoteControlActivity = (EvveraRemoteControlActivity) this.target;
                Intrinsics.checkNotNullParameter(remoteControlActivity, "this$0");
                // The clicked view itself is forwarded, so one listener can serve several key
                // buttons and the activity tells them apart by the view.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                remoteControlActivity.onKeyClicked(view);
                return;
            }
            case 12: {
                PlayerControlsView playerControlsView = (PlayerControlsView) this.target;
                Intrinsics.checkNotNullParameter(playerControlsView, "this$0");
                playerControlsView.handleDoubleTap();
                return;
            }
            case 13: {
                MeshDashBoardFragment dashBoardFragment = (MeshDashBoardFragment) this.target;
                Intrinsics.checkNotNullParameter(dashBoardFragment, "this$0");
                // The action-only direction carries no arguments, so the first-login graph opens
                // with nothing passed from the dashboard.
                NavController navController = NavHostFragment.findNavController(dashBoardFragment);
                int action_mesh_dash_board_fragment_to_nav_graph_first_login = ResourceIds2.action_mesh_dash_board_fragment_to_nav_graph_first_login;
                navController.navigate(new ActionOnlyNavDirections(action_mesh_dash_board_fragment_to_nav_graph_first_login));
                return;
            }
            case 14: {
                MeshForgottenPasswordStepLoginFragment loginFragment = (MeshForgottenPasswordStepLoginFragment) this.target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                loginFragment.submitUsername();
                return;
            }
            default: {
                MeshRenamePodFragment renamePodFragment = (MeshRenamePodFragment) this.target;
                Intrinsics.checkNotNullParameter(renamePodFragment, "this$0");
                renamePodFragment.submitName();
                return;
            }
        }
    }

    /**
     * Stores the pair unchecked; a wrong target is detected only when onClick casts it.
     */
    public ViewClickDispatcher(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
